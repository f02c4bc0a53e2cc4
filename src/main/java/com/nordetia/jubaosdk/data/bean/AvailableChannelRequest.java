/*
 * Request body for the channel lookup; Gson serializes the private amount field directly.
 */
package com.nordetia.jubaosdk.data.bean;

public class AvailableChannelRequest {
    private int amount;

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
