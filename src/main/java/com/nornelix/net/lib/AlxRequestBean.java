/*
 * Carries one ad request: a slot id and ad type fixed at construction, a request id generated
 * once, and a URL and network type filled in later by buildUrl from a Context. It is Parcelable so
 * the whole request can be passed through a Parcel, and createTracker builds a tracker from the
 * same id, slot and network values.
 */
package com.nornelix.net.lib;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nornelix.entity.AlxTracker;

import unnamed.AdRequestHelper;
import unnamed.ContextChecker;

/**
 * 广告请求
 */
public class AlxRequestBean implements Parcelable {
	
	/**
	 * 保存的request url
	 */
	public String requestUrl;
	
	public int adType;
	public String slotId;
	public String requestId;
	public int networkType;
    public long timestamp;
	
	public AlxRequestBean(String slotId, int adType) {
		this.slotId = slotId;
		this.adType = adType;
		
		// The id is made once here; the Parcel constructor restores the written id instead of
		// generating a new one.
		this.requestId = AdRequestHelper.generateRequestId();
	}
	
	public String getSlotId() {
		return slotId;
	}
	
	public void  setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
	public int describeContents() {
		return 0;
	}

    /**
	 * 根据传入的context生成request url
	 * 
	 * @param context 传入的context引用
	 */
	public void buildUrl(Context context) {
		ContextChecker.check(context);
		
		// Until this runs, requestUrl stays null and networkType stays 0, and createTracker would
		// pass that 0 on.
		networkType = AdRequestHelper.getNetworkType(context);
		
		this.requestUrl = AdRequestHelper.buildRequestUrl(context, slotId, requestId, adType, networkType);
	}
	
	public int getAdType() {
		return adType;
	}
	
	public String getRequestId() {
		return requestId;
	}
	
	public String getRequestUrl() {
		return requestUrl;
	}

	public long getTimestamp() {
        return timestamp;
    }
	
	public AlxTracker createTracker() {
		return new AlxTracker(requestId, slotId, networkType);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the reads in the Parcel constructor exactly, or every later
		// value is read into the wrong field.
		dest.writeString(requestUrl);
		dest.writeInt(adType);
		dest.writeString(slotId);
		dest.writeString(requestId);
		dest.writeInt(networkType);
		dest.writeLong(timestamp);
	}
	
	public static final Creator<AlxRequestBean> CREATOR = new Creator<AlxRequestBean>() {
		
		@Override
		public AlxRequestBean[] newArray(int size) {
			return new AlxRequestBean[size];
		}
		
		@Override
		public AlxRequestBean createFromParcel(Parcel source) {
			return new AlxRequestBean(source);
		}
	};
	
	public AlxRequestBean(Parcel source) {
		requestUrl = source.readString();
		adType = source.readInt();
		slotId = source.readString();
		requestId = source.readString();
		networkType = source.readInt();
		timestamp = source.readLong();
	}
}
