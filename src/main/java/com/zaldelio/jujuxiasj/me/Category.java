package com.zaldelio.jujuxiasj.me;

import java.io.Serializable;
import java.util.List;

/**
 * A stock-library category with its subcategories.
 */
public class Category implements Serializable {
	private int id;
	private String name;
	private List<Category1> cate1;

	public Category(int id, String name, List<Category1> cate1) {
		super();
		this.id = id;
		this.name = name;
		this.cate1 = cate1;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Category1> getCate1() {
		return cate1;
	}
}
