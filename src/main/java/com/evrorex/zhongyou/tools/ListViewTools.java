/*
 * Supplies fixed lists of option labels, chosen by an integer code from 0 to 12, for the app's
 * selection lists.
 */
package com.evrorex.zhongyou.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 各类选择项列表
 * 
 */
public class ListViewTools {

	/**
	 * Each call builds a new ArrayList, so callers may change it freely; for example, type 5 gives
	 * two labels, type 12 gives eight order-cancel reasons, and type 3 gives three sort keys.
	 */
	public static List<String> xuanze(int type) {
		List<String> list = new ArrayList<String>();
		switch (type) {
		case 0:
			list.add("名称");
			list.add("价格");
			list.add("上架");
			list.add("发行");
			list.add("编号");
			break;
		
		
		case 1:
			list.add("中邮网");
			list.add("第三方");
			break;
		case 2:
			list.add("名称");
			list.add("价格");
			list.add("上架");
			break;
		case 3:
			list.add("销量");
			list.add("价格");
			list.add("开抢时间");
			break;
		case 4:
			list.add("商城频道");
			list.add("特价频道");
			list.add("团购频道");
			list.add("资讯频道");
			break;
		case 5:
			list.add("男");
			list.add("女");
			break;
		case 6:
			list.add("首页");
			list.add("搜索");
			list.add("购物车");
			list.add("个人中心");
			// This digit string is added as an ordinary label, so it appears in the list like the
			// menu entries before it.
			list.add("400000000");
			break;
		case 7:
			list.add("微信");
			list.add("人人网");
			list.add("腾讯微博");
			list.add("新浪微博");
			break;
		case 8:
			list.add("1-100");
			list.add("101-500");
			list.add("501-1000");
			list.add("1001-5000");
			list.add("5001-10000");
			list.add("1万以上");
			break;
		case 9:
			list.add("删除");
			list.add("清空");
			list.add("取消");
			break;
		case 10:
			list.add("特价账户");
			list.add("商城账户");
			break;
		case 11:
			list.add("在线支付");
			list.add("支付宝");
			break;
		case 12:
			list.add("忘记选择特惠商品");
			list.add("订单支付失败");
			list.add("订购错误");
			list.add("已在别处购买");
			list.add("价格太贵");
			list.add("订单重复");
			list.add("测试订单");
			list.add("其它");
			break;
		// Any code outside 0 to 12 returns an empty list rather than null.
		default:
			break;
		}

		return list;

	}
}
