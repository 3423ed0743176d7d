package com.zaldelio.jujuxiasj.me.spkgl;

import java.util.List;

/**
 * One page of shop goods: total count, page size and the items.
 */
public class Commodity_data1 {
	private int count;
	private int size;
	private List<Commodity1> commodityList;

	public Commodity_data1() {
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

	public List<Commodity1> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<Commodity1> commodityList) {
		this.commodityList = commodityList;
	}
}
