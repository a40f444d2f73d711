/*
 * Read-only holder of a question and its reply as six strings; any reply field whose key is absent
 * from the row stays null, so views showing it must allow for that.
 */
package com.evrorex.zhongyou.bean;

/**
 * A question row of member/myques.asp? list[].
 */
public class ZixunWenti {

	private String title;
	private String content;
	private String asktime;
	private String replytime;
	private String replyperson;
	private String replycontent;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAsktime() {
		return asktime;
	}

	public String getReplytime() {
		return replytime;
	}

	public String getReplyperson() {
		return replyperson;
	}

	public String getReplycontent() {
		return replycontent;
	}
}
