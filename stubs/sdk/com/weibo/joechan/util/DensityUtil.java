package com.weibo.joechan.util;

import android.content.Context;

/** Stand-in for an outside helper (no registry serves it): converts dp to pixels. */
public class DensityUtil {
	/** Rounds to the nearest pixel: 5 dp at density 3 gives 15. */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
