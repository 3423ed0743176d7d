/*
 * Holds one feedback entry as two strings, its content and its date, read and written only through
 * plain bean accessors.
 */
package com.zaldelio.jujuxiasj.me.yjfk;

/**
 * A feedback entry: text and date.
 */
public class Suggest {
	private String content;
	private String date;

	public Suggest() {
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
