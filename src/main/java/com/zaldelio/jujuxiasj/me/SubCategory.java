/*
 * An id and a name, both fixed by the constructor and only readable afterwards.
 */
package com.zaldelio.jujuxiasj.me;

import java.io.Serializable;

/**
 * A stock-library subcategory.
 */
public class SubCategory implements Serializable {
	private int id;
	private String name;

	public SubCategory(int id, String name) {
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
