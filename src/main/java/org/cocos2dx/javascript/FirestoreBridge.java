/*
 * Exposes static entry points that run FirestoreCenter document operations and report selected
 * results back to the script side. Every operation except checkDocExist returns early, without a
 * callback, unless FirestoreCenter reports a login. Write payloads arrive as JSON strings and are
 * first turned into maps with fastjson; a payload that does not parse to an object is dropped.
 * Results of the existence check, document creation, reads and setData are posted as script calls
 * through runOnGLThread, while delete, single-field, batch and increment updates only log their
 * outcome.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.firestore.FirestoreCenter;
import org.cocos2dx.javascript.firestore.dao.OnCheckAddListener;
import org.cocos2dx.javascript.firestore.dao.OnCheckSnapshotListener;
import org.cocos2dx.javascript.firestore.dao.OnDeleteDocListener;
import org.cocos2dx.javascript.firestore.dao.OnGetDocSnapshotListener;
import org.cocos2dx.javascript.firestore.dao.OnUpdateDocListener;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirestoreBridge {
    public final static String TAG = "wudi";

    /**
     * Returns null rather than throwing: both a fastjson parse error and a top-level value that is
     * not a map, such as an array, land in the catch block.
     */
    public static Map<String, Object> getMapValueByJsonStr(String jsonStr) {
        Map<String, Object> map = null;
        Log.d(TAG, jsonStr);
        try {
            Object obj = JSON.parse(jsonStr);
            map = (Map<String, Object>) obj;
        } catch (Exception e) {
        }
        return map;
    }

    public static void checkDocExist(){
        // Queries the server source directly and skips the login check the other operations make.
        FirestoreCenter.getInstance().checkDocExist(Source.SERVER, new OnCheckSnapshotListener() {
            @Override
            public void onCheckSnapshot(Object result) {
                // The result is unboxed as a Boolean and turned into a literal argument, so true
                // gives checkDocExistCallback(true).
                final boolean isExist = (boolean) result;
                String cpCallBackName = "talefun.SDKManager.fbManager.checkDocExistCallback(";
                String callName = isExist ? cpCallBackName + "true)" : cpCallBackName + "false)";
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Cocos2dxJavascriptJavaBridge.evalString(callName);
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        });
    }

    public static void deleteDoc(){
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        // The delete outcome is ignored and the script side gets no callback.
        FirestoreCenter.getInstance().deleteDoc(new OnDeleteDocListener() {
            @Override
            public void onDeleteDoc(boolean result) {
            }
        });
    }

    public static void createDoc(){
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        FirestoreCenter.getInstance().createDoc(new OnCheckAddListener() {
            @Override
            public void onCheckAdd(OnCheckAddListener.CheckResult result) {
                // Any result other than the three known values leaves the string empty, which
                // sends createDocCallback("").
                String str = "";
                if (result == OnCheckAddListener.CheckResult.Cancel){
                    str = "Cancel";
                } else if (result == OnCheckAddListener.CheckResult.Success){
                    str = "Success";
                } else if (result == OnCheckAddListener.CheckResult.Failed){
                    str = "Failed";
                }
                final String finalResult = str;
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The result is wrapped in escaped quotes so it reaches the script as
                            // a string argument.
                            Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.fbManager.createDocCallback(\"" + finalResult + "\")");
                        } catch (Exception ex) {
                        }
                    }
                });
                Log.d(TAG, str);
            }
        });
    }

    public static void getDoc() {
        Log.d(TAG, "getDoc");
        if (!FirestoreCenter.getInstance().isLogin()){
            Log.d(TAG, "return");
            return;
        }
        Log.d(TAG, "go on");
        FirestoreCenter.getInstance().getDocumentInfo(new OnGetDocSnapshotListener() {
            @Override
            public void getDocSnapshotListener(DocumentSnapshot documentSnapshot) {
                String json = "";
                // A missing snapshot and a document that does not exist are handled alike.
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    Map<String, Object> map = documentSnapshot.getData();
                    // The document's field map is serialized as a JSON object and later spliced
                    // unquoted as the callback argument.
                    JSONObject jsonObject = new JSONObject(map);
                    json = jsonObject.toString();
                    Log.d(TAG, json);
                } else {
                    // With an empty string the script call becomes getDocCallback() with no
                    // argument, so the script side receives undefined rather than an object.
                    json = "";
                    Log.d(TAG, "nulllll");
                }

                final String docJson = json;
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.fbManager.getDocCallback(" + docJson + ")");
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        });
    }

    public static void updateDoc(String key, String value) {
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        // Key and value are passed through as strings, and the outcome is only logged.
        FirestoreCenter.getInstance().updateDoc(key, value, new OnUpdateDocListener() {
            @Override
            public void onUpdateDoc(boolean result) {
                Log.d(TAG, "updateDoc = " + result);
            }
        });
    }

    public static void setData(String dataJson) {
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        Map<String, Object> mapValue = getMapValueByJsonStr(dataJson);
        Log.d(TAG, "setData mapValue = " + mapValue);
        // When the payload does not parse to a map, nothing is written and setDataCallback is
        // never called.
        if (mapValue != null) {
            FirestoreCenter.getInstance().setData(mapValue, new OnUpdateDocListener() {
                @Override
                public void onUpdateDoc(boolean result) {
                    Log.d(TAG, "setData = " + result);
                    String str = "";
                    // The boolean becomes a literal argument, so a successful write sends
                    // setDataCallback(true).
                    if (result){
                        str = "talefun.SDKManager.fbManager.setDataCallback(true)";
                    }else {
                        str = "talefun.SDKManager.fbManager.setDataCallback(false)";

                    }
                    final String callBackStr = str;
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Cocos2dxJavascriptJavaBridge.evalString(callBackStr);
                            } catch (Exception ex) {
                            }
                        }
                    });
                }
            });
        }

    }

    public static void updateDocByBatch(String dataJson) {
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        Map<String, Object> mapValue = getMapValueByJsonStr(dataJson);
        Log.d(TAG, "updateDocByBatch mapValue = " + mapValue);
        // Same parse-and-skip rule as setData, but here the outcome is only logged.
        if (mapValue != null) {
            FirestoreCenter.getInstance().updateDocByBatch(mapValue, new OnUpdateDocListener() {
                @Override
                public void onUpdateDoc(boolean result) {
                    Log.d(TAG, "updateDocByBatch = " + result);
                }
            });
        }

    }

    /**
     * Copies each element in order into an untyped list; a JSONException from get returns null
     * instead of a partial list.
     */
    public static ArrayList getArrayValueByJSONArray(JSONArray jsonArray) {
        try {
            ArrayList list  = new ArrayList() ;
            Object obj ;
            for (int index = 0; index < jsonArray.length(); index++) {
                obj = jsonArray.get(index);
                list.add(obj);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Map<String, Object> getMapValueByJSONObject(JSONObject jsonObject) {
        try {
            Iterator iterator = jsonObject.keys();
            Map<String, Object> map = new HashMap<>();
            while (iterator.hasNext()){
                String key = iterator.next().toString();
                // Every value must be readable as an int: 2.7 is stored as 2, and a non-numeric
                // value makes the whole method return null.
                int value = jsonObject.getInt(key);
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void incrementUpdate(String dataJson){
        if (!FirestoreCenter.getInstance().isLogin()){
            return;
        }
        // The parsed map is handed to incrementUpdate unchanged, and how its values are applied is
        // left to FirestoreCenter.
        Map<String, Object> mapValue = getMapValueByJsonStr(dataJson);
        if (mapValue != null){
            FirestoreCenter.getInstance().incrementUpdate(mapValue, new OnUpdateDocListener() {
                @Override
                public void onUpdateDoc(boolean result) {
                    Log.d(TAG, "incrementUpdate = " + result);
                }
            });
        }
    }
}
