/*
 * Serializable record of one day's money and profit figures, all kept as strings.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * 盈利记录
 */
public class OrderProfit implements Serializable {
	private String date;                   //日期
	/**
	 * Money values are text, so any sum or difference with old_money has to be parsed by the
	 * caller.
	 */
	private String total_money;            //资金
	private String old_money;
	private String order_profit;
	private String total_order_profit;

	

	/**
	 * Sets the date, total, previous amount and order profit; total_order_profit is not among the
	 * arguments and stays null.
	 */
	public OrderProfit(String date, String total_money, String old_money, String order_profit) {
		super();
		this.date = date;
		this.total_money = total_money;
		this.old_money = old_money;
		this.order_profit = order_profit;
	}

	/**
	 * Leaves all fields null for setter-based filling.
	 */
	public OrderProfit() {
		super();
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTotal_money() {
		return total_money;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public String getOld_money() {
		return old_money;
	}
	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}
	public String getOrder_profit() {
		return order_profit;
	}
	public void setOrder_profit(String order_profit) {
		this.order_profit = order_profit;
	}
	
	
}
