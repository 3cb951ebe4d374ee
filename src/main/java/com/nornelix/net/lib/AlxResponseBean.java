/*
 * Holds a parsed ad response (status code, message, type, token and the list of ad items) and
 * moves it through a Parcel in one fixed field order.
 */
package com.nornelix.net.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornelix.entity.AlxAdItemBean;

import java.util.List;

/**
 * 广告响应
 */
public class AlxResponseBean implements Parcelable {
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(statusCode);
		parcel.writeString(message);
		parcel.writeInt(type);
		parcel.writeString(token);
		// Paired with createTypedArrayList in the Parcel constructor; a null list is written as a
		// null marker and read back as null.
		parcel.writeTypedList(adItems);
	}
	
	public static final Creator<AlxResponseBean> CREATOR = new Creator<AlxResponseBean>() {
		
		@Override
		public AlxResponseBean[] newArray(int size) {
			return new AlxResponseBean[size];
		}
		
		@Override
		public AlxResponseBean createFromParcel(Parcel source) {
			return new AlxResponseBean(source);
		}
	};
	
	/**
	 * Leaves every field at its default, so adItems is null until assigned.
	 */
	public AlxResponseBean() {
		
	}
	
	public AlxResponseBean(Parcel parcel) {
		statusCode = parcel.readInt();
		message = parcel.readString();
		type = parcel.readInt();
		token = parcel.readString();
		adItems = parcel.createTypedArrayList(AlxAdItemBean.CREATOR);
	}
	
	public int statusCode;
	public String message;
	public int type;
	public String token;
	
	public List<AlxAdItemBean> adItems;
}
