/*
 * Holds one nearby store as sixteen values that only the constructor assigns; seven of them have
 * getters. Being Serializable, a store can be passed whole between screens.
 */
package com.zaldelio.jujuxiasj.serves.fjsj;

import java.io.Serializable;

/**
 * A nearby store: ids, name, opening hours, address, phone, account data, notice, state, picture and rate.
 */
public class modify implements Serializable {
	private int Id;
	private int StoreId;
	private String SName;
	/**
	 * STime and ETime are kept as strings; no time format is checked.
	 */
	private String STime;
	private String ETime;
	private String Address;
	private String Phone;
	private String Pwd;
	private String BankName;
	private String BankInfo;
	private String BankCard;
	private String Notice;
	private String State;
	private String AddTime;
	private String Pic;
	/**
	 * Rate is a string too, so any numeric use needs parsing.
	 */
	private String Rate;

	/**
	 * Arguments bind purely by position, so callers must pass all sixteen in this exact order;
	 * swapping two String arguments still compiles and silently mixes fields.
	 */
	public modify(int Id, int StoreId, String SName, String STime, String ETime,
			String Address, String Phone, String Pwd, String BankName, String BankInfo,
			String BankCard, String Notice, String State, String AddTime, String Pic,
			String Rate) {
		super();
		this.Id = Id;
		this.StoreId = StoreId;
		this.SName = SName;
		this.STime = STime;
		this.ETime = ETime;
		this.Address = Address;
		this.Phone = Phone;
		this.Pwd = Pwd;
		this.BankName = BankName;
		this.BankInfo = BankInfo;
		this.BankCard = BankCard;
		this.Notice = Notice;
		this.State = State;
		this.AddTime = AddTime;
		this.Pic = Pic;
		this.Rate = Rate;
	}

	public String getSName() {
		return SName;
	}

	public String getSTime() {
		return STime;
	}

	public String getETime() {
		return ETime;
	}

	public String getAddress() {
		return Address;
	}

	public String getPhone() {
		return Phone;
	}

	public String getNotice() {
		return Notice;
	}

	public String getPic() {
		return Pic;
	}
}
