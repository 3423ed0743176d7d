/*
 * Holds one goods line of an order as plain Strings, so quantity and prices keep whatever text
 * form they were set with and are never parsed here.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * One goods line of an order (details[] of the order list).
 */
public class Detail implements Serializable {
	/**
	 * goods_id and old_price can only be set; no getter in this class reads either of them back.
	 */
	private String goods_id;
	private String goods_name;
	private String num;
	private String goods_pic;
	private String price;
	private String goods_spec;
	private String old_price;

	/**
	 * Leaves every field null until the setters fill it, so a reader must allow for missing
	 * values.
	 */
	public Detail() {
		super();
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getGoods_pic() {
		return goods_pic;
	}

	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}
}
