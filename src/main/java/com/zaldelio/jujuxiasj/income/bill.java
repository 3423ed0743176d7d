/*
 * A subsidy-bill row whose six Strings are set only by the constructor and are only read
 * afterwards.
 */
package com.zaldelio.jujuxiasj.income;

/**
 * One row of the subsidy bill (补助明细).
 */
public class bill {
	private String orderno;
	/**
	 * storeid is stored by the constructor but has no getter.
	 */
	private String storeid;
	private String type;
	private String money;
	private String balance;
	private String date;

	public bill(String orderno, String storeid, String type, String money, String balance, String date) {
		super();
		this.orderno = orderno;
		this.storeid = storeid;
		this.type = type;
		this.money = money;
		this.balance = balance;
		this.date = date;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getType() {
		return type;
	}

	public String getMoney() {
		return money;
	}

	public String getBalance() {
		return balance;
	}

	public String getDate() {
		return date;
	}
}
