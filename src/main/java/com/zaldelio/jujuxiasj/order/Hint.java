/*
 * Carries one notice as id, content and date strings; being Serializable, it travels whole inside
 * an Intent, as XiaoXiInfoActivity reads it under the key "Hint".
 */
package com.zaldelio.jujuxiasj.order;

import java.io.Serializable;

/**
 * A system notice: id, text and date.
 */
public class Hint implements Serializable {
	private String id;
	private String content;
	private String date;

	public Hint() {
		super();
	}

	public void setId(String id) {
		this.id = id;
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
