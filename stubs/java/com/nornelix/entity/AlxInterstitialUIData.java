// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// what the interstitial screen shows: ad id, data type (1 = HTML), the HTML and an optional deeplink.
package com.nornelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlxInterstitialUIData implements Parcelable {
    public String id;
    public int dataType;
    public String adContent;
    public String deeplink;

    public AlxInterstitialUIData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(dataType);
        dest.writeString(adContent);
        dest.writeString(deeplink);
    }

    public static final Creator<AlxInterstitialUIData> CREATOR = new Creator<AlxInterstitialUIData>() {
        @Override
        public AlxInterstitialUIData createFromParcel(Parcel source) {
            AlxInterstitialUIData data = new AlxInterstitialUIData();
            data.id = source.readString();
            data.dataType = source.readInt();
            data.adContent = source.readString();
            data.deeplink = source.readString();
            return data;
        }

        @Override
        public AlxInterstitialUIData[] newArray(int size) {
            return new AlxInterstitialUIData[size];
        }
    };
}
