/*
 * Serializable record for a goods item in a nearby store. It holds the item id, the store and
 * category ids, name, picture path, purchase price, selling price, spec, stock, state, new-item
 * flag and add time, all kept as Strings. Besides the full constructor, the empty one leaves every
 * field null so the fields can be filled through setters.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import java.io.Serializable;

public class Commodity_fjsj implements Serializable {
	 //定义类型
	private String Id;  //物品id
	private String NearByStoreId;//附近商家id
	private String NearByCategoryId;//分类id
	private String GName;//物品名称
	private String GPic;//物品图片路径
	/**
	 * Prices, stock and flags are stored as text. No setter parses or checks them, so any string,
	 * including null, is accepted.
	 */
	private String GBuyIn;//进价
	private String GPrice;//售价
	private String GSpec;//规格
	private String GStock;//库存
	private String GState;//商品状态
	private String GIsNew;//判断是否是新品
	private String GAddTime;//添加时间
	/**
	 * Takes twelve String parameters in the same order as the fields. Since every type is String,
	 * swapping two arguments still compiles, and the values silently land in the wrong fields.
	 */
	public Commodity_fjsj(String id, String nearByStoreId,
			String nearByCategoryId, String gName, String gPic, String gBuyIn,
			String gPrice, String gSpec, String gStock, String gState,
			String gIsNew, String gAddTime) {
		super();
		Id = id;
		NearByStoreId = nearByStoreId;
		NearByCategoryId = nearByCategoryId;
		GName = gName;
		GPic = gPic;
		GBuyIn = gBuyIn;
		GPrice = gPrice;
		GSpec = gSpec;
		GStock = gStock;
		GState = gState;
		GIsNew = gIsNew;
		GAddTime = gAddTime;
	}
	public Commodity_fjsj() {
		super();
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getNearByStoreId() {
		return NearByStoreId;
	}
	public void setNearByStoreId(String nearByStoreId) {
		NearByStoreId = nearByStoreId;
	}
	public String getNearByCategoryId() {
		return NearByCategoryId;
	}
	public void setNearByCategoryId(String nearByCategoryId) {
		NearByCategoryId = nearByCategoryId;
	}
	public String getGName() {
		return GName;
	}
	public void setGName(String gName) {
		GName = gName;
	}
	public String getGPic() {
		return GPic;
	}
	public void setGPic(String gPic) {
		GPic = gPic;
	}
	public String getGBuyIn() {
		return GBuyIn;
	}
	public void setGBuyIn(String gBuyIn) {
		GBuyIn = gBuyIn;
	}
	public String getGPrice() {
		return GPrice;
	}
	public void setGPrice(String gPrice) {
		GPrice = gPrice;
	}
	public String getGSpec() {
		return GSpec;
	}
	public void setGSpec(String gSpec) {
		GSpec = gSpec;
	}
	public String getGStock() {
		return GStock;
	}
	public void setGStock(String gStock) {
		GStock = gStock;
	}
	public String getGState() {
		return GState;
	}
	public void setGState(String gState) {
		GState = gState;
	}
	public String getGIsNew() {
		return GIsNew;
	}
	public void setGIsNew(String gIsNew) {
		GIsNew = gIsNew;
	}
	public String getGAddTime() {
		return GAddTime;
	}
	public void setGAddTime(String gAddTime) {
		GAddTime = gAddTime;
	}
	
	
	

	
}
