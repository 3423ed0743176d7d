/*
 * A suggestion's text and date as two Strings, set and read through plain accessors; both stay
 * null until set.
 */
package com.zaldelio.jujuxiasj.me.spjy;

/**
 * A goods suggestion: text and date.
 */
public class Spjy {
	private String content;
	private String date;

	public Spjy() {
		super();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
