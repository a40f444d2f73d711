/*
 * Same four string fields as ZixunLiebiao but a separate class, filled by reflection from the
 * lower-case JSON keys.
 */
package com.evrorex.zhongyou.bean;

/**
 * A news item of default.asp? news[0].rightad[].
 */
public class news {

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
