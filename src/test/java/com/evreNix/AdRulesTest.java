/*
 * Tests the ad selection rules of AdLoaderManager, AdViewModel, AdDataModel and AdViewFactory with
 * stub views. The view helper builds an interstitial AdViewBase whose load succeeds or fails at
 * once and which can answer bidding with a fixed price. It logs loads and lost bids to events. The
 * tests cover waterfall order with a bid and the weighted choice among the highest-priced ready
 * views. They also cover skipping entries marked not valid, drawing templates by weight, show and
 * hide with no ad, and sorting of equal prices.
 */
package com.evreNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.data.AdInfoData;
import com.evreNix.model.AdDataModel;
import com.evreNix.model.AdViewModel;
import com.evreNix.utils.AdUtil;
import com.evreNix.view.adView.AdViewBase;
import com.evreNix.view.adView.AdViewFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** AdLoaderManager's waterfall and bidding order, AdViewModel's choice among ready views. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A view whose load answers at once: loaded when "fills", else failed; a bid when bidPrice >= 0. */
    private AdViewBase view(String name, String subloader, double ecpm, double bidPrice, boolean fills) throws Exception {
        // ecpm becomes the view's price, as the sorting test reads back through getPrice.
        JSONObject entry = new JSONObject().put("channel", name).put("adID", name).put("ecpm", ecpm)
                .put("subloader", subloader).put("weight", 1);
        AdViewBase view = new AdViewBase(new AdInfoData("interstitial", entry), name) {
            @Override
            public void requestBidding() {
                // A non-negative bidPrice reports a bid of that price at once; otherwise the base
                // bidding runs.
                if (bidPrice >= 0) biddingRequestSuccess(name, bidPrice);
                else super.requestBidding();
            }

            @Override
            public void loadAd() {
                events.add("load " + name);
                // There is no delay, so the loader sees the result while loadAd is still running.
                if (fills) adLoaded();
                else adLoadFailed();
            }

            @Override
            public void failedToBiding() {
                events.add("lost " + name);
            }
        };
        view.init(activity, new RelativeLayout(activity));
        return view;
    }

    @Test
    public void waterfallLoadsFloorsByPriceWithBidsInPlaceAndStopsAtTheFirstFill() throws Exception {
        // Static and singleton state is reset first, since other tests share it.
        AdUtil.mLoadMoreIntAd = 0;
        AdLoaderManager.getInstance().clear();
        AdLoaderManager.getInstance().startLoader("interstitial", Arrays.asList(
                view("low", "c", 1, -1, true), view("top", "a", 3, -1, false),
                view("mid", "b", 2, -1, true), view("bid", "x", 0, 2.5, false)));
        // Runs the posted load steps. Trace: top (3) fails, bid (2.5) fails, mid (2) fills, so low
        // (1) is only reported as lost and never loaded.
        ShadowLooper.idleMainLooper();
        // floors a (3 and the 2.5 bid), b (2), c (1); b fills, so c is never loaded
        assertEquals(Arrays.asList("load top", "load bid", "load mid", "lost low"), events);
    }

    @Test
    public void choiceAmongReadyViewsKeepsTheTopPriceAndFollowsWeights() throws Exception {
        AdViewModel model = new AdViewModel();
        AdViewBase a = view("a", "a", 2, -1, true), b = view("b", "a", 2, -1, true), cheap = view("cheap", "a", 1, -1, true);
        AdViewBase unready = view("unready", "a", 5, -1, true);
        // Only a, b and cheap are marked ready; unready has the highest ecpm but is not ready.
        for (AdViewBase v : Arrays.asList(a, b, cheap)) v.mAdReady = "true";
        model.mHashMaps.put("interstitial", Arrays.asList(unready, cheap, a, b));
        Set<AdViewBase> chosen = new HashSet<>();
        // 100 draws make it near certain that both views priced 2 show up. cheap at 1 and unready
        // are never chosen and instead get lost-bid calls.
        for (int i = 0; i < 100; i++) chosen.add(model.getRandomAdView("interstitial"));
        assertEquals(new HashSet<>(Arrays.asList(a, b)), chosen);
        assertTrue(events.contains("lost cheap") && events.contains("lost unready"));
        // Weight 0 takes b out of the draw, so a must win every time.
        b.mAdInfoData.weight = 0;
        for (int i = 0; i < 20; i++) assertEquals(a, model.getRandomAdView("interstitial"));
    }

    @Test
    public void configSkipsAdsMarkedNotValidAndDrawsTemplatesByWeight() throws Exception {
        AdViewModel model = new AdViewModel();
        HashMap<String, List<AdInfoData>> config = new HashMap<>();
        config.put("banner", Arrays.asList(
                new AdInfoData("banner", new JSONObject().put("channel", "facebook").put("adID", "on")),
                new AdInfoData("banner", new JSONObject().put("channel", "facebook").put("adID", "off").put("valid", false))));
        // The entry with valid false is dropped, leaving one banner view.
        model.createAdView(config, activity, new RelativeLayout(activity), true);
        assertEquals(1, model.mHashMaps.get("banner").size());
        AdDataModel data = new AdDataModel(activity);
        data.parseNativeAdTemplateData("[{\"key\":\"a\",\"weight\":1},{\"key\":\"b\",\"weight\":1}]");
        Set<String> drawn = new HashSet<>();
        // Two templates of weight 1 each; 64 draws miss one of them only with chance 2^-63.
        for (int i = 0; i < 64; i++) drawn.add(data.getRandomTemplateInfo().id);
        // The template list is static, so it is cleared before the assertion, which could fail and
        // leave it set.
        AdDataModel.adTemplateInfoList.clear();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), drawn);
    }

    @Test
    public void showAndHideWithoutAnAdOrWithHalfAnIdDoNotCrash() throws Exception {
        AdViewBase open = AdViewFactory.getAdView(new AdInfoData("open", new JSONObject().put("channel", "admob").put("adID", "open")));
        AdViewBase pubNative = AdViewFactory.getAdView(new AdInfoData("banner", new JSONObject().put("channel", "pubnative").put("adID", "$pid")));
        AdViewBase unity = AdViewFactory.getAdView(new AdInfoData("banner", new JSONObject().put("channel", "unity").put("adID", "nodollar")));
        for (AdViewBase v : Arrays.asList(open, pubNative, unity)) v.init(activity, new RelativeLayout(activity));
        open.showAd(null);
        pubNative.showAd(null);
        unity.hideAd();
        ShadowLooper.idleMainLooper();
        // isReady answers with the string false, not a boolean, for the view that never loaded.
        assertEquals("false", open.isReady());
    }

    @Test
    public void manyViewsOfEqualPriceSortHighestFirst() throws Exception {
        AdViewModel model = new AdViewModel();
        List<AdViewBase> views = new ArrayList<>();
        // Alternating ecpm gives sixteen views at 2 and sixteen at 1.
        for (int i = 0; i < 32; i++) views.add(view("v" + i, "a", 1 + i % 2, -1, true));
        model.mHashMaps.put("interstitial", views);
        List<AdViewBase> sorted = model.getAdViewSortedList("interstitial");
        // Descending order puts the last view priced 2 at index 15 and the first view priced 1 at
        // 16.
        assertEquals(2, sorted.get(15).getPrice(), 0);
        assertEquals(1, sorted.get(16).getPrice(), 0);
    }
}
