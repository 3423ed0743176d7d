/*
 * Holds one courier delivery record as eight strings: the order id, the courier's waybill number
 * and company, the merchant phone, the delivery address and three time values. It is serializable
 * so it can be passed around as a whole object. Nothing is parsed or checked, so dates stay in
 * whatever text form the caller supplies.
 */
package com.zaldelio.jujuxiasj.entity;

import java.io.Serializable;

/**
 * 顺丰单子
 */
public class ExpressData implements Serializable {
    //商户电话
    private String uphone;
    //取货时间
    private String ssh_date;
    //配送地址
    private String uaddress;
    //配送时间
    private String ush_date;
    //顺丰派送单号
    private String eorder;
    //顺丰快递公司
    private String egs;
    //订单号
    private String id;
    //顺丰派送时间
    private String ssd_date;

    /**
     * Arguments run id, eorder, egs, ssh_date, uphone, uaddress, ush_date, ssd_date, which is not
     * the field declaration order; since every one is a String, a swapped pair still compiles, so
     * callers must match this order.
     */
    public ExpressData(String id,String eorder, String egs, String ssh_date, String uphone, String uaddress, String ush_date,String ssd_date) {
        this.id = id;
        this.eorder = eorder;
        this.egs = egs;
        this.ssh_date = ssh_date;
        this.uphone = uphone;
        this.uaddress = uaddress;
        this.ush_date = ush_date;
        this.ssd_date = ssd_date;
    }

    public ExpressData() {
    }

    public String getEorder() {
        return eorder;
    }

    public void setEorder(String eorder) {
        this.eorder = eorder;
    }

    public String getEgs() {
        return egs;
    }

    public void setEgs(String egs) {
        this.egs = egs;
    }

    public String getSsh_date() {
        return ssh_date;
    }

    public void setSsh_date(String ssh_date) {
        this.ssh_date = ssh_date;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getUaddress() {
        return uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getUsh_date() {
        return ush_date;
    }

    public void setUsh_date(String ush_date) {
        this.ush_date = ush_date;
    }

    public String getSsd_date() {
        return ssd_date;
    }

    public void setSsd_date(String ssd_date) {
        this.ssd_date = ssd_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
