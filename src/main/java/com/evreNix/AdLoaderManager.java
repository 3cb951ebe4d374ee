/*
 * Schedules ad loading in named groups. startLoader picks a per-name AdLoader, which first asks
 * every queued view for a bid and, once all bid callbacks have arrived, sorts the views by price
 * and splits them into ordered floors of SubAdLoader. The views in floor 0 load in parallel. When
 * every view in a floor has reported, the next floor starts; when a view loads with load-more off,
 * or the floors run out, later floors get failedToBiding and the loader resets. Callbacks move to
 * the UI thread before touching the counters and lists.
 */
package com.evreNix;

import androidx.annotation.NonNull;

import com.evreNix.listener.OnAdLoadListener;
import com.evreNix.listener.OnBiddingRequestListener;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.adView.AdViewBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AdLoaderManager {

	public static volatile AdLoaderManager mInstance;
	
	/**
	 * Keyed by the key prefix plus the view's loader name; it is created in getInstance, so
	 * getInstance must run before any loader lookup.
	 */
	public static HashMap<String, AdLoader> mLoaderMap;
	
	/**
	 * The loader is created and stored on first use, so later calls with the same name share its
	 * timestamp and loading flag.
	 */
	private AdLoader getAdLoader(@NonNull String loaderName){
		AdLoader adLoader=mLoaderMap.get(loaderName);
		if(adLoader==null){
			adLoader=new AdLoader();
			mLoaderMap.put(loaderName, adLoader);
		}
		return adLoader;
	}
	
	public static AdLoaderManager getInstance(){
		if(mInstance==null){
			mInstance=new AdLoaderManager();	
			mLoaderMap=new HashMap<String,AdLoader>(4);
		}
		return mInstance;
	}

	/**
	 * Drops all loaders and the instance; the next getInstance builds a fresh map.
	 */
	public void clear(){
		mLoaderMap.clear();
		mInstance=null;		
	}	
	
	/**
	 * Skips views whose loader is mid-load or started less than AdUtil.mAdLoadTimeCD ms ago, e.g.
	 * with a cooldown of 30000 and a load begun 10000 ms earlier, the view is not queued.
	 */
	public void startLoader(String keyPrex,List<AdViewBase> adViews){
		long tempLoadingTime=System.currentTimeMillis();
		ArrayList<AdLoader> arrayList=new ArrayList<>();
		for(AdViewBase adViewBase:adViews){
			AdLoader adLoader=getAdLoader(keyPrex+adViewBase.getLoaderName());		
			if(adLoader.isLoading()) continue;
			if(tempLoadingTime-adLoader.getLoadingTimeTemp()>=AdUtil.mAdLoadTimeCD){
				adLoader.addEntry(adViewBase);			
				// A loader shared by several views is added once per view; the repeated startLoad
				// calls return at its mLoading check.
				arrayList.add(adLoader);
			}
		}
		for(int i=0;i<arrayList.size();i++)
			arrayList.get(i).startLoad();
		arrayList.clear();
	}
	
	/**
	 * loadNextFloor is true when every view in the floor has reported, and false when one view
	 * loaded with load-more off.
	 */
	public interface SubAdListener{		
		public  void onSubAdLoadEnd(int index,AdViewBase adViewBase,boolean loadNextFloor); 		
	}
	
	class SubAdLoader {
		public ArrayList<AdViewBase> mSubList;
		public int loadViewNum;
		public final SubAdListener subAdListener;
        
        public SubAdLoader(final SubAdListener subAdListener) {
			mSubList=new ArrayList<>(2);
			this.subAdListener = subAdListener;
		}

        // 本层广告全部回调后，通知加载下一层
        final void loadNextFloor(final AdViewBase adViewBase, final int index) {
        	// Runs once per view callback; the call that brings the count to the floor size fires
        	// the listener, e.g. a floor of 2 views moves on at the second call.
        	loadViewNum++;
            if (loadViewNum == mSubList.size()) {
                subAdListener.onSubAdLoadEnd(index, adViewBase, true);
                clear();
            }
        }

        /**
         * index is this floor's position in subLoaderList and is handed back through
         * onSubAdLoadEnd.
         */
        final void startLoaderParaller(final int index) {
            for (int i = 0; i < mSubList.size(); i++) {
                final AdViewBase base = mSubList.get(i);
                if(base==null) {
                	clear();
                	return;
                }               
                base.setAdLoadListener(new OnAdLoadListener() {
					
						@Override
						public void onLoaded(final AdViewBase adViewBase) {
							adViewBase.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									base.setAdLoadListener(null);
									// With a nonzero load-more setting for the view's type, a
									// success counts like a failure and the next floor still runs;
									// zero ends loading at this view.
									int index_loadnum = "rewardvideo".equals(adViewBase.getAdType()) ? AdUtil.mLoadMoreRewAd : AdUtil.mLoadMoreIntAd;
									if (index_loadnum != 0)
										loadNextFloor(adViewBase, index);
									else {
										subAdListener.onSubAdLoadEnd(index, adViewBase,false);
										clear();
									}
								}
							});
						}

						@Override
						public void onLoadFailed(final AdViewBase adViewBase) {
							adViewBase.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									base.setAdLoadListener(null);
									loadNextFloor(adViewBase, index);
								}
							});
						}
					});
                base.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						base.loadAd();
					}
				});
            }

        }

        // 添加广告
        public void addEntry(AdViewBase adViewBase) {
            mSubList.add(adViewBase);
        }

        /**
         * Removes the load listeners set by startLoaderParaller before emptying the floor.
         */
        public void clear() {
            for (int i = 0; i < mSubList.size(); i++) {
                mSubList.get(i).setAdLoadListener(null);
            }
            mSubList.clear();
        }
    }
	
	
	/**
	 * Holds the views queued under one name and runs the bid-then-floors sequence; while mLoading
	 * is set, new entries and restarts are refused until clear(int) resets it.
	 */
	class AdLoader{
        public ArrayList<SubAdLoader> subLoaderList=new ArrayList<>();
        public long mLoadingTimeTemp;
        public ArrayList<AdViewBase> mList;
        public boolean mLoading;
        public int mBiddingCount;
        private AdLoader() {
            mLoadingTimeTemp=0;
            mLoading=false;
            mList=new ArrayList<>(2);
            mBiddingCount=0;
        }

        
        /**
         * A new floor is inserted at index[0] when given, else appended; an existing floor keeps
         * its place and only gains the view.
         */
        private void addViewToLoader(String adViewName,AdViewBase adViewBase,HashMap<String, SubAdLoader> copyMap,int ...index){
        	SubAdLoader subAdLoader=getSubAdLoader(adViewName, copyMap);
        	subAdLoader.addEntry(adViewBase);
        	
        	if(!subLoaderList.contains(subAdLoader)){
        		if(index!=null&&index.length>0){
        			subLoaderList.add(index[0],subAdLoader);
        		}else{
        			subLoaderList.add(subAdLoader);
        		}
        	}        	
        }
        
        /**
         * copyMap lives for one loadSerial pass, so floor names only group views within a single
         * load.
         */
        private SubAdLoader getSubAdLoader(@NonNull String loaderName,HashMap<String, SubAdLoader> copyMap){
        	SubAdLoader adLoader=copyMap.get(loaderName);
        	if(adLoader==null){
        		adLoader=new SubAdLoader(new SubAdListener() {
					
					
					@Override
					public void onSubAdLoadEnd(final int index, final AdViewBase adViewBase,final boolean loadNextFloor) {
						adViewBase.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {	
								// A finished floor that has a successor starts it; otherwise later
								// floors are marked failed and the loader resets.
								if(loadNextFloor&&index<subLoaderList.size()-1){
									if (subLoaderList.get(index + 1) != null) //防止空指针异常
										subLoaderList.get(index + 1).startLoaderParaller(index + 1);
									else
										clear(index);
								}else{
									clear(index);
								}
							}
						});
					}
				});
        		copyMap.put(loaderName, adLoader);
        	}
        	return adLoader;
        }
        
        private int getSubloaderIndex(String adViewName,HashMap<String, SubAdLoader> copyMap){
        	SubAdLoader adLoader=copyMap.get(adViewName);
        	return subLoaderList.indexOf(adLoader);
        }


        /**
         * Sorts by getLoadPrice descending, e.g. prices 2, 5, 3 become 5, 3, 2, so loadSerial
         * creates floors in price order.
         */
        final void loadAd() {
            if (mList.size() > 1) {
                Collections.sort(mList, new Comparator<AdViewBase>() {
                    @Override
                    public int compare(AdViewBase o1, AdViewBase o2) {
                        return Double.compare(o2.getLoadPrice(), o1.getLoadPrice());
                    }
                });

            }
            loadSerial();
        }


        /**
         * Groups non-bidding views into floors by getSubLoaderName, places each bidding view by
         * price against them, then starts floor 0.
         */
        private void loadSerial() {
            HashMap<String, SubAdLoader> copyMap=new HashMap<>(4);
            ArrayList<AdViewBase>  biddingList=new ArrayList<>(2);
            for (int i = 0; i < mList.size(); i++) {
                final AdViewBase adViewBase = mList.get(i);
                if(adViewBase.isBidding())
                	biddingList.add(adViewBase);
            }
            //移除竞价广告
            mList.removeAll(biddingList);
            
            //将普通广告加载到
            for (int i = 0; i < mList.size(); i++) {
                final AdViewBase adViewBase = mList.get(i);
                
                String adloaderName=adViewBase.getSubLoaderName();
                addViewToLoader(adloaderName, adViewBase, copyMap);               
            }
            
            //将竞价广告加载到
            for (int i = 0; i < biddingList.size(); i++) {
            	AdViewBase adViewBase = biddingList.get(i);
                // With no normal views, each bidding view goes into the floor of its own name.
                if (mList.size() == 0) {
                	String name=adViewBase.getSubLoaderName();//广告名称
                	addViewToLoader(name, adViewBase, copyMap);
                }else{
                	for(int j=0;j<mList.size();j++){
                		AdViewBase entry=mList.get(j);
                		String name=entry.getSubLoaderName();//广告名称
                		// E.g. normal prices 5 (floor A) and 3 (floor B): a bid of 6 gets its own
                		// floor at A's index, a bid of 4 fails at j=0 and joins A at j=1 through
                		// entry j-1, and a bid of 1 joins B as the last entry.
                		if(j==0&&adViewBase.getLoadPrice()>= entry.getLoadPrice()){
                			addViewToLoader(adViewBase.getSubLoaderName(), adViewBase, copyMap, getSubloaderIndex(name, copyMap));
                    		break;  // 插入第0位，退出循环
                		}else if(adViewBase.getLoadPrice()>= entry.getLoadPrice()){
    						addViewToLoader(mList.get(j-1).getSubLoaderName(), adViewBase, copyMap);    						
                    		break;  //插入相应位置，退出循环
                    	}else if(j==mList.size()-1){
                    		addViewToLoader(mList.get(mList.size()-1).getSubLoaderName(), adViewBase, copyMap);     //插入最后一位，值最小
                    	}
                	}
                }
            }
            
           
            copyMap.clear();
            biddingList.clear();
            // The views now live only in the floors, so mList starts empty for the next load.
            mList.clear();
            if(subLoaderList!=null&&subLoaderList.size()>0&&subLoaderList.get(0)!=null)
            subLoaderList.get(0).startLoaderParaller(0);
        }

        public void addEntry(AdViewBase adViewBase) {
    		if(mLoading) return;
            mList.add(adViewBase);
        }
        
        /**
         * Every view in the floors after index gets failedToBiding, then all floors are dropped
         * and mLoading is cleared, so startLoader can queue this loader again after the cooldown.
         */
        public void clear(int index){
        	if(index<subLoaderList.size()-1)
        	for(int i=index+1;i<subLoaderList.size();i++){
        		for(int j=0;j<subLoaderList.get(i).mSubList.size();j++){
        		subLoaderList.get(i).mSubList.get(j).failedToBiding();
        		}
	     		 
        	}	
        	subLoaderList.clear();
        	mLoading=false;
        }

		public long getLoadingTimeTemp() {
			return mLoadingTimeTemp;
		}


		public boolean isLoading() {
			return mLoading;
		}
		
		/**
		 * Records the start time used for the cooldown; loadAd runs once the count of bid
		 * successes plus failures reaches the list size, e.g. 3 views run it at the third
		 * callback.
		 */
		public void startLoad(){
			if(mLoading) return;
			final int size=mList.size();
			if(size==0)
				return;
			mLoadingTimeTemp=System.currentTimeMillis();
			mLoading=true;
			mBiddingCount=0;
			for(int i=0;i<mList.size();i++){
				final AdViewBase adViewBase =mList.get(i);
            	 
            	adViewBase.setBiddingRequestListener(new OnBiddingRequestListener() {
					
					@Override
					public void onSuccess(final AdViewBase adViewBase) {
						adViewBase.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mBiddingCount++;	                             	
				            	if (mBiddingCount== size) {	                                 		
				            		loadAd();
				            	}
				            	adViewBase.setBiddingRequestListener(null);
							}
						});

					}
					
					@Override
					public void onFailed(final AdViewBase adViewBase) {
						adViewBase.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mBiddingCount++;	                             	
				            	if (mBiddingCount== size) {	                                 		
				            		loadAd();
				            	}
				            	adViewBase.setBiddingRequestListener(null);

							}
						});
					}
				});
				adViewBase.requestBidding();
            }
		}
		
	}
	
	
}
