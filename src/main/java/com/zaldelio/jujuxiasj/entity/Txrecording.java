/*
 * Serializable record identified by an int Id and a TXNo string, tied to a store by NStoreId and
 * NStore, with an apply date, two amounts (Money, JSMoney) and a state with its description.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

public class Txrecording implements Serializable {
	/**
	 * The only non-string field; it is 0 after the no-argument constructor.
	 */
	private int Id;
	private String TXNo;
	private String NStoreId;
	private String NStore;
	private String ApplyDate;
	/**
	 * Amounts are text, so comparing Money with JSMoney needs parsing first.
	 */
	private String Money;
	private String JSState;
	private String JJStateDESC;
	private String JSMoney;
	
	/**
	 * Parameters differ from the capitalized fields only in case, so plain assignments reach the
	 * fields without this.
	 */
	public Txrecording(int id, String tXNo, String nStoreId, String nStore, String applyDate, String money,
			String jSState, String jJStateDESC, String jSMoney) {
		super();
		Id = id;
		TXNo = tXNo;
		NStoreId = nStoreId;
		NStore = nStore;
		ApplyDate = applyDate;
		Money = money;
		JSState = jSState;
		JJStateDESC = jJStateDESC;
		JSMoney = jSMoney;
	}
	public Txrecording() {
		super();
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTXNo() {
		return TXNo;
	}
	public void setTXNo(String tXNo) {
		TXNo = tXNo;
	}
	public String getNStoreId() {
		return NStoreId;
	}
	public void setNStoreId(String nStoreId) {
		NStoreId = nStoreId;
	}
	public String getNStore() {
		return NStore;
	}
	public void setNStore(String nStore) {
		NStore = nStore;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	public String getJSState() {
		return JSState;
	}
	public void setJSState(String jSState) {
		JSState = jSState;
	}
	public String getJJStateDESC() {
		return JJStateDESC;
	}
	public void setJJStateDESC(String jJStateDESC) {
		JJStateDESC = jJStateDESC;
	}
	public String getJSMoney() {
		return JSMoney;
	}
	public void setJSMoney(String jSMoney) {
		JSMoney = jSMoney;
	}
    
	
}
