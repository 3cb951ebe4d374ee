/*
 * Connects the native pay library with the game's script layer. It starts the library, builds a
 * product catalogue from config JSON and asks the store for those products. It also starts
 * purchases and sends each result back to script by evaluating a JavaScript call on the GL thread.
 * Every init and purchase step is also sent as a `p_event` analytics event holding a step label
 * and a result string. setPayListener registers the callbacks that turn a server config into
 * productList, which in turn starts requestGoogleLocalData. All state is static and is read from
 * the UI thread, worker threads and library callbacks alike.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.framework.pay.Product;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.HookInspect;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay3Bridge {
    /**
     * Minimum gap between two store product requests, and the window that retries after an empty
     * product answer wait out.
     */
    private static final int retryTimeMilsec = 5000;
    /**
     * The step labels below go into g_pay_init_step or g_pay_step, and the ret strings go into the
     * matching g_pay_init_ret or g_pay_ret field.
     */
    private static String payInit = "init";
    // 初始化步骤定义
    private static String payInitRequestProduct = "requestproducts";
    private static String payInitRequestServerData = "requestserverdata";
    private static String payInitListenner = "listenner";
    private static String payInitOnSeverSuccess = "onserversuc";
    private static String payInitOnRequestProducts = "onrequestproducts";
    private static String payStep = "pay";
    private static String payCancelStep = "pay_cancel"; //pay_cancel
    private static String payFailStep = "pay_fail"; //pay_fail
    private static String paySucStep = "pay_suc"; //pay_suc
    private static String payInitOnSeverFailed = "onserverfail";

    /**
     * Time of the last product request sent to the store; the starting value of 0 lets the first
     * request through at once.
     */
    private static long lastInitTime = 0;
    /**
     * Counts empty product answers and is never reset here, so retries are scheduled for the first
     * five empty answers only.
     */
    private static int retryCount = 0;
    /**
     * Set once a non-empty product list arrives; from then on, empty answers schedule no retry.
     */
    private static boolean isAlreadyGetLocalProduct = false;
    private static final int maxRetryCount = 5;

    /**
     * Group label sent with every product request.
     */
    private static String groupIndex = "Default_default";
    private static String retUseCache = "usecache";
    private static String retCorrent = "corrent";
    private static String retFail = "fail";
    private static String purcahseShopItemId = "";
    /**
     * Catalogue built by setProductList and null until the first config arrives; it is cleared and
     * refilled in place, so each request hands the same list object to the pay library.
     */
    private static List<Product> productList;
    /**
     * Kept in a static field so the GL-thread runnable can read the worker thread's result.
     */
    private static String querySubData = "";
    private static GooglePay3Bridge mInstance;
    private static Cocos2dxActivity app;
    private static String TAG = "shern ";

    private static boolean reinitByPayFail = false;

    /**
     * Preferences file holding one boolean per orderId that has already been reported to
     * analytics.
     */
    private static String mSharedPreferencesTag = "TalefunBFPurchaseEvent";

    public static void clearReinitByPayFail() {
        reinitByPayFail = false;
    }

    public static void consumePurchase(String uuid) {
        GooglePay.consumePurchase(uuid);
    }


    /**
     * All state is static, so this lazily created instance carries none of it.
     */
    public static GooglePay3Bridge getInstance() {
        if (mInstance == null) {
            mInstance = new GooglePay3Bridge();
        }
        return mInstance;
    }

    /**
     * The library query returns its result directly, so it runs on a new worker thread and only
     * the script call is posted to the GL thread.
     */
    public static void getOwnedProducts() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The result's toString is spliced unquoted into the script call, so it has to
                    // already be a valid JavaScript literal.
                    querySubData = GooglePay.getOwnedProducts().toString();
                    Log.d(TAG, "querySubData: " + querySubData);

                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.onQuerySubsProducts(" + querySubData + ")"));
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // Only failures in creating or starting the thread land here; exceptions inside run()
            // are raised on the worker thread.
            e.printStackTrace();
        }
    }

    /**
     * Stores the activity and then starts the pay library; if that throws, the exception is
     * swallowed, so no init event is sent and the caller is not told.
     */
    public static void init(Cocos2dxActivity activity) {
        app = activity;
        try {
            GooglePay.initPaySDK(activity);
            payInitFlowAnalytics(payInit, retCorrent);
        } catch (Exception ee) {
        }

    }

    /**
     * Used both for a failed config request without cache and for a success that carries empty
     * data.
     */
    public static void onTalefunServerConfigFailCallback() {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.onTalefunServerConfigFailCallback()"));
            }
        });
    }

    /**
     * Rebuilds productList first, which may also send a store product request, then passes the
     * same raw JSON unquoted to script.
     */
    public static void onTalefunServerConfigSuccessCallback(String cache) {
        setProductList(cache);
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.onTalefunServerConfigSuccessCallback(%s)", cache));
            }
        });
    }

    /**
     * Builds a g_pay_step/g_pay_ret object and sends it as p_event; a JSON error only leaves
     * fields out, and the event is still sent.
     */
    private static void payFlowAnalytics(String payStepStr, String str) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("g_pay_step", payStepStr);
            dataJson.put("g_pay_ret", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsControl.sendEvent("p_event", dataJson.toString());
    }

    /**
     * Returns silently when HookInspect.isHooked is true, so neither the analytics step nor the
     * purchase happens; otherwise it remembers the id and starts the purchase with the fixed
     * "shop" tag.
     */
    public static void payForProduct(String product, String isAdsType) {
        try {
            if (HookInspect.isHooked(AppActivity.app)) {
                return;
            }
            payFlowAnalytics(payStep, retCorrent);
            purcahseShopItemId = product;
            GooglePay.payForProductWithId(product, "shop");
        } catch (Exception ee) {

        }
    }

    /**
     * Same pattern as payFlowAnalytics, but with the init-step field names.
     */
    private static void payInitFlowAnalytics(String payInitStep, String str) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("g_pay_init_step", payInitStep);
            dataJson.put("g_pay_init_ret", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsControl.sendEvent("p_event", dataJson.toString());
    }

    /**
     * Lets through at most one request per 5000 ms and only when productList holds products. For
     * example, with the last request at 10000 ms, a call at 12000 returns at once and one at 15000
     * proceeds.
     */
    public static void requestGoogleLocalData() {
        if ((System.currentTimeMillis() - lastInitTime) < retryTimeMilsec) {
            return;
        }
        if (productList == null) {
            return;
        }
        if (productList.isEmpty()) {
            return;
        }
        payInitFlowAnalytics(payInitRequestProduct, retCorrent);
        // Stamped before the request goes out, so retry threads measure their wait from this
        // moment.
        lastInitTime = System.currentTimeMillis();
        GooglePay.requestGoogleProducts(productList, groupIndex);
    }


    public static void requestTalefunServerData() {
        payInitFlowAnalytics(payInitRequestServerData, retCorrent);
        GooglePay.requestServerData();
    }

    /**
     * Reports a purchase at most once per orderId. The JSON needs orderId, productId and a
     * developerPayload string that is itself JSON with itemPrice and currency. Any missing field
     * or malformed JSON throws JSONException, which is swallowed, so nothing is reported and the
     * order is not marked.
     */
    public static void sendPurchaseEvent(String purchaseData) {
        try {
            JSONObject purchaseJson = new JSONObject(purchaseData);

            String orderId = purchaseJson.getString("orderId");

            SharedPreferences sharedPref = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);

            boolean hasLog = sharedPref.getBoolean(orderId, false);

            // Orders already reported stop here, so repeated success callbacks for one order
            // report only once.
            if (hasLog) {
                return;
            }

            // 解析时bf服务下发的订单支付信息
            JSONObject itemDetail = new JSONObject(purchaseJson.getString("developerPayload"));
            double doublePrice = itemDetail.getDouble("itemPrice");
            String currency = itemDetail.getString("currency");

            // Only productId goes into the extra parameters; price and currency are passed as
            // separate arguments.
            JSONObject paramsJsonObject = new JSONObject();
            paramsJsonObject.put("productId", purchaseJson.getString("productId"));
            String otherParamsJsonStr = paramsJsonObject.toString();

            // 调用上报
            AnalyticsControl.sendPurchaseEvent(AppActivity.app, doublePrice, currency, otherParamsJsonStr);

            // The order is marked only after reporting, so an earlier JSON failure leaves it
            // unmarked and a later callback can try again; commit writes synchronously.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(orderId, true);
            editor.commit();

            System.out.println("shern sendPurchaseEvent success price: " + doublePrice + ", currency: " + currency + ", otherParamJsonStr: " + otherParamsJsonStr);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends catalogue JSON straight into setProductList, the same path a server config takes,
     * without notifying script.
     */
    public static void setExcelInfoToInitGooglePay(String excelInfo) {
        setProductList(excelInfo);
    }

    /**
     * Logs the listener step and registers the callbacks through which the pay library reports
     * purchases, product answers and server-config answers.
     */
    public static void setPayListener() {
        payInitFlowAnalytics(payInitListenner, retCorrent);
        GooglePay.setPayListener(new OnPayListener() {
            @Override
            public void onPayCancel() {
                payFlowAnalytics(payCancelStep, retCorrent);
            }

            @Override
            public void onPayFailed(String errorMsg) {
                // Null becomes "" so the g_pay_ret field is still present in the event.
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "";
                }
                Log.d(TAG, "onPayFailed: " + errorMsg);
                payFlowAnalytics(payFailStep, errorMsg);
            }

            @Override
            public void onPaySuccess(String orderId) {
                // An empty value is logged as a failed success step, and nothing is reported or
                // sent to script.
                if (orderId == null || orderId.isEmpty()) {
                    Log.d(TAG, "onPaySuccess purchaseData error");
                    payFlowAnalytics(paySucStep, retFail);
                    return;
                }


                // The same string is parsed as purchase JSON by sendPurchaseEvent and then spliced
                // unquoted into the script call, so script receives it as an object literal.
                sendPurchaseEvent(orderId);

                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.purchaseSuccessCallback(" + orderId + ")");
                        } catch (Exception ee) {
                        }
                    }
                });
                payFlowAnalytics(paySucStep, retCorrent);
            }

            @Override
            public void onRequestProducts(ArrayList l) {
                if (l != null && l.size() != 0) {
                    isAlreadyGetLocalProduct = true;
                    payInitFlowAnalytics(payInitOnRequestProducts, retCorrent);
                    final ArrayList arrayList = l;
                    Log.d(TAG, "bvbarrayList: " + arrayList);
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.requestProductsCallback(%s)", arrayList.toString()));
                        }
                    });
                } else {
                    retryCount++;
                    // Past the limit, or after a successful answer, the empty answer is ignored
                    // and sends no analytics.
                    if (retryCount > maxRetryCount || isAlreadyGetLocalProduct) {

                    } else {
                        payInitFlowAnalytics(payInitOnRequestProducts, retFail);
                        Thread requestProductsRetryThread = new Thread(() -> {
                            try {
                                long currTime = System.currentTimeMillis();
                                // Sleeps out the rest of the window so requestGoogleLocalData does
                                // not drop the call. For example, a last request at 1000 ms and
                                // now 3000 ms gives a 3000 ms sleep; outside the window it sleeps
                                // 1 ms.
                                if (currTime - lastInitTime < retryTimeMilsec) {
                                    Thread.sleep(retryTimeMilsec - (currTime - lastInitTime));
                                } else {
                                    Thread.sleep(1);
                                }
                                // Can still return without requesting if productList is empty or
                                // another request went out during the sleep.
                                requestGoogleLocalData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        requestProductsRetryThread.start();
                    }
                }
            }

            @Override
            public void onSeverConfigDataFailed(String cache, String failMsg) {
                if (cache != null && !cache.equals("")) {
                    payInitFlowAnalytics(payInitOnSeverFailed, retUseCache);
                    onTalefunServerConfigSuccessCallback(cache);
                } else {
                    payInitFlowAnalytics(payInitOnSeverFailed, failMsg);
                    onTalefunServerConfigFailCallback();
                }
            }

            @Override
            public void onSeverConfigDataSuccess(String data) {
                // Success with null or empty data is turned into the failure callback for script.
                if (data != null && !data.equals("")) {
                    payInitFlowAnalytics(payInitOnSeverSuccess, retCorrent);
                    onTalefunServerConfigSuccessCallback(data);
                } else {
                    payInitFlowAnalytics(payInitOnSeverSuccess, retFail);
                    onTalefunServerConfigFailCallback();
                }
            }
        });
    }

    /**
     * Clears the catalogue first. A parse error partway through therefore leaves only the products
     * read before it and sends no store request. Each inAppProductInfo entry needs name, price,
     * payId, consumable and shopItemId, with consumable read as a string.
     */
    private static void setProductList(String result) {
        if (productList == null) {
            productList = new ArrayList<>();
        } else {
            productList.clear();
        }
        try {
            JSONObject dataJson = new JSONObject(result);
            JSONArray infoArray = dataJson.getJSONArray("inAppProductInfo");

            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject productJson = infoArray.getJSONObject(i);
                String productName = productJson.getString("name");
                double productPrice = productJson.getDouble("price");
                String payId = productJson.getString("payId");
                String consumable = productJson.getString("consumable");
                String shopItemId = productJson.getString("shopItemId");
                productList.add(new Product(productName, shopItemId, payId, consumable, productPrice));
            }
            // Subject to the 5000 ms throttle, so a config arriving soon after a previous request
            // does not send a new one.
            GooglePay3Bridge.requestGoogleLocalData();
        } catch (JSONException e) {
        }
    }

    public static void setReinitByPayFail() {
        reinitByPayFail = true;
    }
}
