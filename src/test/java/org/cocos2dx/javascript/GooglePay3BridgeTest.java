/*
 * Drives GooglePay3Bridge the way the game would, through ScriptHost lines, and judges each case
 * only by the "JS> " callbacks and log text in the host's output. Before each test, @Before zeroes
 * the bridge's product-request statics by reflection and then builds a fresh host. After each
 * test, @After clears the static BillingClient.paid flag, puts the stub.data property back, and
 * finishes the host. Tests point stub.data at an empty temporary directory so that the server
 * config request fails. They use waitFor because answers arrive on background threads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.android.billingclient.api.BillingClient;
import com.framework.pay.GooglePay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GooglePay3BridgeTest {
    /**
     * A single-quoted script argument, so ScriptHost.split hands the JSON over as one word without
     * the quotes. It maps shop item shop_coins to pay id com.example.coins100, which the pay tests
     * buy by shop item.
     */
    private static final String EXCEL = "GooglePay3Bridge.setExcelInfoToInitGooglePay '{\"inAppProductInfo\":[{\"name\":\"Coins\","
            + "\"price\":0.99,\"payId\":\"com.example.coins100\",\"consumable\":\"1\",\"shopItemId\":\"shop_coins\"}]}'";
    /**
     * The property's value when the test object is built. Tests that swap stub.data for an empty
     * directory rely on end() to restore this value.
     */
    private final String data = System.getProperty("stub.data", "stubs/data");
    private ScriptHost host;

    @Before
    public void start() throws Exception {
        // a new process: the bridge keeps its product-request state in statics
        setBridgeStatic("lastInitTime", 0L);
        setBridgeStatic("retryCount", 0);
        setBridgeStatic("isAlreadyGetLocalProduct", false);
        // Built only after the resets, so the activity's startup already sees the zeroed statics.
        host = new ScriptHost();
    }

    @After
    public void end() {
        // A static flag that would otherwise carry a paid purchase into the next test.
        BillingClient.paid = false;
        System.setProperty("stub.data", data);
        // Also destroys the activities and puts the original System.out back.
        host.finish();
    }

    @Test
    public void serverConfigAndProductDetailsReachTheGame() throws Exception {
        host.run("GooglePay3Bridge.requestTalefunServerData");
        host.waitFor("requestProductsCallback", 1);
        assertTrue(host.output().contains("JS> talefun.SDKManager.onTalefunServerConfigSuccessCallback({"));
        assertTrue(host.output().contains("JS> talefun.SDKManager.requestProductsCallback([{\"productId\":\"com.example.coins100\""));
    }

    @Test
    public void serverDownGivesTheCachedConfigOrFails() throws Exception {
        System.setProperty("stub.data", Files.createTempDirectory("nodata").toString());
        host.run("GooglePay3Bridge.requestTalefunServerData");
        host.waitFor("JS> talefun.SDKManager.onTalefunServerConfigFailCallback()", 1);
        System.setProperty("stub.data", data);
        host.run("GooglePay3Bridge.requestTalefunServerData");
        host.waitFor("onTalefunServerConfigSuccessCallback", 1);
        System.setProperty("stub.data", Files.createTempDirectory("nodata").toString());
        host.run("GooglePay3Bridge.requestTalefunServerData");
        // Two is needed here because the second round's success already counted once.
        host.waitFor("onTalefunServerConfigSuccessCallback({", 2);
        assertTrue(host.output().contains("usecache"));
    }

    @Test
    public void payEndsCancelledUnpaid() throws Exception {
        // The product table is set up first so that payForProduct can find shop_coins.
        host.run(EXCEL);
        host.run("GooglePay3Bridge.payForProduct shop_coins 0");
        // Pay answers come through the looper, so one second of app time is advanced before
        // checking.
        host.waitSeconds(1);
        assertTrue(host.output().contains("pay_cancel"));
        assertFalse(host.output().contains("purchaseSuccessCallback"));
    }

    @Test
    public void ownedProductsAreNoneAndConsumeReachesPlay() throws Exception {
        host.run(EXCEL);
        host.run("GooglePay3Bridge.getOwnedProducts");
        host.waitFor("onQuerySubsProducts", 1);
        // The purchase JSON holds no blanks, so it reaches consumePurchase as a single word. The
        // check at the end looks for its token in the consume log line.
        host.run("GooglePay3Bridge.consumePurchase {\"productId\":\"com.example.coins100\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok-1\"}");
        assertTrue(host.output().contains("JS> talefun.SDKManager.onQuerySubsProducts([])"));
        assertTrue(host.output().contains("consume tok-1"));
    }

    @Test
    public void paidPurchaseThatDoesNotVerifyIsNotASuccess() throws Exception {
        // Makes the billing stub report a paid purchase. The test then expects step 8 without any
        // success callback or pay_suc event.
        BillingClient.paid = true;
        host.run(EXCEL);
        host.run("GooglePay3Bridge.payForProduct shop_coins 0");
        host.waitSeconds(1);
        assertTrue(host.output().contains("\"step\":\"8\""));
        assertFalse(host.output().contains("purchaseSuccessCallback"));
        assertFalse(host.output().contains("pay_suc"));
    }

    @Test
    public void hookedDeviceCannotPay() throws Exception {
        // Installs a package under the shown name into Robolectric's package manager. The pay call
        // must then never reach the "pay" step.
        PackageInfo xposed = new PackageInfo();
        xposed.packageName = "de.robv.android.xposed.installer";
        shadowOf(AppActivity.app.getPackageManager()).installPackage(xposed);
        host.run(EXCEL);
        host.run("GooglePay3Bridge.payForProduct shop_coins 0");
        host.waitSeconds(1);
        assertFalse(host.output().contains("\"g_pay_step\":\"pay\""));
    }

    @Test
    public void purchaseEventIsSentOncePerOrder() {
        String purchase = "{\"orderId\":\"GPA.7\",\"productId\":\"com.example.coins100\","
                + "\"developerPayload\":\"{\\\"itemPrice\\\":0.99,\\\"currency\\\":\\\"USD\\\"}\"}";
        GooglePay3Bridge.sendPurchaseEvent(purchase);
        GooglePay3Bridge.sendPurchaseEvent(purchase);
        assertEquals(1, host.count("sendPurchaseEvent success"));
    }

    @Test
    public void emptyProductAnswerIsRetried() throws Exception {
        host.run(EXCEL);
        // The excel call runs the bridge's init, so these two statics are zeroed again before an
        // empty product answer is fed straight to the current pay listener.
        setBridgeStatic("lastInitTime", 0L);
        setBridgeStatic("isAlreadyGetLocalProduct", false);
        GooglePay.getCurrentPayListener().onRequestProducts(new ArrayList());
        host.waitFor("JS> talefun.SDKManager.requestProductsCallback(", 2);
        // Exactly two callbacks: the first from the empty answer and one more from its retry.
        assertEquals(2, host.count("JS> talefun.SDKManager.requestProductsCallback("));
    }

    /**
     * Writes a private static of GooglePay3Bridge. The boxed value must match the field's type,
     * for example 0L for a long, or Field.set throws IllegalArgumentException.
     */
    private static void setBridgeStatic(String name, Object value) throws Exception {
        java.lang.reflect.Field field = GooglePay3Bridge.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
