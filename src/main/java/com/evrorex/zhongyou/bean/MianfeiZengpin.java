/*
 * Holds eight gift fields as Strings with getters only; state and djjstate are two distinct status
 * fields, and every value, including grade and djjnum, stays unparsed text.
 */
package com.evrorex.zhongyou.bean;

/**
 * A free gift row of member/gift/gift.asp? gift[].
 */
public class MianfeiZengpin {

	private String id;
	private String grade;
	private String name;
	private String djjnum;
	private String djjval;
	private String state;
	private String djjstate;
	private String pic;

	public String getId() {
		return id;
	}

	public String getGrade() {
		return grade;
	}

	public String getName() {
		return name;
	}

	public String getDjjnum() {
		return djjnum;
	}

	public String getDjjval() {
		return djjval;
	}

	public String getState() {
		return state;
	}

	public String getDjjstate() {
		return djjstate;
	}

	public String getPic() {
		return pic;
	}
}
