package com.custom.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evreNix.listener.OnCallbackListener;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.wheeelview.ChildMessageDialog;
import com.evreNix.view.widget.wheeelview.ChildMessageSimpleDialog;
import com.evreNix.view.widget.wheeelview.listener.CallBackListener;

import java.util.Calendar;

/**
 * Consent and age gate. The user is asked once; the answer (birth year and month, "0","0" when
 * the age dialog was cancelled, "18","12" from the consent dialog) is kept in SharedPreferences
 * and decides whether ads may be personalised.
 */
public class Policy {

    private static final String PREFS_NAME = "policy";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final int ADULT_AGE = 16;

    // The stored answer; null while the user has not answered.
    public static String mYear;
    public static String mMonth;

    /**
     * Calls back at once when the user answered before; otherwise shows the consent dialog when
     * the config gives its terms and privacy links, else the age dialog, and calls back after the
     * answer is stored.
     */
    public static void showPolicyDialog(final Activity activity, final OnCallbackListener listener) {
        load(activity);
        if (mYear != null) {
            listener.onCallback();
            return;
        }
        CallBackListener answer = new CallBackListener() {
            @Override
            public void callBack(String year, String month) {
                saveAnswer(activity, year, month);
                listener.onCallback();
            }
        };
        if (!TextUtils.isEmpty(AdUtil.mTermsUrl) && !TextUtils.isEmpty(AdUtil.mNewGDPRUrl)) {
            ChildMessageSimpleDialog.showMessage(activity, answer);
        } else {
            ChildMessageDialog.showMessage(activity, answer);
        }
    }

    /**
     * True when the stored answer makes the user at least ADULT_AGE: a value under 1000 is an age
     * ("18" from the consent dialog), anything larger a birth year.
     */
    public static boolean personalAds() {
        if (mYear == null) {
            return false;
        }
        try {
            int year = Integer.parseInt(mYear);
            int month = Integer.parseInt(mMonth);
            if (year < 1000) {
                return year >= ADULT_AGE;
            }
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year - (now.get(Calendar.MONTH) + 1 < month ? 1 : 0);
            return age >= ADULT_AGE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void setUserAge(Activity activity, boolean isPersonalized) {
        saveAnswer(activity, isPersonalized ? "18" : "0", isPersonalized ? "12" : "0");
    }

    /** Reads the stored answer, so that personalAds follows it before the dialog step of this run. */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mYear = sp.getString(KEY_YEAR, null);
        mMonth = sp.getString(KEY_MONTH, null);
    }

    private static void saveAnswer(Activity activity, String year, String month) {
        mYear = year;
        mMonth = month;
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_YEAR, year).putString(KEY_MONTH, month).apply();
    }
}
