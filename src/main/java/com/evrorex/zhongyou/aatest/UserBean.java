/*
 * Static fields hold one app-wide user identity, password and key values.
 */
package com.evrorex.zhongyou.aatest;

public class UserBean {
	public static String uId;
	public static String userName;
	public static String passWord;
	public static String timekey;
	public static String md5key;
	public UserBean() {	}

}
