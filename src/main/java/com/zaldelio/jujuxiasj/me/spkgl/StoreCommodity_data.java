package com.zaldelio.jujuxiasj.me.spkgl;

import java.util.List;

/**
 * One page of shop goods: total count, page size and the items.
 */
public class StoreCommodity_data {
	private int count;
	private int size;
	private List<StoreCommodity> commodityList;

	public StoreCommodity_data() {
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

	public List<StoreCommodity> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<StoreCommodity> commodityList) {
		this.commodityList = commodityList;
	}
}
