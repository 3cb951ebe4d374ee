package com.evreNix;

import com.evreNix.model.AdViewModel;

/**
 * 视频加载状态相关
 */
public class VideoLoader {
    /**
     * 暂时作为普通插页广告加载状态
     */
    public static boolean mVideoLoading = false;
    /*** 激励视频加载状态 */
    public static boolean mRewardVideoLoading = false;
    public static AdViewModel mViewModel;
    /** 插屏广告 当前位置 */
    public static int mVideoIndex = 0;
    /** 激励视频广告 当前位置 */
    public static int mRewardVideoIndex = 0;
}
