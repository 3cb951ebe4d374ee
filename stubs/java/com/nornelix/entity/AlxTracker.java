// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// the tracking record of one ad request (ids, network type, screen orientation 1 portrait / 2 landscape).
package com.nornelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlxTracker implements Parcelable {
    public String requestId;
    public String slotId;
    public int networkType;
    public int screenOrientation;

    public AlxTracker(String requestId, String slotId, int networkType) {
        this.requestId = requestId;
        this.slotId = slotId;
        this.networkType = networkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(slotId);
        dest.writeInt(networkType);
        dest.writeInt(screenOrientation);
    }

    public static final Creator<AlxTracker> CREATOR = new Creator<AlxTracker>() {
        @Override
        public AlxTracker createFromParcel(Parcel source) {
            AlxTracker tracker = new AlxTracker(source.readString(), source.readString(), source.readInt());
            tracker.screenOrientation = source.readInt();
            return tracker;
        }

        @Override
        public AlxTracker[] newArray(int size) {
            return new AlxTracker[size];
        }
    };
}
