package com.zaldelio.jujuxiasj.me;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of stock-library goods. totalPage holds the response's count; the list is empty until set.
 */
public class Commodity_data {
	private int totalPage;
	private List<Commodity> commodityList = new ArrayList<Commodity>();

	public Commodity_data() {
		super();
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<Commodity> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<Commodity> commodityList) {
		this.commodityList = commodityList;
	}
}
