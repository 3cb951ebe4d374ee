// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// one ad of a response; the project reads none of its fields, so it parcels none.
package com.nornelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlxAdItemBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AlxAdItemBean> CREATOR = new Creator<AlxAdItemBean>() {
        @Override
        public AlxAdItemBean createFromParcel(Parcel source) {
            return new AlxAdItemBean();
        }

        @Override
        public AlxAdItemBean[] newArray(int size) {
            return new AlxAdItemBean[size];
        }
    };
}
