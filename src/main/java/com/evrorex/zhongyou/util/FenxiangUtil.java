package com.evrorex.zhongyou.util;

/**
 * The search categories of getcate.htm per channel (shop, auction, group buy, news), and whether
 * the search history page exists (cunzai).
 */
public class FenxiangUtil {

	public static String shopfenlei = "", tejiafenlei = "", tuangoufenlei = "", zixunfenlei = "";
	public static boolean cunzai = false;
}
