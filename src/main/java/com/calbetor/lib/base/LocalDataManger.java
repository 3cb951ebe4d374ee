/*
 * A lazily created singleton over the private "local_data" preferences file, holding a
 * first-purchase flag, a running purchase sum and a purchase count. getInstance takes the
 * application context from AppActivity.app, so that field must be set before the first call.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.javascript.AppActivity;

/**
 * 本地保存的统计数据（购买次数、金额等）
 */
public class LocalDataManger {
	private static LocalDataManger mInstance;
	private final SharedPreferences mPreferences;

	private LocalDataManger(Context context) {
		mPreferences = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	}

	public static synchronized LocalDataManger getInstance() {
		if (mInstance == null) {
			mInstance = new LocalDataManger(AppActivity.app.getApplicationContext());
		}
		return mInstance;
	}

	public boolean isFirstPurchaseTracking() {
		// Stays true until set to false.
		return mPreferences.getBoolean("firstPurchaseTracking", true);
	}

	public void setFirstPurchaseTracking(boolean value) {
		mPreferences.edit().putBoolean("firstPurchaseTracking", value).apply();
	}

	public double getPurchaseSum() {
		// The sum is stored as the long bit pattern of the double, because SharedPreferences has
		// no double type. A missing key gives bits 0, which decode to 0.0.
		return Double.longBitsToDouble(mPreferences.getLong("purchaseSum", 0));
	}

	public void setPurchaseSum(double sum) {
		mPreferences.edit().putLong("purchaseSum", Double.doubleToLongBits(sum)).apply();
	}

	public void setPurchaseCount(int count) {
		mPreferences.edit().putInt("purchaseCount", count).apply();
	}
}
