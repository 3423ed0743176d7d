package com.zaldelio.jujuxiasj.me;

import java.io.Serializable;

/**
 * A stock-library subcategory.
 */
public class Category1 implements Serializable {
	private int id;
	private String name;

	public Category1(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
