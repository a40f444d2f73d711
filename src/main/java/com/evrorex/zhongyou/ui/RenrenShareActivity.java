/*
 * Only pingtai differs from SinaShareActivity, returning this platform's name.
 */
package com.evrorex.zhongyou.ui;

/**
 * 人人网分享（替身）：同SinaShareActivity，没有人人网SDK和应用密钥，只在本地提示。
 */
public class RenrenShareActivity extends SinaShareActivity {

	@Override
	protected String pingtai() {
		return "人人网";
	}
}
