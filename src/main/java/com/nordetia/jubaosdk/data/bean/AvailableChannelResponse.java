/*
 * Gson-filled reply to the channel lookup: a code, a message and a list of channels. Fields
 * missing from the JSON stay at their defaults, so channels can be null. Each SDKChannel is
 * Parcelable so it can be passed in intents or bundles.
 */
package com.nordetia.jubaosdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AvailableChannelResponse {
    private int code;
    private String message;
    private List<SDKChannel> channels;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SDKChannel> getChannels() {
        return channels;
    }

    /**
     * Parcelable channel entry, rebuilt by CREATOR through the protected Parcel constructor.
     */
    public static class SDKChannel implements Parcelable {
        private String type;
        private int count;
        private int time;
        private int useHistory;

        /**
         * Reads type, count, time and useHistory in exactly the order writeToParcel writes them.
         * Reordering either side shifts every later value, for example count would receive time.
         */
        protected SDKChannel(Parcel in) {
            type = in.readString();
            count = in.readInt();
            time = in.readInt();
            useHistory = in.readInt();
        }

        public String getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public int getTime() {
            return time;
        }

        public int getUseHistory() {
            return useHistory;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeInt(count);
            dest.writeInt(time);
            dest.writeInt(useHistory);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        public static final Creator<SDKChannel> CREATOR = new Creator<SDKChannel>() {
            @Override
            public SDKChannel createFromParcel(Parcel in) {
                return new SDKChannel(in);
            }

            @Override
            public SDKChannel[] newArray(int size) {
                return new SDKChannel[size];
            }
        };
    }
}
