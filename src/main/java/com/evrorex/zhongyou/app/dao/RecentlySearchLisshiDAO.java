package com.evrorex.zhongyou.app.dao;

import android.content.Context;

/**
 * 搜索历史: the table sousuolishi_viewed of SearchCacheDBHelper, rows as in RecentlyViewedDAO.
 */
public class RecentlySearchLisshiDAO extends RecentlyViewedDAO {

	public RecentlySearchLisshiDAO(Context context) {
		super(context, "sousuolishi_viewed");
	}
}
