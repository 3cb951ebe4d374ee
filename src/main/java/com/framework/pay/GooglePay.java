/*
 * Wraps the Play Billing client in a single shared instance that connects to the store, loads
 * product details, runs purchases and finishes them, and reports each outcome to one
 * OnPayListener. initPaySDK must run first with an Activity. It stores the context that later
 * builds the client and launches purchase screens, starts a timer whose callback times out product
 * requests and retries dropped connections, and opens the connection. Static flags carry state
 * between the public entry points and the asynchronous billing listeners; for example,
 * requestGoogleProducts sets waitingForConnection so that a finished setup resumes
 * loadProductDetails. Purchases arrive in purchasesListener, are matched to Product entries,
 * passed through b and c, and mapped to notifyPayResult codes. consumePurchase and finishPurchase
 * then acknowledge or consume them.
 */
package com.framework.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.vending.a_2;
import com.google.vending.b;
import com.google.vending.c;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.LocalDataManger;
import com.calbetor.lib.base.NetWorkHelper;
import com.calbetor.lib.base.NetWorkListener;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.TimerTools;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
   /**
    * Created lazily by getInstance and set back to null by destroy, so the next getInstance after
    * a destroy builds a fresh object with fresh listeners.
    */
   public static GooglePay instance = null;
   /**
    * Set only by initPaySDK, from an Activity parameter; launchBillingFlow and purchaseOnUiThread
    * cast it back to Activity. Null means the SDK was never initialised or was destroyed, and
    * several entry points return early on null.
    */
   public static Context appContext;
   /**
    * True from an accepted requestGoogleProducts until loadProductDetails delivers its product
    * list or timerCallback gives up; while true, further requestGoogleProducts calls are ignored.
    */
   public static boolean requestingProducts = false;
   /**
    * Set by startBillingConnection and cleared by the first onBillingSetupFinished, so only one
    * setup result per attempt is logged and triggers the subscription feature check.
    */
   public static boolean initializing = false;
   /**
    * Set when products are requested before the client is ready; onBillingSetupFinished clears it
    * and reloads product details.
    */
   public static boolean waitingForConnection;
   /**
    * Armed by each startBillingConnection; onBillingServiceDisconnected acts only while it is
    * armed and disarms it, so each attempt handles at most one disconnect.
    */
   public static boolean reconnecting;
   /**
    * Timer ticks counted while a product request is pending; it is compared with maxRetryCount and
    * reset to 0 on completion or timeout.
    */
   public static int retryCount = 0;
   public static int maxRetryCount = 35;
   /**
    * Set after a handled disconnect. timerCallback then reconnects, and startBillingConnection
    * clears the flag once an attempt actually starts.
    */
   public static boolean retryScheduled;
   /**
    * Ticks counted while retryScheduled is true; timerCallback reconnects when it passes 10 and
    * resets it.
    */
   public static int reconnectCount = 0;
   /**
    * Products whose billing flow launched successfully, keyed by shop item id. purchasesListener
    * looks them up by product id and removes them. The map is null until payForProductWithId
    * creates it and again after destroy.
    */
   public static Map<String, Product> productMap;
   /**
    * Built lazily by getBillingClient; only destroy touches the field directly, to end and drop
    * the connection.
    */
   public BillingClient billingClient;
   /**
    * True from startConnection until either billing listener callback runs; it stops
    * startBillingConnection from starting a second connection in the meantime.
    */
   public static boolean connecting = false;
   public static boolean requestingServerData = false;
   /**
    * When true, requestServerData reads the url_product_debug config entry instead of url_product.
    */
   public static boolean cnServer = false;
   /**
    * Codes passed to notifyPayResult. Only successCode and restoredCode reach onPaySuccess,
    * cancelCode reaches onPayCancel, and every other value, pendingCode included, reaches
    * onPayFailed.
    */
   public static int errorCode = -1;
   public static int cancelCode = -2;
   public static int successCode = 0;
   public static int pendingCode = -3;
   public static int restoredCode = 1;
   /**
    * Reset to false at each connection attempt and set to true only when the feature check after a
    * successful setup reports code 0.
    */
   public boolean subsSupported = false;

   public OnPayListener payListener = null;

   // Timer tick: gives up on a product request that takes too long and retries the billing connection
   public static OnCallBackListener timerCallback = new OnCallBackListener() {
      @Override
      public void onCallBack(String timerInfo) {
         // While a product request is pending, each tick adds one to retryCount. Starting from 0,
         // the 36th tick gives 36 > 35 and ends the wait. The listener then gets the JSON of
         // whatever SkuDetails values c.b_4 holds at that moment, which may be empty, and the flag
         // is cleared so a new request can start.
         if (GooglePay.isRequestingProducts()) {
            GooglePay.incrementRetryCount();
            if (GooglePay.getRetryCount() > GooglePay.getMaxRetryCount()) {
               GooglePay.logEvent("request_google", "6.1");
               GooglePay.setRequestingProducts(false);
               GooglePay.setRetryCount(0);
               if (GooglePay.getPayListenerOf(GooglePay.getGooglePay()) != null) {
                  ArrayList<String> googleSkuDetailsList = new ArrayList();
                  Iterator skuIterator = c.b_4.values().iterator();

                  while(skuIterator.hasNext()) {
                     SkuDetails skuDetail = (SkuDetails)skuIterator.next();
                     googleSkuDetailsList.add(skuDetail.getOriginalJson());
                  }

                  GooglePay.getPayListenerOf(GooglePay.getGooglePay()).onRequestProducts(googleSkuDetailsList);
               }
            }
         }

         // incrementReconnectCount runs before the check, so the 11th tick with a retry scheduled
         // reaches 11 > 10 and reconnects. If the client is already ready or connecting,
         // startBillingConnection does nothing and retryScheduled stays set, so the attempt
         // repeats 11 ticks later.
         if (GooglePay.isRetryScheduled()) {
            GooglePay.incrementReconnectCount();
            if (GooglePay.getReconnectCount() > 10) {
               GooglePay.setReconnectCount(0);
               GooglePay.connectBilling(GooglePay.getGooglePay());
            }
         } else {
            // Resetting here keeps ticks from an earlier scheduled retry from shortening the next
            // one.
            GooglePay.setReconnectCount(0);
         }

      }
   };
   public BillingClientStateListener billingStateListener = new BillingClientStateListener() {
      public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
         // Cleared before anything else so that a reconnect triggered from this callback or the
         // timer is not blocked by the in-progress guard.
         GooglePay.setConnecting(false);
         if (GooglePay.isInitializing()) {
            GooglePay.setInitializing(false);
            GooglePay.setRetryScheduled(false);
            // Response code 0 is the billing library's OK.
            if (billingResult.getResponseCode() == 0) {
               GooglePay.logEvent("init_google", "success");
               GooglePay.setSubsSupported(GooglePay.this, false);

               // If isFeatureSupported throws, subsSupported stays false and purchaseOnUiThread
               // rejects subscription products.
               try {
                  if (GooglePay.getBillingClientOf(GooglePay.this).isFeatureSupported("subscriptions").getResponseCode() == 0) {
                     GooglePay.setSubsSupported(GooglePay.this, true);
                  }
               } catch (Exception e) {
               }
            } else {
               GooglePay.logEvent("init_google", "failed:" + billingResult.getResponseCode());
            }
         }

         // This runs whether or not setup succeeded, so a pending product request always continues
         // into loadProductDetails after a setup result.
         if (GooglePay.isWaitingForConnection()) {
            GooglePay.setWaitingForConnection(false);
            GooglePay.logEvent("request_google", "2.2");
            GooglePay.reloadProductDetails();
         }

      }

      public void onBillingServiceDisconnected() {
         GooglePay.setConnecting(false);
         if (GooglePay.isReconnecting()) {
            GooglePay.setReconnecting(false);
            // A retry is scheduled only while appContext is set, so no reconnect loop starts after
            // destroy.
            if (!GooglePay.isRetryScheduled() && GooglePay.getAppContext() != null) {
               GooglePay.setRetryScheduled(true);
            }

            GooglePay.logEvent("init_google", "disconnected");
         }
      }
   };
   public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
      public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
         // Code 0 with a purchase list means the purchase flow returned results; each purchase is
         // handled on its own and can produce its own notification.
         if (billingResult.getResponseCode() == 0 && purchases != null) {
            ArrayList<a_2> googleServerDatas = new ArrayList(1);

            for(int i = 0; i < purchases.size(); ++i) {
               Purchase purchase = (Purchase)purchases.get(i);
               Product product = null;
               // Purchase state 1 is PURCHASED and 2 is PENDING in the billing library; any other
               // state is reported as an error.
               if (purchase.getPurchaseState() == 1) {
                  GooglePay.logEvent("step", "8");
                  String purchaseJson = purchase.getOriginalJson();
                  String signature = purchase.getSignature();

                  try {
                     JSONObject obj = new JSONObject(purchaseJson);
                     String productId = obj.getString("productId");
                     // Linear search of productMap values by product id. If productMap is null the
                     // NullPointerException is caught below, product stays null and the store's
                     // original JSON is used.
                     Iterator keyIterator = GooglePay.getProductMap().keySet().iterator();

                     while(keyIterator.hasNext()) {
                        String key = (String)keyIterator.next();
                        Product temp = (Product)GooglePay.getProductMap().get(key);
                        if (productId.equals(temp.getProductId())) {
                           product = temp;
                           break;
                        }
                     }

                     // Falls back to c.a_7 for purchases whose product was not launched through
                     // launchBillingFlow in this session.
                     if (product == null) {
                        product = c.a_7(productId);
                     }

                     if (null != product) {
                        // Removing the entry makes each productMap entry match at most one
                        // purchase.
                        if (GooglePay.getProductMap().containsKey(product.getShopItemId())) {
                           GooglePay.getProductMap().remove(product.getShopItemId());
                        }

                        purchaseJson = b.a(product, purchaseJson, c.a_8(product.getProductId()), signature);
                     }
                  } catch (Exception e) {
                  }

                  // If parsing failed above, purchaseJson is still the store's original JSON.
                  // Success is reported only when b.a returns a non-null a_2 for the final JSON.
                  a_2 googleServerData = b.a(purchaseJson);
                  if (null != googleServerData) {
                     googleServerDatas.add(googleServerData);
                     GooglePay.notifyPayResultFor(GooglePay.getGooglePay(), GooglePay.getSuccessCode(), purchaseJson);
                     // product may be null here; recordPurchaseAnalytics ignores null.
                     GooglePay.recordPurchaseFor(GooglePay.this, product);
                  }
               } else if (purchase.getPurchaseState() == 2) {
                  // pendingCode is not successCode, restoredCode or cancelCode, so notifyPayResult
                  // delivers this to onPayFailed with a message such as "PendingOrderId:" followed
                  // by the order id.
                  GooglePay.notifyPayResultFor(GooglePay.getGooglePay(), GooglePay.getPendingCode(), "PendingOrderId:" + purchase.getOrderId());
               } else {
                  GooglePay.notifyPayResultFor(GooglePay.getGooglePay(), GooglePay.getErrorCode(), "pay_code:UNSPECIFIED_STATE");
               }
            }

            // All accepted purchases from this callback go to b.a in one call after the loop.
            if (googleServerDatas.size() > 0) {
               b.a(GooglePay.getAppContext(), googleServerDatas);
            }
         } else if (billingResult.getResponseCode() == 1) {
            GooglePay.notifyPayResultFor(GooglePay.getGooglePay(), GooglePay.getCancelCode(), "pay_code:" + billingResult.getResponseCode() + ",pay_message:" + billingResult.getDebugMessage());
         } else {
            GooglePay.notifyPayResultFor(GooglePay.getGooglePay(), GooglePay.getErrorCode(), "pay_code:" + billingResult.getResponseCode() + ",pay_message:" + billingResult.getDebugMessage());
         }

      }
   };

   /**
    * The client is built once with appContext, so appContext must be set before the first call.
    * enablePendingPurchases lets pending purchases reach purchasesListener as state 2.
    */
   public final BillingClient getBillingClient() {
      if (this.billingClient == null) {
         this.billingClient = BillingClient.newBuilder(appContext).setListener(this.purchasesListener).enablePendingPurchases().build();
      }

      return this.billingClient;
   }

   /**
    * Opens the store's subscription page for the product's id and this package. It needs
    * productMap to be non-null, and an unknown shopId does nothing.
    */
   public static void skipGooglePlayDetail(String shopId) {
      Product product = (Product)productMap.get(shopId);
      if (product != null) {
         Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + product.getProductId() + "&package=" + appContext.getPackageName());
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         appContext.startActivity(intent);
      }

   }

   /**
    * Returns one JSON string per purchase in input order; a null input gives an empty list.
    */
   public ArrayList<String> toProductJsonList(List<Purchase> purchases) {
      ArrayList<String> productJsonList = new ArrayList();
      if (purchases != null) {
         for(int i = 0; i < purchases.size(); ++i) {
            Purchase purchase = (Purchase)purchases.get(i);
            String purchaseJson = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // A plain substring test on the raw JSON: purchases without a developerPayload text
            // are rewritten through b.a with the matching product's data.
            if (!purchaseJson.contains("developerPayload")) {
               try {
                  Iterator keyIterator = c.a_6.keySet().iterator();

                  while(keyIterator.hasNext()) {
                     String key = (String)keyIterator.next();
                     Product product = (Product)c.a_6.get(key);

                     // The break leaves only the inner loop, so every c.a_6 entry whose product id
                     // equals one of the purchase's SKUs rewrites purchaseJson again, starting
                     // from the previous rewrite.
                     for(int j = 0; j < purchase.getSkus().size(); ++j) {
                        if (product != null && ((String)purchase.getSkus().get(j)).equals(product.getProductId())) {
                           purchaseJson = b.a(product, purchaseJson, c.a_8(product.getProductId()), signature);
                           break;
                        }
                     }
                  }
               } catch (Exception e) {
                  // On an exception the purchase keeps whatever JSON it had when the exception
                  // occurred.
                  e.printStackTrace();
               }
            }

            productJsonList.add(purchaseJson);
         }
      }

      return productJsonList;
   }

   /**
    * Queries the client's purchase cache synchronously. The result is never null: it is empty when
    * appContext is null or nothing is owned.
    */
   public final List<Purchase> queryActivePurchases(boolean isSubs) {
      List<Purchase> activePurchases = new ArrayList();
      if (getInstance().appContext == null) {
         return (List)activePurchases;
      } else {
         BillingClient billingClient = this.getBillingClient();
         String skuType = isSubs ? "subs" : "inapp";
         Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
         List<Purchase> purchaseList = result.getPurchasesList();
         if (purchaseList != null) {
            for(int i = 0; i < purchaseList.size(); ++i) {
               Purchase purchase = (Purchase)purchaseList.get(i);
               // Only state 1 (PURCHASED) is kept, so pending purchases are left out.
               if (purchase.getPurchaseState() == 1) {
                  ((List)activePurchases).add(purchase);
               }
            }
         }

         return (List)activePurchases;
      }
   }

   /**
    * Example: code 0 calls onPaySuccess and logs "success", code 1 calls onPaySuccess and logs
    * "success_re", code -2 logs the message and calls onPayCancel, and code -1 or -3 logs it and
    * calls onPayFailed. With no listener set, nothing is logged or delivered.
    */
   public final void notifyPayResult(int code, String msg) {
      if (this.payListener != null) {
         if (successCode != code && restoredCode != code) {
            if (null == msg) {
               msg = "unknown error";
            }

            logEvent("error", msg);
            if (cancelCode == code) {
               this.payListener.onPayCancel();
            } else {
               this.payListener.onPayFailed(msg);
            }
         } else {
            this.payListener.onPaySuccess(msg);
            if (successCode == code) {
               logEvent("success", "success");
            } else {
               logEvent("success", "success_re");
            }
         }
      }

   }

   /**
    * Uses the SkuDetails from c.a_8 when present. Otherwise it queries the single SKU, typed subs
    * or inapp by the product, and launches from the result.
    */
   public final void startPurchase(Product product) {
      try {
         SkuDetails skuDetails = c.a_8(product.getProductId());
         if (null == skuDetails) {
            ArrayList<String> list = new ArrayList();
            list.add(product.getProductId());
            this.querySkuDetails(list, product.isSubProduct() ? "subs" : "inapp", new SkuDetailsCallback() {
               public void onSkuDetailsResult(List<SkuDetails> details, int responseCode, String msg) {
                  if (responseCode == 0) {
                     // Code 0 with an empty list means the store does not know the SKU, which is
                     // reported as an error rather than launching.
                     if (null == details || details.size() <= 0) {
                        GooglePay.notifyPayResultFor(GooglePay.this, GooglePay.getErrorCode(), "pay_message:no get googleSkuDetails");
                        return;
                     }

                     // The fetched details go to c.b first; the flow then launches with the first
                     // entry, since exactly one SKU was requested.
                     c.b(details);
                     GooglePay.launchBillingFlowFor(GooglePay.this, product, details.get(0));
                  } else {
                     GooglePay.notifyPayResultFor(GooglePay.this, GooglePay.getErrorCode(), "pay_code:" + responseCode + ",pay_message:no get googleSkuDetails");
                  }

               }
            });
         } else {
            this.launchBillingFlow(product, skuDetails);
         }
      } catch (Exception e) {
         // Only exceptions thrown before the asynchronous query returns are caught here; the
         // callback above reports its own failures.
         this.notifyPayResult(errorCode, "pay failed");
      }

   }

   /**
    * Must run on the UI thread with appContext being the Activity passed to initPaySDK, because
    * launchBillingFlow needs an Activity.
    */
   public final void launchBillingFlow(Product product, SkuDetails skuDetails) {
      logEvent("step", "6");
      BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
      int responseCode = this.getBillingClient().launchBillingFlow((Activity)appContext, billingFlowParams).getResponseCode();
      logEvent("step", "7");
      if (responseCode == 0) {
         // Code 0 only means the purchase screen opened. The product is remembered so that
         // purchasesListener can match the later result, which needs productMap to be non-null.
         productMap.put(product.getShopItemId(), product);
      } else {
         String msg = "";
         // Codes outside 1 to 7 leave msg as the empty string, which notifyPayResult passes on
         // unchanged because it is not null.
         switch(responseCode) {
         case 1:
            msg = "User pressed back or canceled a dialog";
            break;
         case 2:
            msg = "Network connection is down";
            break;
         case 3:
            msg = "Billing API version is not supported for the type requested";
            break;
         case 4:
            msg = "Requested product is not available for purchase";
            break;
         case 5:
            msg = "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest";
            break;
         case 6:
            msg = "Fatal error during the API action";
            break;
         case 7:
            msg = "Failure to purchase since item is already owned";
         }

         // Code 1 becomes cancelCode. Other codes are passed as they are and end in onPayFailed;
         // for example, 7 gives onPayFailed("Failure to purchase since item is already owned").
         if (responseCode == 1) {
            this.notifyPayResult(cancelCode, msg);
         } else {
            this.notifyPayResult(responseCode, msg);
         }
      }

   }

   /**
    * type 1 is the only type acted on. isUnconsumed chooses acknowledging, which keeps the item
    * owned, over consuming, which clears ownership so the item can be bought again.
    */
   public void finishPurchase(final String token, int type, boolean isUnconsumed) {
      if (1 == type) {
         if (isUnconsumed) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            this.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
               public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                  if (billingResult.getResponseCode() == 0) {
                     // b.a_6 receives the token only when acknowledging returns code 0; a failure
                     // is not retried here.
                     b.a_6(token);
                  }

               }
            });
         } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            this.getBillingClient().consumeAsync(consumeParams, new ConsumeResponseListener() {
               public void onConsumeResponse(BillingResult billingResult, String s) {
                  if (billingResult.getResponseCode() == 0) {
                     // s is the purchase token that the billing library hands back with the
                     // consume result.
                     b.a_6(s);
                  }

               }
            });
         }

      }
   }

   /**
    * Asynchronous; callback receives a non-null list together with the raw response code and debug
    * message.
    */
   public final void querySkuDetails(List<String> skuList, String itemType, final SkuDetailsCallback callback) {
      SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
      skuDetailsParamsBuilder.setSkusList(skuList).setType(itemType);
      this.getBillingClient().querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
         public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            // Replacing null with an empty list spares every callback a null check.
            if (null == skuDetailsList) {
               skuDetailsList = new ArrayList();
            }

            callback.onSkuDetailsResult((List)skuDetailsList, billingResult.getResponseCode(), billingResult.getDebugMessage());
         }
      });
   }

   /**
    * Does nothing while the client is ready or an attempt is in progress. Otherwise it arms the
    * flags that the two state listener callbacks consume, then starts the connection.
    */
   public final void startBillingConnection() {
      if (!this.getBillingClient().isReady() && !connecting) {
         this.subsSupported = false;
         connecting = true;
         logEvent("init_google", "start");
         initializing = true;
         reconnecting = true;
         retryScheduled = false;
         this.getBillingClient().startConnection(this.billingStateListener);
      }

   }

   public static void initPaySDK(Activity context) {
      if (context != null) {
         getInstance();
         // appContext must be assigned before startBillingConnection, because getBillingClient
         // builds the client from it.
         appContext = context;
         c.a(context);
         // The timer starts here, before the connection, and drives both the product request
         // timeout and connection retries.
         TimerTools.startTimer(timerCallback);
         getInstance().startBillingConnection();
         b.a(context);
         b.b(appContext);
      }
   }

   /**
    * Drops the context, listener, client and product map. requestingProducts,
    * requestingServerData, the retry counters and cnServer keep their values.
    */
   public static void destroy() {
      connecting = false;
      appContext = null;
      waitingForConnection = false;

      try {
         if (getInstance().billingClient != null) {
            // Exceptions from ending the connection are ignored so the rest of the teardown still
            // runs.
            getInstance().billingClient.endConnection();
         }
      } catch (Exception e) {
      }

      Map<String, Product> products = productMap;
      if (products != null) {
         products.clear();
      }

      productMap = null;
      // Clearing these before nulling instance matters only for callers still holding the old
      // object; the next getInstance creates a new one anyway.
      getInstance().billingClient = null;
      getInstance().payListener = null;
      instance = null;
      c.a_6();
   }

   public static boolean inspect(String googlePurchaseJson) {
      // Returns false without calling b.a_5 when the SDK is not initialised.
      return appContext == null ? false : b.a_5(googlePurchaseJson);
   }

   /**
    * Returns silently, with no listener callback, when shopId or appContext is null.
    */
   public static void payForProductWithId(String shopId, String orderId) throws JSONException {
      if (null != shopId) {
         if (null != appContext) {
            logEvent("step", "1");
            if (null == productMap) {
               productMap = new HashMap();
            }

            // An unknown shopId is reported as an error through notifyPayResult and stops the
            // purchase.
            final Product product = c.b(shopId);
            if (null == product) {
               getInstance().notifyPayResult(errorCode, "no get product");
               return;
            }

            logEvent("step", "2");
            product.setScene(orderId);
            Bundle bundle = product.getBaseBundle(c.a_8(product.getProductId()));
            // The submit event carries the current count from b.a_7; recordPurchaseAnalytics later
            // sends that count plus one.
            bundle.putInt("sdk_purchase_count", b.a_7(appContext));
            bundle.putString("sdk_group", c.b);
            AnalyticsControl.sendThinkingDataEvent("sdk_purchase_submit", bundle);
            // Hands off to the UI thread, where connection and subscription checks run before the
            // purchase starts.
            getInstance().purchaseOnUiThread(product);
         }

      }
   }

   public static void requestOwnOrder(Activity context, String[] tokens) {
      b.a(context, tokens);
   }

   public static boolean isSubsSupported(GooglePay mGooglePay) {
      return mGooglePay.subsSupported;
   }

   public static boolean supportSubs() {
      return getInstance().subsSupported;
   }

   /**
    * Finishes a purchase from its JSON. Any parse failure, or a product that cannot be found (null
    * causes an exception), returns before finishPurchase and b.a run.
    */
   public static void consumePurchase(String purchaseJson) {
      String purchaseToken = "";
      int type = 1;
      String orderId = "";
      boolean acknowledged = false;

      try {
         JSONObject m = new JSONObject(purchaseJson);
         purchaseToken = m.getString("purchaseToken");
         // orderId holds the purchaseTime field as text, and that value is what b.a receives
         // below.
         orderId = m.getString("purchaseTime");
         int purchaseState = m.getInt("purchaseState");
         String productId = m.getString("productId");
         Product product;
         // With a developerPayload the product is found by the shopItemId inside that nested JSON;
         // without it, by product id through c.a_7.
         if (m.has("developerPayload")) {
            String developerPayload = m.getString("developerPayload");
            JSONObject appData = new JSONObject(developerPayload);
            String scene = appData.getString("shopItemId");
            product = c.b(scene);
         } else {
            product = c.a_7(productId);
         }

         // Non-consumable products are acknowledged and consumable ones consumed, since this value
         // becomes finishPurchase's isUnconsumed.
         acknowledged = !product.isConsumable();
         // purchaseState 4 sets type 2, which finishPurchase ignores, but b.a below still runs.
         if (purchaseState == 4) {
            type = 2;
         }
      } catch (Exception e) {
         return;
      }

      getInstance().finishPurchase(purchaseToken, type, acknowledged);
      b.a(appContext, orderId, acknowledged);
   }

   public static void useCnServer() {
      // Must be called before requestServerData to have an effect, because the URL is chosen when
      // the request starts.
      cnServer = true;
   }

   public static boolean setRequestingServerData(boolean requestingServerData) {
      return GooglePay.requestingServerData = requestingServerData;
   }

   public static void setPayListener(OnPayListener payListener) {
      getInstance().payListener = payListener;
   }

   /**
    * Posts an empty JSON object to the configured product URL. A call made while a request is in
    * flight is ignored; both callbacks clear the flag.
    */
   public static void requestServerData() {
      if (!requestingServerData) {
         requestingServerData = true;
         logEvent("request_server", "start");
         JSONObject data = new JSONObject();
         getInstance();
         String url = Tools.getConfigUrl(appContext, "url_product");
         if (cnServer) {
            getInstance();
            url = Tools.getConfigUrl(appContext, "url_product_debug");
         }

         // The config URL passes through NetWorkHelper.log1 before it is used.
         url = NetWorkHelper.log1(url);
         NetWorkHelper.makeHttpPostRequest(appContext, url, data, new NetWorkListener() {
            public void onRequestSuccess(String data) {
               GooglePay.setRequestingServerData(false);
               GooglePay.logEvent("request_server", "success");
               c.a(data);
               if (GooglePay.getPayListenerOf(GooglePay.getGooglePay()) != null) {
                  GooglePay.getPayListenerOf(GooglePay.getGooglePay()).onSeverConfigDataSuccess(data);
               }

            }

            public void onRequestFailed(int code, String msg) {
               GooglePay.setRequestingServerData(false);
               GooglePay.logEvent("request_server", "failed");
               // On failure the listener still gets the data from c.a_5 alongside the error
               // message, after c.b_4 runs.
               c.b_4();
               String data = c.a_5();
               if (GooglePay.getPayListenerOf(GooglePay.getGooglePay()) != null) {
                  GooglePay.getPayListenerOf(GooglePay.getGooglePay()).onSeverConfigDataFailed(data, msg);
               }

            }
         });
      }

   }

   /**
    * Stores the product list and group before loading, because loadProductDetails and the
    * analytics events read them from c.
    */
   public static void requestGoogleProducts(List<Product> productList, String group) {
      if (!requestingProducts) {
         requestingProducts = true;
         logEvent("request_google", "1");
         c.a(productList);
         c.b = group;
         // If the client is not ready, waitingForConnection makes onBillingSetupFinished start the
         // load once setup completes.
         if (getInstance().getBillingClient().isReady()) {
            logEvent("request_google", "2");
            loadProductDetails();
         } else {
            logEvent("request_google", "2.1");
            waitingForConnection = true;
            getInstance().startBillingConnection();
         }

         // Sent for every accepted request, even while the load waits for a connection.
         sendActiveEvents();
      }

   }

   public static String getGoogleLocalData() {
      return c.b_5();
   }

   public static String getServerData() {
      return c.a_5();
   }

   /**
    * Subscriptions first, then in-app items, each turned into JSON by toProductJsonList;
    * synchronous, and empty when appContext is null.
    */
   public static ArrayList<String> getOwnedProducts() {
      ArrayList<String> productJsonList = new ArrayList();
      List<Purchase> activePurchases = getInstance().queryActivePurchases(true);
      List tmp = getInstance().toProductJsonList(activePurchases);
      productJsonList.addAll(tmp);
      activePurchases = getInstance().queryActivePurchases(false);
      tmp = getInstance().toProductJsonList(activePurchases);
      productJsonList.addAll(tmp);
      return productJsonList;
   }

   /**
    * Passes the raw Purchase objects of active subscriptions rather than JSON, and only when a
    * listener is set.
    */
   @Deprecated
   public static void querySubsProducts(ArrayList<String> list) {
      List productJsonList = new ArrayList();
      if (getInstance().payListener != null) {
         List<Purchase> purchases = getInstance().queryActivePurchases(true);
         if (purchases != null) {
            productJsonList.addAll(purchases);
         }

         getInstance().payListener.onQuerySubsProducts((List)productJsonList);
      }

   }

   // Reports owned purchases that are still unverified and consumes or acknowledges verified ones
   public final void restorePurchases() {
      // Subscriptions and in-app purchases are merged into one list, subscriptions first, and
      // handled in that order.
      List<Purchase> activeSubs = queryActivePurchases(true);
      if (null == activeSubs) {
         activeSubs = new ArrayList();
      }

      List<Purchase> activeProducts = queryActivePurchases(false);
      if (null != activeProducts) {
         ((List)activeSubs).addAll(activeProducts);
      }

      for(int i = 0; i < ((List)activeSubs).size(); ++i) {
         Purchase purchase = (Purchase)((List)activeSubs).get(i);
         String purchaseJson = purchase.getOriginalJson();
         String signature = purchase.getSignature();
         // A substring test on the raw JSON chooses between the two restore paths.
         if (purchaseJson.contains("acknowledged")) {
            // A stored a_2 found by purchase time replaces the JSON with its field a; otherwise
            // the JSON is rewritten from matching c.a_6 products, as in toProductJsonList.
            a_2 googleServerData = b.a(purchase.getPurchaseTime());
            if (null != googleServerData) {
               purchaseJson = googleServerData.a.toString();
            } else {
               Iterator keyIterator = c.a_6.keySet().iterator();

               while(keyIterator.hasNext()) {
                  String key = (String)keyIterator.next();
                  Product product = (Product)c.a_6.get(key);

                  for(int j = 0; j < purchase.getSkus().size(); ++j) {
                     if (product != null && ((String)purchase.getSkus().get(j)).equals(product.getProductId())) {
                        purchaseJson = b.a(product, purchaseJson, c.a_8((String)purchase.getSkus().get(j)), signature);
                        break;
                     }
                  }
               }
            }

            // When b.b rejects the JSON the purchase is reported as restored. When it accepts it
            // and the purchase is not yet acknowledged, it is finished through consumePurchase. An
            // accepted and acknowledged purchase produces nothing.
            if (!b.b(purchaseJson)) {
               this.notifyPayResult(restoredCode, purchaseJson);
            } else if (!purchase.isAcknowledged()) {
               consumePurchase(purchaseJson);
            }
         } else {
            // In this path the original JSON is finished when b.b accepts it. Separately, a
            // restored notification is sent when a stored a_2 exists with field a_6 equal to 0.
            if (b.b(purchase.getOriginalJson())) {
               try {
                  consumePurchase(purchase.getOriginalJson());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            a_2 googleServerData = b.a(purchase.getPurchaseTime());
            if (googleServerData != null && googleServerData.a_6 == 0) {
               this.notifyPayResult(restoredCode, googleServerData.a.toString());
            }
         }
      }

   }

   /**
    * Restores owned purchases first, so restored notifications arrive before the product list. It
    * then chains the in-app and subscription queries; a failed in-app query is only logged and
    * does not stop the subscription query.
    */
   public static void loadProductDetails() {
      getInstance().restorePurchases();
      logEvent("request_google", "3");
      getInstance().querySkuDetails((List)c.a(), "inapp", new SkuDetailsCallback() {
         public void onSkuDetailsResult(List<SkuDetails> details, int responseCode, String msg) {
            c.b(details);
            GooglePay.logEvent("request_google", "4");
            if (responseCode != 0) {
               GooglePay.logEvent("request_google", "4.1:" + responseCode);
            }

            GooglePay.querySkuDetailsFor(GooglePay.getGooglePay(), c.b(), "subs", new SkuDetailsCallback() {
               public void onSkuDetailsResult(List<SkuDetails> details, int responseCode, String msg) {
                  GooglePay.logEvent("request_google", "5");
                  if (responseCode != 0) {
                     GooglePay.logEvent("request_google", "5.1:" + responseCode);
                  }

                  c.b(details);
                  // The listener gets the JSON of every SkuDetails value in c.b_4 after both
                  // queries, not only the ones just fetched.
                  ArrayList<String> googleSkuDetailsList = new ArrayList();
                  Iterator skuIterator = c.b_4.values().iterator();

                  while(skuIterator.hasNext()) {
                     SkuDetails skuDetail = (SkuDetails)skuIterator.next();
                     googleSkuDetailsList.add(skuDetail.getOriginalJson());
                  }

                  GooglePay.logEvent("request_google", "6");
                  // Clearing these ends the request for timerCallback and lets the next
                  // requestGoogleProducts start.
                  GooglePay.setRequestingProducts(false);
                  GooglePay.setRetryCount(0);
                  if (GooglePay.getPayListenerOf(GooglePay.getGooglePay()) != null) {
                     GooglePay.getPayListenerOf(GooglePay.getGooglePay()).onRequestProducts(googleSkuDetailsList);
                  }

               }
            });
         }
      });
   }

   /**
    * sdk_purchase_active goes out on each call, while sdk_purchase_activeOnce goes out only while
    * LocalDataManger's first-tracking flag is set, which is cleared first.
    */
   public static void sendActiveEvents() {
      Bundle bundle = new Bundle();
      bundle.putString("sdk_group", c.b);
      AnalyticsControl.sendThinkingDataEvent("sdk_purchase_active", bundle);
      if (LocalDataManger.getInstance().isFirstPurchaseTracking()) {
         LocalDataManger.getInstance().setFirstPurchaseTracking(false);
         bundle = new Bundle();
         bundle.putString("sdk_group", c.b);
         AnalyticsControl.sendThinkingDataEvent("sdk_purchase_activeOnce", bundle);
      }

   }

   /**
    * Example: if b.a_7 returns 2, the stored sum is 4.99 and the price is 1.99, the count becomes
    * 3 and the sum 6.98, both saved and sent. Exceptions are swallowed, so analytics never affects
    * the purchase result.
    */
   public final void recordPurchaseAnalytics(Product product) {
      if (product != null) {
         try {
            int purchaseCount = b.a_7(appContext) + 1;
            double purchaseSum = LocalDataManger.getInstance().getPurchaseSum() + product.getPriceUsd();
            LocalDataManger.getInstance().setPurchaseCount(purchaseCount);
            LocalDataManger.getInstance().setPurchaseSum(purchaseSum);
            Bundle bundle = product.getBaseBundle(c.a_8(product.getProductId()));
            bundle.putInt("sdk_purchase_count", purchaseCount);
            bundle.putString("sdk_group", c.b);
            AnalyticsControl.sendThinkingDataEvent("sdk_purchase_success", bundle);
            JSONObject userProperties = new JSONObject();
            userProperties.put("sdk_purchase_sum", Tools.double2float(purchaseSum));
            userProperties.put("sdk_purchase_count", purchaseCount);
            AnalyticsControl.setUserProperties(appContext, userProperties);
         } catch (Exception e) {
         }
      }

   }

   public final void purchaseOnUiThread(final Product product) {
      logEvent("step", "3");
      ((Activity)appContext).runOnUiThread(new Runnable() {
         public void run() {
            // If the client is not ready, a connection is started and the purchase fails at once
            // with "not connect pay"; the caller must try again after connecting.
            if (!GooglePay.getBillingClientOf(GooglePay.this).isReady()) {
               GooglePay.connectBilling(GooglePay.this);
               GooglePay.notifyPayResultFor(GooglePay.this, GooglePay.getErrorCode(), "not connect pay");
            } else {
               GooglePay.logEvent("step", "4");
               // Subscription products are refused when the last successful setup did not confirm
               // subscription support.
               if (product.isSubProduct() && !GooglePay.isSubsSupported(GooglePay.this)) {
                  GooglePay.notifyPayResultFor(GooglePay.this, GooglePay.getErrorCode(), "not support Sub");
               } else {
                  GooglePay.logEvent("step", "5");
                  GooglePay.startPurchaseFor(GooglePay.this, product);
               }
            }

         }
      });
   }

   public static boolean isRequestingProducts() {
      return requestingProducts;
   }

   public static boolean setRequestingProducts(boolean requestingProducts) {
      return GooglePay.requestingProducts = requestingProducts;
   }

   public static boolean isInitializing() {
      return initializing;
   }

   public static boolean setInitializing(boolean initializing) {
      return GooglePay.initializing = initializing;
   }

   public static boolean isWaitingForConnection() {
      return waitingForConnection;
   }

   public static boolean setWaitingForConnection(boolean waitingForConnection) {
      return GooglePay.waitingForConnection = waitingForConnection;
   }

   public static boolean isReconnecting() {
      return reconnecting;
   }

   public static boolean setReconnecting(boolean reconnecting) {
      return GooglePay.reconnecting = reconnecting;
   }

   public static int getRetryCount() {
      return retryCount;
   }

   public static int setRetryCount(int retryCount) {
      return GooglePay.retryCount = retryCount;
   }

   /**
    * Returns the value before the increment; the timer ignores the return value and reads the
    * count afterwards.
    */
   public static int incrementRetryCount() {
      return retryCount++;
   }

   public static int getMaxRetryCount() {
      return maxRetryCount;
   }

   public static boolean isRetryScheduled() {
      return retryScheduled;
   }

   public static boolean setRetryScheduled(boolean retryScheduled) {
      return GooglePay.retryScheduled = retryScheduled;
   }

   public static int getReconnectCount() {
      return reconnectCount;
   }

   public static int setReconnectCount(int reconnectCount) {
      return GooglePay.reconnectCount = reconnectCount;
   }

   /**
    * Also returns the pre-increment value, like incrementRetryCount.
    */
   public static int incrementReconnectCount() {
      return reconnectCount++;
   }

   /**
    * Creates the instance on first use and again after destroy has cleared it.
    */
   public static GooglePay getInstance() {
      if (instance == null) {
         instance = new GooglePay();
      }

      return instance;
   }

   /**
    * Static forwarder to the instance method; the other helpers taking a GooglePay parameter below
    * also forward to the instance passed in.
    */
   public static BillingClient getBillingClientOf(GooglePay mGooglePay) {
      return mGooglePay.getBillingClient();
   }

   public static void reloadProductDetails() {
      loadProductDetails();
   }

   public static Context getAppContext() {
      return appContext;
   }

   public static void notifyPayResultFor(GooglePay mGooglePay, int code, String msg) {
      mGooglePay.notifyPayResult(code, msg);
   }

   public static void startPurchaseFor(GooglePay mGooglePay, Product product) {
      mGooglePay.startPurchase(product);
   }

   public static void launchBillingFlowFor(GooglePay mGooglePay, Product product, SkuDetails skuDetails) {
      mGooglePay.launchBillingFlow(product, skuDetails);
   }

   public static void recordPurchaseFor(GooglePay mGooglePay, Product product) {
      mGooglePay.recordPurchaseAnalytics(product);
   }

   /**
    * Raw map, null before payForProductWithId first runs and after destroy.
    */
   public static Map getProductMap() {
      return productMap;
   }

   public static GooglePay getGooglePay() {
      return getInstance();
   }

   public static OnPayListener getPayListenerOf(GooglePay mGooglePay) {
      return mGooglePay.payListener;
   }

   public static void connectBilling(GooglePay mGooglePay) {
      mGooglePay.startBillingConnection();
   }

   public static void querySkuDetailsFor(GooglePay mGooglePay, List skuList, String itemType, SkuDetailsCallback callback) {
      mGooglePay.querySkuDetails(skuList, itemType, callback);
   }

   public static boolean setConnecting(boolean connecting) {
      return GooglePay.connecting = connecting;
   }

   public static int getCancelCode() {
      return cancelCode;
   }

   public static int getErrorCode() {
      return errorCode;
   }

   public static int getPendingCode() {
      return pendingCode;
   }

   public static int getSuccessCode() {
      return successCode;
   }

   public static boolean setSubsSupported(GooglePay mGooglePay, boolean subsSupported) {
      return mGooglePay.subsSupported = subsSupported;
   }

   public static OnPayListener getCurrentPayListener() {
      return getInstance().payListener;
   }

   /**
    * Wraps one key and value in a JSON object and sends it as a p_event; for example,
    * logEvent("step", "6") sends {"step":"6"}. Failures are ignored.
    */
   public static void logEvent(String key, String value) {
      try {
         JSONObject data = new JSONObject();
         data.put(key, value);
         AnalyticsControl.sendEvent("p_event", data.toString());
      } catch (Exception e) {
      }

   }

   /**
    * Results from querySkuDetails. details is never null, and responseCode 0 means the query
    * succeeded.
    */
   public interface SkuDetailsCallback {
      void onSkuDetailsResult(List<SkuDetails> details, int responseCode, String debugMessage);
   }
}
