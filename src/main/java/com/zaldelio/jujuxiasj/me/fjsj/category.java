/*
 * Serializable value object for a goods category: its id, the id of the nearby store it belongs
 * to, its name, and its add time. The empty constructor lets the fields be filled through setters.
 * Being Serializable is what lets TjflAdapter put it in a Bundle with putSerializable.
 */
package com.zaldelio.jujuxiasj.me.fjsj;

import java.io.Serializable;

//物品分类实体类
public class category implements Serializable {

    //定义类型
    private int Id;  //分类id

    private int NearbyStoreId;//所属附近商家id

    private String Ctype;//物品分类名称

    /**
     * Kept as a String and shown as is by TjflAdapter, with no parsing.
     */
    private String CAddTime;//添加分类时间

    public category(int id, int nearbyStoreId, String ctype, String cAddTime) {
        super();
        Id = id;
        NearbyStoreId = nearbyStoreId;
        Ctype = ctype;
        CAddTime = cAddTime;
    }

    public category() {
        super();
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getNearbyStoreId() {
        return NearbyStoreId;
    }

    public void setNearbyStoreId(int nearbyStoreId) {
        NearbyStoreId = nearbyStoreId;
    }
    public String getCtype() {
        return Ctype;
    }

    public void setCtype(String ctype) {
        Ctype = ctype;
    }
    public String getCAddTime() {
        return CAddTime;
    }

    public void setCAddTime(String cAddTime) {
        CAddTime = cAddTime;
    }


}
