/*
 * Holds one of the shop's own goods as nineteen Strings set by the constructor, with stock and
 * both prices changeable afterwards.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

/**
 * A goods item of the shop's own goods list. xiaolei is the subcategory name, dalei the category
 * name.
 */
public class StoreCommodity {
	private String id;
	private String store_id;
	private String goods_name;
	private String spec;
	private String pic;
	private String stock;
	private String price;
	private String state;
	private String old_price;
	/**
	 * store_id, state, the discount, limit, time and sales fields, the three is_ flags, xiaolei
	 * and dalei are set only by the constructor and have no accessor.
	 */
	private String is_discount;
	private String limit_num;
	private String open_time;
	private String close_time;
	private String sales;
	private String is_hot;
	private String is_propose;
	private String is_offer;
	private String xiaolei;
	private String dalei;

	/**
	 * The argument order differs from Commodity's: price comes before old_price and xiaolei before
	 * dalei, so values copied between the two constructors must be reordered.
	 */
	public StoreCommodity(String id, String store_id, String goods_name, String spec, String pic,
			String stock, String price, String state, String old_price, String is_discount,
			String limit_num, String open_time, String close_time, String sales, String is_hot,
			String is_propose, String is_offer, String xiaolei, String dalei) {
		super();
		this.id = id;
		this.store_id = store_id;
		this.goods_name = goods_name;
		this.spec = spec;
		this.pic = pic;
		this.stock = stock;
		this.price = price;
		this.state = state;
		this.old_price = old_price;
		this.is_discount = is_discount;
		this.limit_num = limit_num;
		this.open_time = open_time;
		this.close_time = close_time;
		this.sales = sales;
		this.is_hot = is_hot;
		this.is_propose = is_propose;
		this.is_offer = is_offer;
		this.xiaolei = xiaolei;
		this.dalei = dalei;
	}

	public String getId() {
		return id;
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
	 * stock and old_price have setters but no getters, while price has both.
	 */
	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}
}
