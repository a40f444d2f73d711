/*
 * Read-only news row of four strings; the field names must match the reply's JSON keys in lower
 * case for the fields to be filled.
 */
package com.evrorex.zhongyou.bean;

/**
 * A news row of news/newslist.asp? newslist[].
 */
public class ZixunLiebiao {

	private String id;
	private String title;
	private String content;
	private String time;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
