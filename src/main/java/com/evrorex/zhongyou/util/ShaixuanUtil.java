package com.evrorex.zhongyou.util;

/**
 * The filter chosen on the screening screens: for each group its label (the Intent extra key),
 * the chosen value (val) and its text (tv); xuanze1-4 hold the chosen rows, -1 for none.
 */
public class ShaixuanUtil {

	public static String tglm = "", tglmval = "", tglmtv = "";
	public static String tgfl = "", tgflval = "", tgfltv = "";
	public static String tgyd = "", tgydval = "", tgydtv = "";
	public static String jiageshaixuan = "", jiageshaixuanval = "", jiageshaixuantv = "";
	public static int xuanze1 = -1, xuanze2 = -1, xuanze3 = -1, xuanze4 = -1;
}
