/*
 * Fetches the Play install referrer at most once per stored value and turns the referrer into
 * analytics user properties. setInstallReferrerClient returns at once when "install_reference" in
 * the "analysis" preferences is non-empty. Otherwise it opens an InstallReferrerClient connection
 * and passes the client, the preferences and the context to the listener. dealReferrer splits a
 * referrer query string into key/value properties. support checks by class name for the referrer
 * library.
 */
package com.plugin.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.ana.InstallReferrerListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;

public class GooglePlayInstallReferrer {
    
    /**
     * Splits the referrer query string into key=value pairs and reports each as a user property.
     */
    public static void dealReferrer(Context context, String result){
        if(context == null){
            return;
        }
        String[] values = result.split("&");
        try {
            for (int i = 0; i < values.length; i++) {
                // For "utm_source=google&utm_medium=cpc", this sets utm_source=google and
                // utm_medium=cpc. A piece with no '=' gives one element and is skipped, and
                // "a=b=c" sets a to b.
                String[] utm = values[i].split("=");
                if(utm.length<2){
                    continue;
                }
                AnalyticsControl.setUserProperty(context, utm[0], utm[1]);
            }
            // The whole unsplit string is also kept under "utm", after the separate keys.
            AnalyticsControl.setUserProperty(context, "utm", result);
        }catch (Exception e){
        
        }
    }
    
    public static boolean support(){
        return Tools.canGetClass("com.android.installreferrer.api.InstallReferrerClient");
    }
    
    
    public static void setInstallReferrerClient(Context context){
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, "analysis");
        String referrer = sharedPreferencesUtils.get("install_reference","");
        // referrer already stored, nothing to query
        if(!TextUtils.isEmpty(referrer)){
            return;
        }
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        
        // startConnection returns before the connection is made, so any reading or storing of the
        // referrer happens later in the listener's callbacks.
        referrerClient.startConnection(new InstallReferrerListener(referrerClient, sharedPreferencesUtils,context));
    }
}
