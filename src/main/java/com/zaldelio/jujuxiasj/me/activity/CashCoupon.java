/*
 * A coupon record of eight Strings filled through setters after the no-argument constructor;
 * amounts and times stay as text and are not parsed here.
 */
package com.zaldelio.jujuxiasj.me.activity;

import java.io.Serializable;

/**
 * A cash coupon: code, minimum amount (money), discount (cmoney), phone it went to, and its times.
 */
public class CashCoupon implements Serializable {
	private String no;
	private String money;
	private String cmoney;
	private String uphone;
	/**
	 * state can be set but has no getter.
	 */
	private String state;
	private String addtime;
	private String sendtime;
	private String cashtime;

	/**
	 * Leaves every field null until it is set.
	 */
	public CashCoupon() {
		super();
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCmoney() {
		return cmoney;
	}

	public void setCmoney(String cmoney) {
		this.cmoney = cmoney;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getCashtime() {
		return cashtime;
	}

	public void setCashtime(String cashtime) {
		this.cashtime = cashtime;
	}
}
