package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * The coupon used on an order. It is parsed and kept with the order, but nothing shows it.
 */
public class Coupon implements Serializable {
	private String money;
	private String discount;
	private String price;
	private String type;

	public Coupon() {
		super();
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}
}
