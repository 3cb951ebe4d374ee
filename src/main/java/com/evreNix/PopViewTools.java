/*
 * Shows an update prompt when the installed version code falls in a range from
 * AdUtil.mPopVersionViewConfig. judgeVersionView parses the rules, judgeCondition tests one range,
 * and showVersionDialog builds a suggested or forced dialog whose update button opens
 * AdUtil.mShopUrl.
 */
package com.evreNix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evreNix.utils.AdUtil;
import com.facebook.internal.plugin.R;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.Tools;

public class PopViewTools {

	/**
	 * Inclusive range test; a bound that is not an integer makes it return false.
	 */
	public static boolean judgeCondition(int verionCode,String min,String max){
		try{
			int mint=Integer.parseInt(min);
			int max_=Integer.parseInt(max);			
			if(verionCode>=mint&&verionCode<=max_){
				return true;	
			}
				
		}catch(Exception e){
	
		}	
		return false;
	}
	
	public static void judgeVersionView(final Activity activity){
		if(activity==null) return;
		if(TextUtils.isEmpty(AdUtil.mPopVersionViewConfig)||TextUtils.isEmpty(AdUtil.mShopUrl)) return;		
		int verionCode=0;
		try {
			verionCode=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e1) {
			return;
		}		
		// Rules are flag;min;max joined by &, the first match wins, and flag 1 means suggested;
		// e.g. 1;1;10&0;11;20 with version 15 shows a forced dialog.
		String[] multiCondition=AdUtil.mPopVersionViewConfig.split("\\&");//多条件使用&分割
		for(String condition:multiCondition){
			String[] arrs=condition.split(";");
			// Rules without exactly three parts are skipped.
			if(arrs.length==3){
				if(judgeCondition(verionCode, arrs[1], arrs[2])){
					showVersionDialog(activity,"1".equals(arrs[0]));
					break;
				}		
			}
		}	
	}
	
	public static void showVersionDialog(final Activity activity,final boolean suggest){
		// The button listeners are set in onShow instead, so an update click does not dismiss the
		// dialog and a forced prompt stays up.
		AlertDialog.Builder builder=new AlertDialog.Builder(activity).setTitle(R.string.pop_view_title_available)
				.setMessage(suggest?R.string.pop_view_msg_suggest:R.string.pop_view_msg_forced)
				.setCancelable(false)
				.setPositiveButton(R.string.pop_view_btn_update, null);
		if(suggest){
			builder.setNegativeButton(R.string.pop_view_btn_later, null);
		}
		
		final AlertDialog dialog=builder.create();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back is always consumed, and it dismisses only a suggested prompt.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(suggest)
						dialog.dismiss();
					return true;
				}				
				return false;
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dia) {

				if(suggest){
					dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Bundle b=new Bundle();
							b.putString("pop", suggest?"suggested":"forced");
							b.putString("click", "cancel");
							AnalyticsControl.sendThinkingDataEvent("popUpdate",b);
							
							dialog.dismiss();
						}
					});			
				}
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each click logs a popUpdate event with the prompt kind and the button
						// pressed.
						Bundle b=new Bundle();
						b.putString("pop", suggest?"suggested":"forced");
						b.putString("click", "update");
						AnalyticsControl.sendThinkingDataEvent("popUpdate",b);
						Tools.gotoUrl(activity, AdUtil.mShopUrl);
					}
				});
			
			}
		});

		dialog.show();
	
	}
}
