/*
 * Serializable holder for one express order, so it can be passed in Bundle or Intent extras. Every
 * field is a String stored exactly as given, filled either by the full constructor or by the
 * setters after the no-argument constructor.
 */
package com.zaldelio.jujuxiasj.serves;

import java.io.Serializable;

/**
 * 快递订单数据模型
 * 
 * 
 */
public class kdxx implements Serializable {
	/**
	 * No field is parsed or validated. Times, price, weight and distance are kept as the text the
	 * caller supplied.
	 */
	private String order;
	private String jjname;// 寄件人名称
	private String jjuser;// 寄件人
	private String jjphone;
	private String jjaddress;
	private String sjuser;
	private String sjphone;
	private String sjaddress;
	private String remark;
	private String qjtype;
	private String qjtime;
	private String ddtime;
	private String price;
	private String state;
	private String paytime;
	private String paymoney;
	private String ordertime;
	private String weight;
	private String distance;

	/**
	 * The parameter list ends with distance and then weight, while the fields are declared weight
	 * then distance. Assignment is by name, so callers must pass distance before weight.
	 */
	public kdxx(String order, String jjname, String jjuser,
			String jjphone, String jjaddress, String sjuser, String sjphone,
			String sjaddress, String remark, String qjtype, String qjtime,
			String ddtime, String price, String state, String paytime,
			String paymoney, String ordertime, String distance, String weight) {
		super();
		this.order = order;
		this.jjname = jjname;
		this.jjuser = jjuser;
		this.jjphone = jjphone;
		this.jjaddress = jjaddress;
		this.sjuser = sjuser;
		this.sjphone = sjphone;
		this.sjaddress = sjaddress;
		this.remark = remark;
		this.qjtype = qjtype;
		this.qjtime = qjtime;
		this.ddtime = ddtime;
		this.price = price;
		this.state = state;
		this.paytime = paytime;
		this.paymoney = paymoney;
		this.ordertime = ordertime;
		this.weight = weight;
		this.distance = distance;
	}

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public kdxx() {
		super();
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * The weight accessors are spelled getweight and setweight with a lowercase w, and callers
	 * must use that exact spelling.
	 */
	public String getweight() {
		return weight;
	}

	public void setweight(String weight) {
		this.weight = weight;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getJjname() {
		return jjname;
	}

	public void setJjname(String jjname) {
		this.jjname = jjname;
	}

	public String getJjuser() {
		return jjuser;
	}

	public void setJjuser(String jjuser) {
		this.jjuser = jjuser;
	}

	public String getJjphone() {
		return jjphone;
	}

	public void setJjphone(String jjphone) {
		this.jjphone = jjphone;
	}

	public String getJjaddress() {
		return jjaddress;
	}

	public void setJjaddress(String jjaddress) {
		this.jjaddress = jjaddress;
	}

	public String getSjuser() {
		return sjuser;
	}

	public void setSjuser(String sjuser) {
		this.sjuser = sjuser;
	}

	public String getSjphone() {
		return sjphone;
	}

	public void setSjphone(String sjphone) {
		this.sjphone = sjphone;
	}

	public String getSjaddress() {
		return sjaddress;
	}

	public void setSjaddress(String sjaddress) {
		this.sjaddress = sjaddress;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getQjtype() {
		return qjtype;
	}

	public void setQjtype(String qjtype) {
		this.qjtype = qjtype;
	}

	public String getQjtime() {
		return qjtime;
	}

	public void setQjtime(String qjtime) {
		this.qjtime = qjtime;
	}

	public String getDdtime() {
		return ddtime;
	}

	public void setDdtime(String ddtime) {
		this.ddtime = ddtime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

}
