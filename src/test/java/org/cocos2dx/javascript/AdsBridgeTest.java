/*
 * Runs the ad layer as the game does, through AdsBridge script calls and AdManager's static
 * methods, against a server that answers from the folder named in the stub.data system property. A
 * test starts a host, starts the ads, usually taps consent, then asks for one kind of ad. The
 * assertions read AdManager's static state and the host's output log. Because AdManager and
 * AdDataModel keep static state, tests clear what they rely on, and finish resets the version
 * config and the property.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evreNix.AdManager;
import com.evreNix.model.AdDataModel;
import com.evreNix.utils.AdTypes;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.adView.AdViewBase;
import com.facebook.internal.plugin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The ads as the game drives them (AdsBridge, AdManager's public calls), on stubs/data/ad.json. */
@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {
    /**
     * The view size for in-game ads, used both as the script argument and as the showAd argument
     * for the ingame type.
     */
    private static final String INGAME = "{\"view\":{\"w\":600,\"h\":300}}";
    /**
     * Set by start or directly by a test, and ended by finish after each test.
     */
    private ScriptHost host;

    private void start(String data) throws Exception {
        host = new ScriptHost();
        startAds(data);
    }

    /** AdsBridge.start, answered by the stand-in server from the data folder given. */
    private void startAds(String data) throws Exception {
        // Set before the start call so the config request is answered from this folder.
        System.setProperty("stub.data", data);
        host.run("AdsBridge.start");
        // Returns once AdManager's config request is no longer in flight, whether it succeeded or
        // failed.
        host.waitUntil(() -> !AdManager.mRequesting);
    }

    private void startAndConsent() throws Exception {
        start("stubs/data");
        // tv_sure is the consent button; the 2 s wait gives the views made after consent time to
        // load.
        host.run("tap tv_sure");
        host.waitSeconds(2);
    }

    @After
    public void finish() {
        AdUtil.mPopVersionViewConfig = "";
        host.finish();
        System.clearProperty("stub.data");
    }

    @Test
    public void configIsFetchedAndItsConstantReachesTheGameOnlyAfterConsent() throws Exception {
        start("stubs/data");
        assertTrue(host.output().contains("SERVER> POST /ad -> 200"));
        // Before consent the constant is not sent and no banner view exists, even though the
        // config has already arrived.
        assertFalse(host.output().contains("setConfigConstantListener"));
        assertTrue(AdManager.mViewModel.getAdViewMap("banner").isEmpty());
        host.run("tap tv_sure");
        assertTrue(host.output().contains("JS> talefun.SDKManager.adManager.setConfigConstantListener({"));
        assertTrue(host.output().contains("\"game_level_gift\":5"));
        assertFalse(AdManager.mViewModel.getAdViewMap("banner").isEmpty());
    }

    @Test
    public void withTheServerDownTheSavedConfigIsUsed() throws Exception {
        host = new ScriptHost();
        File saved = new File(host.main.get().getFilesDir(), AdDataModel.RECORD_FILE);
        // Saves a copy of the normal config in the record file, so when the empty data folder
        // returns 404, the saved copy still supplies the constant.
        Files.copy(new File("stubs/data/ad.json").toPath(), saved.toPath());
        startAds("examples/data-none");
        host.run("tap tv_sure");
        assertTrue(host.output().contains("SERVER> POST /ad -> 404"));
        assertTrue(host.output().contains("\"game_level_gift\":5"));
        host.finish(); // the game comes back with the server up: the config is asked for again
        start("stubs/data");
        assertTrue(host.output().contains("SERVER> POST /ad -> 200"));
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        startAndConsent();
        assertEquals(true, host.run("AdsBridge.isBannerReady"));
        host.run("AdsBridge.showBottomADBannar bottom");
        assertTrue(AdManager.mBannerView.isBannerShowing());
        AdViewBase banner = AdManager.mBannerView;
        // Hiding both clears the static reference and stops the old view, which is checked through
        // the reference kept above.
        host.run("AdsBridge.hiddenBottomADBannar");
        assertNull(AdManager.mBannerView);
        assertFalse(banner.isBannerShowing());
    }

    @Test
    public void interstitialIsRefusedByItsCoolDownsThenShown() throws Exception {
        // These static maps survive between tests; clearing them makes the first ask below the
        // first show in the cool-down count.
        AdDataModel.showCountMap.clear();
        AdDataModel.showTimeTempMap.clear();
        startAndConsent();
        String show = "com.evreNix.AdManager.showInterstitialADWithAdScene_ game";
        // The first ask shows the ad; the next two are refused.
        assertEquals(true, host.run(show));
        assertEquals(false, host.run(show)); // 1 of the 2 asks between shows
        assertEquals(false, host.run(show)); // 2 asks, but not 1 s yet
        host.waitSeconds(30); // over 1 s of real time too
        assertEquals(true, host.run(show));
    }

    @Test
    public void rewardedVideoEndsInTheRewardOrTheFailureCallback() throws Exception {
        start("stubs/data");
        host.run("AdsBridge.showRewardVideo");
        // Before consent the video fails at once; after consent and loading, it ends in the reward
        // callback.
        assertTrue(host.output().contains("JS> talefun.SDKManager.onRewardVideoFailedCallback()"));
        host.run("tap tv_sure");
        host.waitSeconds(2);
        host.run("AdsBridge.showRewardVideo");
        assertTrue(host.output().contains("JS> talefun.SDKManager.onRewardVideoCallback()"));
    }

    @Test
    public void inGameAdShowsAndHides() throws Exception {
        startAndConsent();
        assertEquals(true, host.run("AdsBridge.isInGameADready"));
        host.run("AdsBridge.showInGameAD " + INGAME);
        // Each show adds one view to inGameList, and hiding removes it.
        assertEquals(1, AdManager.mViewModel.inGameList.size());
        host.run("AdsBridge.hiddenInGameAD");
        assertEquals(0, AdManager.mViewModel.inGameList.size());
    }

    @Test
    public void nativeBannerNativeMenuAndOpenAdShow() throws Exception {
        startAndConsent();
        AdManager.showNativeADBanner_("bottom", false);
        assertNotNull(AdManager.mNativeBannerView);
        // The menu call takes its slot as an Object array holding one integer.
        AdManager.showNativeMenuAd_(new Object[]{1});
        assertEquals(1, AdManager.mViewModel.nativeMenuList.size());
        assertTrue(AdManager.showOpenAdWithAdScene_("game"));
    }

    @Test
    public void removeAdsFlagIsKept() throws Exception {
        start("stubs/data");
        host.run("AdsBridge.setNativeIsRemoveAds 1");
        assertTrue(AdsBridge.getInstance().getNativeIsRemoveAds());
    }

    @Test
    public void everyNetworkOfTheConfigLoadsAndShows() throws Exception {
        startAndConsent();
        List<AdViewBase> views = new ArrayList<>();
        for (List<AdViewBase> place : AdManager.mViewModel.getAdViewMaps().values()) views.addAll(place);
        assertEquals(73, views.size()); // one per config entry: the factory made a view for each network
        host.waitUntil(() -> views.stream().allMatch(view -> "true".equals(view.isReady()))); // bids come on threads
        for (AdViewBase view : views) assertEquals(view.place + " " + view.getName(), "true", view.isReady());
        for (AdViewBase view : views) {
            String type = view.getAdType();
            // Each view gets the argument its type expects: the integer 1 for native_menu, the
            // INGAME size for ingame, and "bottom" for all others.
            view.showAd(new Object[]{"native_menu".equals(type) ? (Object) 1 : "ingame".equals(type) ? INGAME : "bottom"});
            host.waitSeconds(0.1);
        }
        host.waitSeconds(4); // the close time of the 5 full-screen native interstitials
        // One tap for each full-screen native interstitial still open after the 4 s wait.
        for (int i = 0; i < 5; i++) host.run("tap full_native_close");
        host.waitSeconds(1);
        for (AdViewBase view : views) {
            // Only types that use a loader are checked for a tf_show track line with their event
            // type and ad id.
            if (AdTypes.shouldUseLoader(view.getAdType())) {
                assertTrue(view.getName(), host.output().contains("track tf_show {\"sdk_ad_type\":\"" + view.getEventType() + "\",\"sdk_ad_id\":\"" + view.getAdId()));
            }
        }
    }

    @Test
    public void updatePromptShowsWhenTheConfigAsksForIt() throws Exception {
        start("examples/data-update");
        // The data-update config makes start raise the suggested update prompt, whose message is
        // compared with the string resource.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(host.main.get().getString(R.string.pop_view_msg_suggest), message.getText().toString());
    }
}
