/*
 * Connects a Cocos2d-x JavaScript game layer to a native purchase layer reached through Dc. The
 * static entry points forward product lookups, purchases, consumption and owned-product queries to
 * Dc. Results come back through the Ec listener that start() registers, are posted to the GL
 * thread, and are run as JavaScript calls on talefun.SDKManager. Each successful payment is also
 * sent to analytics once per orderId, with that orderId recorded in SharedPreferences.
 * payForProduct writes mCurrency and sendPurchaseEvent later reads it.
 */
package org.cocos2dx.javascript;

import android.content.SharedPreferences;

import com.plugin.analytics.AnalyticsControl;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Dc;
import unnamed.Ec;
import unnamed.Se;

public class GooglePayBridge {
    /**
     * Created on the first getInstance call; init is the only instance method, and every other
     * member is static.
     */
    public static GooglePayBridge mInstance = null;
    /**
     * Holds the currency from the latest payForProduct call, starting as USD, so a purchase event
     * reports that currency rather than one read from the order.
     */
    public static String mCurrency = "USD";
    public static String getPayConfig()
    {

        // The text from Dc is logged and then returned unchanged.
        String result = Dc.getPayConfig();
        System.out.println("getPayConfig: " + result);
        return result;
    }

    public static GooglePayBridge getInstance() {
        if(mInstance == null){
            mInstance = new GooglePayBridge();
        }
        return mInstance;
    }

    public void init()
    {
        Dc.b(AppActivity.app, true);
    }

    public static void start(){
        // Only onRequestProducts and onPaySuccess forward anything; the other callbacks are empty,
        // so failures, cancels and upload results never reach JavaScript.
        Dc.a(new Ec() {
            @Override
            public void onRequestProducts(final ArrayList arrayList) {
                System.out.println("bvbarrayList: "+arrayList);
                // The Cocos2d-x JavaScript engine is called from the GL thread, so the callback is
                // posted there instead of being evaluated on the listener's thread.
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // ArrayList.toString renders "[e1, e2]" with each element's own text
                        // inserted unquoted, so the list is passed to JavaScript as a literal
                        // expression.
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.requestProductsCallback(%s)", arrayList.toString()));

                    }
                });
            }

            @Override
            public void onPaySuccess(final String data) {
                // Analytics is sent on the listener's thread before the JavaScript callback is
                // queued.
                sendPurchaseEvent(data);
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        try{
                            // The payment data is pasted as a raw JavaScript argument, and any
                            // exception thrown here is swallowed.
                            Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.purchaseSuccessCallback("+data+")");
                        }catch (Exception e)
                        {

                        }
                    }
                });
            }

            @Override
            public void onPayFailed(String message) {

            }

            @Override
            public void onPayCancel() {

            }

            @Override
            public void onQuerySubsProducts(ArrayList products) {

            }

            @Override
            public void onConfigData(String config) {

            }

            @Override
            public void onConfigDataFailed(String message) {

            }

            @Override
            public void onOrderUploaded() {

            }

            @Override
            public void onOrderUploadedFailed() {

            }
        });
    }

    /**
     * Written on the worker thread below and read when the posted Runnable runs on the GL thread.
     */
    public static String querySubData="";
    public static void getOwnedProducts(){
        // The query runs on a new thread, and its result is handed to the GL thread afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {

                querySubData = Dc.getOwnedProducts().toString();
                System.out.println("querySubData: "+querySubData);
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.onQuerySubsProducts("+querySubData+")"));
                    }
                });
            }
        }).start();
    }

    public static void payForProduct(String productId,boolean subs,String scence,String currency,float price,float cash) throws JSONException {
        // When Se.o(app) is true, the method returns with no purchase and no callback.
        if(Se.o(AppActivity.app))return;
        System.out.println("payForProduct: "+productId+", subs: "+subs+", scene: "+scence+", currency: "+currency+", itemPrice: "+price+", itemRevenue: "+ cash);
        // Stored before the purchase starts, so the later onPaySuccess event reports this
        // currency.
        mCurrency = currency;
        Dc.payForProduct(productId,subs,scence,currency,price,cash);
    }

    /**
     * Each argument is a JSON object such as {"idList":["a","b"]}, which becomes the list [a, b];
     * malformed JSON or a missing idList throws, the exception is swallowed, and Dc.a is never
     * called.
     */
    public static void requestProducts(String productIds, String subIds){
            try {
                ArrayList<String> listProduct = null;
                JSONObject jsonObjProduct = new JSONObject(productIds);
                JSONArray jsonArrayProduct = jsonObjProduct.getJSONArray("idList");
                if(jsonArrayProduct!=null) {
                    listProduct = new ArrayList();
                    for (int i = 0; i < jsonArrayProduct.length(); i++) {
                        listProduct.add(jsonArrayProduct.getString(i));
                    }
                }
                ArrayList<String> listSub = null;
                JSONObject jsonObjSub = new JSONObject(subIds);
                JSONArray jsonArraySub = jsonObjSub.getJSONArray("idList");
                if(jsonArraySub!=null) {
                    listSub = new ArrayList();
                    for (int i = 0; i < jsonArraySub.length(); i++) {
                        listSub.add(jsonArraySub.getString(i));
                    }
                }

                System.out.println("bvbarrayList listProduct"+listProduct);
                System.out.println("bvbarrayList listSub"+listSub);

                Dc.a(listProduct,listSub);
            } catch (Exception e) {
            }
    }

    public static void consumePurchase(String purchase, boolean option){
        Dc.consumePurchase(purchase, option);
    }

    /**
     * Name of the preferences file whose keys are reported orderIds, each set to true.
     */
    public static String mSharedPreferencesTag = "TalefunBFPurchaseEvent";
    public static void sendPurchaseEvent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // The data needs orderId, productId and developerPayload, a JSON string holding
            // itemPrice; any missing field throws JSONException, so nothing is sent or recorded.
            String orderId = json.getString("orderId");
            SharedPreferences sp = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, 0);
            // each order is reported to analytics only once
            if (sp.getBoolean(orderId, false)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json.getString("developerPayload"));
            double itemPrice = jsonObject.getDouble("itemPrice");

            JSONObject productJson = new JSONObject();
            productJson.put("productId", json.getString("productId"));
            // The content sent to analytics is only {"productId":"..."}.
            String contentsJsonString = productJson.toString();
            AnalyticsControl.sendPurchaseEvent(AppActivity.app, itemPrice,
                    mCurrency, contentsJsonString);

            SharedPreferences.Editor editor = sp.edit();

            editor.putBoolean(orderId, true);

            // The flag is written only after the analytics call returns, so a throw before this
            // point leaves the order unmarked and it can be reported again.
            editor.commit();
        } catch (JSONException e) {

        }
    }

}
