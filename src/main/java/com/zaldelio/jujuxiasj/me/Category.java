/*
 * Pairs a category id and name with the list of its subcategories; the list reference is stored as
 * passed, so its contents are whatever the caller built.
 */
package com.zaldelio.jujuxiasj.me;

import java.io.Serializable;
import java.util.List;

/**
 * A stock-library category with its subcategories.
 */
public class Category implements Serializable {
	private int id;
	private String name;
	private List<SubCategory> subCategories;

	public Category(int id, String name, List<SubCategory> subCategories) {
		super();
		this.id = id;
		this.name = name;
		this.subCategories = subCategories;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SubCategory> getSubCategories() {
		return subCategories;
	}
}
