/*
 * Body for the order-query endpoint carrying appid and payid. PayQueryManager tells polling runs
 * apart by object identity, not by these fields.
 */
package com.nordetia.jubaosdk.data.bean;

public class QueryOrderRequest {
    private String appid;
    private String payid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }
}
