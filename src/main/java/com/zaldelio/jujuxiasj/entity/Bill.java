/*
 * Plain holder for one bill entry, every field a String. Only the type description, money, balance
 * and time have getters. The ids, type and remark can be set but not read back through this class.
 */
package com.zaldelio.jujuxiasj.entity;

/**
 * One row of the account bill (账单).
 */
public class Bill {
	private String Id;
	private String ChildNo;
	private String StoreId;
	private String NearbyStoreId;
	private String Type;
	private String TypeDesc;
	/**
	 * Money and Balance are kept as text; nothing here parses them as numbers.
	 */
	private String Money;
	private String Balance;
	private String AddTime;
	private String Remark;

	public Bill() {
		super();
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public void setChildNo(String ChildNo) {
		this.ChildNo = ChildNo;
	}

	public void setStoreId(String StoreId) {
		this.StoreId = StoreId;
	}

	public void setNearbyStoreId(String NearbyStoreId) {
		this.NearbyStoreId = NearbyStoreId;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getTypeDesc() {
		return TypeDesc;
	}

	public void setTypeDesc(String TypeDesc) {
		this.TypeDesc = TypeDesc;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String Money) {
		this.Money = Money;
	}

	public String getBalance() {
		return Balance;
	}

	public void setBalance(String Balance) {
		this.Balance = Balance;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}
}
