/*
 * Holds one stock-library goods row as Strings set by the constructor, with stock, both prices and
 * exists changeable afterwards through setters.
 */
package com.zaldelio.jujuxiasj.me;

import java.io.Serializable;

/**
 * A stock-library goods item. goods_id is the library goods id (JSON goods_id), id the row id (JSON id);
 * dalei and xiaolei are the category and subcategory names.
 */
public class Commodity implements Serializable {
	private String goods_id;
	/**
	 * id has no accessor; only goods_id can be read back.
	 */
	private String id;
	private String goods_name;
	private String spec;
	private String pic;
	private String stock;
	private String old_price;
	private String price;
	/**
	 * state and the three is_ flags are set only by the constructor and have no accessor.
	 */
	private String state;
	private String exists;
	private String is_hot;
	private String is_propose;
	private String is_offer;
	private String dalei;
	private String xiaolei;

	/**
	 * Takes fifteen Strings in field order; goods_id and id sit next to each other, so swapping
	 * them still compiles.
	 */
	public Commodity(String goods_id, String id, String goods_name, String spec, String pic,
			String stock, String old_price, String price, String state, String exists,
			String is_hot, String is_propose, String is_offer, String dalei, String xiaolei) {
		super();
		this.goods_id = goods_id;
		this.id = id;
		this.goods_name = goods_name;
		this.spec = spec;
		this.pic = pic;
		this.stock = stock;
		this.old_price = old_price;
		this.price = price;
		this.state = state;
		this.exists = exists;
		this.is_hot = is_hot;
		this.is_propose = is_propose;
		this.is_offer = is_offer;
		this.dalei = dalei;
		this.xiaolei = xiaolei;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getSpec() {
		return spec;
	}

	public String getPic() {
		return pic;
	}

	/**
	 * stock, old_price and price can be changed but have no getters.
	 */
	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * exists is the only field with both a getter and a setter.
	 */
	public String getExists() {
		return exists;
	}

	public void setExists(String exists) {
		this.exists = exists;
	}

	public String getDalei() {
		return dalei;
	}

	public String getXiaolei() {
		return xiaolei;
	}
}
