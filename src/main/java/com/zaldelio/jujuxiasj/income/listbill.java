package com.zaldelio.jujuxiasj.income;

import java.util.List;

/**
 * One page of the subsidy bill: total count, page size and the rows.
 */
public class listbill {
	private int count;
	private int size;
	private List<bill> bills;

	public listbill() {
		super();
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public List<bill> getBill() {
		return bills;
	}

	public void setBill(List<bill> bills) {
		this.bills = bills;
	}
}
