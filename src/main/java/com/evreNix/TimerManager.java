package com.evreNix;

import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.TimerTools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimerManager {
	
	public static List<TimerAbstract> mList = null;
	public static List<TimerAbstract> mNoPauseList = null;
	
	public static boolean paused = false;

	public static void destory(){
		TimerTools.cancelTimer();
		if(mList != null){
			mList.clear();
		}
		
		if(mNoPauseList != null){
			mNoPauseList.clear();
		}
	}
	
	public static void init(){
		mList = new CopyOnWriteArrayList<TimerAbstract>();
		mNoPauseList = new CopyOnWriteArrayList<TimerAbstract>();
		TimerTools.startTimer(new OnCallBackListener() {
			@Override
			public void onCallBack(String arg) {
				timerRun();
			}
		});
	}

	public static void registerTimer(TimerAbstract _listener){
		if(mList != null && _listener != null){
			if(!mList.contains(_listener)){
				mList.add(_listener);
			}
		}
	}
	
	public static void registerTimerWithNoPause(TimerAbstract _listener){
		if(mNoPauseList != null && _listener != null){
			if(!mNoPauseList.contains(_listener)){
				mNoPauseList.add(_listener);
			}
		}
	}
	
	public static void unRegisterTimer(TimerAbstract _listener){
		try {
			if(_listener == null){
				return;
			}
			
			if(mList != null && mList.contains(_listener)){
				mList.remove(_listener);
			}
			
			if(mNoPauseList != null && mNoPauseList.contains(_listener)){
				mNoPauseList.remove(_listener);
			}
		} catch (Exception e) {
		}
	}
	
	public static void pause(){
		paused = true;
	}
	
	public static void resume(){
		paused = false;
	}
	
	public static void timerRun(){
		try {
			if(mNoPauseList != null){
				for(TimerAbstract _listener : mNoPauseList){
					_listener.onUpdateTimer();
				}
			}

			if(mList != null && !paused){
				for(TimerAbstract _listener : mList){
					_listener.onUpdateTimer();
				}
			}
		} catch (Exception e) {
		}
	}
}
