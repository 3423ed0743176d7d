/*
 * Carries one order for the merchant side: identifiers of the order and sub-order, the store it
 * belongs to, money amounts, status, recipient details, a timeline of event times, and optional
 * coupon, assessment and line-item objects. All scalar values are held as strings, so any
 * arithmetic on amounts or comparison of times needs parsing by the caller. The 28-argument
 * constructor fills every scalar field, while the coupon, assessment and details are attached
 * afterwards through their setters.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {

	private String child_id;      //子订单
	private String child_no;
	private String order_id;      //订单号
	private String is_store;      //是否是要点号
	private String nstoreid;
	private String nstore;        //要点号名字
	private String nphone;        //要点号电话
	/**
	 * Kept as text exactly as given; nothing here checks format or range, the same as for the
	 * amounts that follow.
	 */
	private String nrate;
	private String cmoney;        //"商品总价
	private String jsmoney;       //"结算金额
	private String rmoney;        //"红包

	private String picking_price;   //"行自优惠金额
	/**
	 * Status is a free string; no set of allowed values is enforced here.
	 */
	private String cstate;          //"订单状态
	private String user_name;       //收货人姓名"
	private String user_phone;      //"收货人电话
	private String address;
	private String picking_type;

    /**
     * The event times below are plain strings with no enforced format, and no ordering between
     * them is checked.
     */
    private String order_time;
    private String pay_time;
    private String cancel_time;
	private String refuse_time;
	private String ps_time;
	private String sd_time;
	private String qr_time;
	private String creason;

	private String dispatching;
	private String uphone;
	private String remark;

	/**
	 * None of these three is set by the 28-argument constructor, so they are null until their
	 * setters run; serializing an Order with one of them set succeeds only if that object's class
	 * is itself serializable.
	 */
	private Coupon coupon;
	private Assess mAssess;
	private List<Detail> details;

	/**
	 * Leaves every field null, for filling through setters one by one.
	 */
	public Order() {
	}

	/**
	 * Assigns all 28 scalar fields in one call; because they are all strings, argument positions
	 * matter and a swap is not caught by the compiler. remark, uphone and dispatching come last in
	 * the parameter list though they are assigned first.
	 */
	public Order(String child_id, String child_no, String order_id, String is_store, String nstoreid, String nstore, String nphone, String nrate, String cmoney, String jsmoney, String rmoney, String picking_price, String cstate, String user_name, String user_phone, String address, String picking_type, String order_time, String pay_time, String cancel_time, String refuse_time, String ps_time, String sd_time, String qr_time, String creason, String dispatching, String uphone, String remark) {
		this.remark = remark;
		this.uphone = uphone;
		this.dispatching = dispatching;
		this.child_id = child_id;
		this.child_no = child_no;
		this.order_id = order_id;
		this.is_store = is_store;
		this.nstoreid = nstoreid;
		this.nstore = nstore;
		this.nphone = nphone;
		this.nrate = nrate;
		this.cmoney = cmoney;
		this.jsmoney = jsmoney;
		this.rmoney = rmoney;
		this.picking_price = picking_price;
		this.cstate = cstate;
		this.user_name = user_name;
		this.user_phone = user_phone;
		this.address = address;
		this.picking_type = picking_type;
		this.order_time = order_time;
		this.pay_time = pay_time;
		this.cancel_time = cancel_time;
		this.refuse_time = refuse_time;
		this.ps_time = ps_time;
		this.sd_time = sd_time;
		this.qr_time = qr_time;
		this.creason = creason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public String getDispatching() {
		return dispatching;
	}

	public void setDispatching(String dispatching) {
		this.dispatching = dispatching;
	}

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public String getChild_no() {
		return child_no;
	}

	public void setChild_no(String child_no) {
		this.child_no = child_no;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getIs_store() {
		return is_store;
	}

	public void setIs_store(String is_store) {
		this.is_store = is_store;
	}

	public String getNstoreid() {
		return nstoreid;
	}

	public void setNstoreid(String nstoreid) {
		this.nstoreid = nstoreid;
	}

	public String getNstore() {
		return nstore;
	}

	public void setNstore(String nstore) {
		this.nstore = nstore;
	}

	public String getNphone() {
		return nphone;
	}

	public void setNphone(String nphone) {
		this.nphone = nphone;
	}

	public String getNrate() {
		return nrate;
	}

	public void setNrate(String nrate) {
		this.nrate = nrate;
	}

	public String getCmoney() {
		return cmoney;
	}

	public void setCmoney(String cmoney) {
		this.cmoney = cmoney;
	}

	public String getJsmoney() {
		return jsmoney;
	}

	public void setJsmoney(String jsmoney) {
		this.jsmoney = jsmoney;
	}

	public String getRmoney() {
		return rmoney;
	}

	public void setRmoney(String rmoney) {
		this.rmoney = rmoney;
	}

	public String getPicking_price() {
		return picking_price;
	}

	public void setPicking_price(String picking_price) {
		this.picking_price = picking_price;
	}

	public String getCstate() {
		return cstate;
	}

	public void setCstate(String cstate) {
		this.cstate = cstate;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPicking_type() {
		return picking_type;
	}

	public void setPicking_type(String picking_type) {
		this.picking_type = picking_type;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public String getRefuse_time() {
		return refuse_time;
	}

	public void setRefuse_time(String refuse_time) {
		this.refuse_time = refuse_time;
	}

	public String getPs_time() {
		return ps_time;
	}

	public void setPs_time(String ps_time) {
		this.ps_time = ps_time;
	}

	public String getSd_time() {
		return sd_time;
	}

	public void setSd_time(String sd_time) {
		this.sd_time = sd_time;
	}

	public String getQr_time() {
		return qr_time;
	}

	public void setQr_time(String qr_time) {
		this.qr_time = qr_time;
	}

	public String getCreason() {
		return creason;
	}

	public void setCreason(String creason) {
		this.creason = creason;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * order; null until setDetails is called.
	 */
	public List<Detail> getDetails() {
		return details;
	}

	/**
	 * Keeps the caller's list reference as given; later changes to that list are seen through
	 * getDetails.
	 */
	public void setDetails(List<Detail> details) {
		this.details = details;
	}

	/**
	 * Null unless setCoupon was called; no default coupon is created.
	 */
	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	/**
	 * Like the coupon, null until setmAssess stores one.
	 */
	public Assess getmAssess() {
		return mAssess;
	}

	public void setmAssess(Assess mAssess) {
		this.mAssess = mAssess;
	}
}
