/*
 * Holds one cleaning order as eleven string fields, filled through setters and read through
 * getters. Being Serializable, a whole order can be put into an Intent or Bundle and rebuilt on
 * the other side.
 */
package com.zaldelio.jujuxiasj.serves;

import java.io.Serializable;

/**
 * A home-cleaning order: address, order no., order time, amount, pay type, phone, appointment (smtime),
 * state, cleaning type, completion time (wctime) and customer name.
 */
public class BaoJieOrderData implements Serializable {
	private String address;
	private String order;
	private String ordertime;
	/**
	 * The amount is kept as text, so any sum or comparison has to parse it first.
	 */
	private String paymoney;
	private String paytype;
	private String phone;
	/**
	 * The smtime and wctime values are plain strings; no time format is checked or converted here.
	 */
	private String smtime;
	private String state;
	private String type;
	private String wctime;
	private String uname;

	public BaoJieOrderData() {
		super();
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSmtime() {
		return smtime;
	}

	public void setSmtime(String smtime) {
		this.smtime = smtime;
	}

	public String getState() {
		return state;
	}

	/**
	 * Any string is accepted as state; this class keeps no list of allowed values.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWctime() {
		return wctime;
	}

	public void setWctime(String wctime) {
		this.wctime = wctime;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
