package com.zaldelio.jujuxiasj.me.spkgl;

/**
 * A nearby-store goods category (id 0 is "全部分类").
 */
public class Category_fl {
	private int id;
	private String name;

	public Category_fl(int id, String name) {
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
