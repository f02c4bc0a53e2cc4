/*
 * Body for the pay endpoint, carrying the amount as text and a channel string, both serialized by
 * Gson from the private fields.
 */
package com.nordetia.jubaosdk.data.bean;

public class NewApiPayRequest {
    private String amount;
    private String channel;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
