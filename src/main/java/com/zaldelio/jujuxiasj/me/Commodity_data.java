package com.zaldelio.jujuxiasj.me;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of stock-library goods. count holds the response's count, the total number of goods; the
 * list is empty until set.
 */
public class Commodity_data {
	private int count;
	private List<Commodity> commodityList = new ArrayList<Commodity>();

	public Commodity_data() {
		super();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Commodity> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<Commodity> commodityList) {
		this.commodityList = commodityList;
	}
}
