/*
 * Immutable pair of app id and pay id that can cross activity boundaries as a Parcelable.
 * WapPayWebView passes it back through its listener when an external payment app opens.
 */
package com.nordetia.jubaosdk.shell;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrder implements Parcelable {
    private final String appId;
    private final String payId;

    public PayOrder(String appId, String payId) {
        this.appId = appId;
        this.payId = payId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayId() {
        return payId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(payId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayOrder> CREATOR = new Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes appId,
            // matching the order writeToParcel uses.
            return new PayOrder(in.readString(), in.readString());
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };
}
