/*
 * Carries one page of nearby-store goods; the list starts null, not empty, until
 * setCommodity_fjsjlist is called.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import java.util.List;

/**
 * One page of nearby-store goods: total count, page size and the items.
 */
public class Commodity_fjsj_data {
	private int count;
	/**
	 * size can be set but has no getter.
	 */
	private int size;
	private List<Commodity_fjsj> commodity_fjsjlist;

	public Commodity_fjsj_data() {
		super();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public List<Commodity_fjsj> getCommodity_fjsjlist() {
		return commodity_fjsjlist;
	}

	public void setCommodity_fjsjlist(List<Commodity_fjsj> commodity_fjsjlist) {
		this.commodity_fjsjlist = commodity_fjsjlist;
	}
}
