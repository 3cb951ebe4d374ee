/*
 * Connects the Facebook SDK login flow to the game's JavaScript layer and to Firebase sign-in. A
 * single lazily built instance registers one login callback on a CallbackManager, and activity
 * results passed to onActivityResult reach that callback, which ends in checkResult. On success
 * checkResult caches the Facebook id, name and picture URL in static fields, queues
 * fbLoginCallback for JavaScript and asks FirestoreCenter to sign in with the token;
 * AuthFirebaseCallback reports that outcome as a second script call. Every script runs on the
 * Cocos GL thread, and exceptions thrown while evaluating it are swallowed.
 */
package org.cocos2dx.javascript.facebook;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.firestore.FirestoreCenter;
import org.cocos2dx.javascript.firestore.dao.OnLoginListener;
import org.cocos2dx.javascript.firestore.dao.OnLogoutListener;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class FBGameServiceBridge {

    /**
     * Created on first use by getCallbackManager; the login callback is registered on it in init
     * and the activity results go to it in onActivityResult, so both must use this one object.
     */
    private CallbackManager callbackManager;

    private static FBGameServiceBridge mInstance = null;
    //get instance
    public static FBGameServiceBridge getInstance() {
        if (mInstance == null) {
            // mInstance is assigned before init runs because init calls getInstance itself; in the
            // opposite order each nested call would still see null, build another instance and
            // recurse without end.
            mInstance = new FBGameServiceBridge();
            mInstance.init();
        }

        return mInstance;
    }

    /**
     * Filled from FirestoreCenter's user id by AuthFirebaseCallback; the three Facebook fields
     * below are filled by checkResult on a successful login and sent to JavaScript with it.
     */
    public static String firebaseID = "";
    private static String facebookID = "";
    private static String facebookName = "";
    private static String facebookIconUrl = "";


    private void init() {

        // A dialog started by FacebookLogin ends in one of the three methods below, and each hands
        // its outcome to checkResult.
        LoginManager.getInstance().registerCallback(FBGameServiceBridge.getInstance().getCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Profile profile = Profile.getCurrentProfile();
                        // Right after login the profile may not be loaded yet, and checkResult
                        // reads it, so the success report waits for a profile change instead.
                        if (profile == null) {
                            mProfileTracker = new ProfileTracker() {
                                @Override
                                public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                                    if (currentProfile != null) {
                                        mProfileTracker.stopTracking();
                                    }
                                    //登錄成功
                                    FBGameServiceBridge.getInstance().checkResult(OnLoginCallBackData.LoginResult.Success);
                                }
                            };

                        } else {
                            Log.d("wudi",profile.getFirstName());
                            //登錄成功
                            FBGameServiceBridge.getInstance().checkResult(OnLoginCallBackData.LoginResult.Success);
                        }
                    }

                    @Override
                    public void onCancel() {
                        //登錄取消
                        FBGameServiceBridge.getInstance().checkResult(OnLoginCallBackData.LoginResult.Cancel);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        //登錄失敗
                        FBGameServiceBridge.getInstance().checkResult(OnLoginCallBackData.LoginResult.Failed);
                    }

                    // Kept in a field of the anonymous callback so the tracker's own change
                    // handler can reach it and stop it.
                    private ProfileTracker mProfileTracker;

                });

    }


    /**
     * Only Success does more than pick the string for fbLoginCallback: it caches the profile and,
     * when the token is still valid, starts a Firebase sign-in whose result arrives later through
     * AuthFirebaseCallback.
     */
    public void checkResult(OnLoginCallBackData.LoginResult result) {
        String resultStr = "";
        if (result.equals(OnLoginCallBackData.LoginResult.Success)) {
            resultStr = "Success";

            // Null for a missing or expired token; the profile is still cached and "Success" still
            // sent, but no Firebase sign-in starts and AuthFirebaseCallback is not called.
            AccessToken token = getFacebookAccessToken();

            Profile profile = Profile.getCurrentProfile();

            facebookID = profile.getId();
            facebookName = profile.getName();
            facebookIconUrl = profile.getProfilePictureUri(132,132).toString();

            Log.d("wudi","facebookIconUrl:"+facebookIconUrl);
            Log.d("wudi","facebookID:"+facebookID);
            Log.d("wudi","facebookName:"+facebookName);
            Log.d("wudi","token:"+token);
            if (token != null) {
                FirestoreCenter.getInstance().loginWithFacebook(token, new OnLoginListener() {
                    @Override
                    public void onLogin(boolean bIsSuccess) {
                        AuthFirebaseCallback(bIsSuccess);
                    }
                });
            }


        } else if (result.equals(OnLoginCallBackData.LoginResult.Failed)) {
            resultStr = "Failed";
        } else if (result.equals(OnLoginCallBackData.LoginResult.Cancel)) {
            resultStr = "Cancel";
        }  else if (result.equals(OnLoginCallBackData.LoginResult.Logined)) {
            resultStr = "Logined";
        }


        //結果回調
        String finalResultStr = resultStr;
        // resultStr is reassigned above, so it is not effectively final and cannot be captured;
        // the Runnable captures the copy finalResultStr instead.
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // resultStr only ever holds one of the fixed literals or the empty string, so
                    // it goes between the quotes unescaped.
                    final String script = "talefun.SDKManager.fbManager.fbLoginCallback(\"" + finalResultStr + "\")";
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                } catch (Exception ignored) {
                }
            }
        });

    }

    //轉義後放入JS字串字面量
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslash added before each quote is not doubled as
        // well. Example: O"Neil becomes O\"Neil, while the reverse order would give O\\"Neil and
        // end the JS string early. A null input gives null, which the concatenation in
        // AuthFirebaseCallback prints as null.
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * On success it sends true with the Firebase uid and the cached Facebook id, name and picture
     * URL, each escaped and quoted; on failure it sends only false.
     */
    public static void AuthFirebaseCallback(boolean bIsSuccess) {
        FirestoreCenter.getInstance();
        // Empty unless a Firebase sign-in succeeded, since FirestoreCenter sets it from the uid
        // then and clears it on logout.
        firebaseID = FirestoreCenter.getLocalUserId();
        Log.d("wudi","firebaseID:"+firebaseID);
        String scripts = "";

        if (bIsSuccess) {
            scripts =       //成功
                    "talefun.SDKManager.fbManager.AuthFirebaseByFBCallback(true," +
                            "\"" + escapeJs(firebaseID)       + "\"," +
                            "\"" + escapeJs(facebookID)       + "\"," +
                            "\"" + escapeJs(facebookName)     + "\"," +
                            "\"" + escapeJs(facebookIconUrl)  + "\"" +
                            ")";
        } else {
            scripts = "talefun.SDKManager.fbManager.AuthFirebaseByFBCallback(false)";
        }

        final String finalScripts = scripts;
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(finalScripts);
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * True only for a present, unexpired token. Then it also starts an asynchronous token refresh
     * and, if FirestoreCenter has no user, a Firebase sign-in whose result is dropped: no script
     * is sent and firebaseID here is not updated.
     */
    public static boolean CheckFacebookLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (accessToken != null) {
            Log.d("wudi","CheckFacebookLogin isExpired: "+accessToken.isExpired());
        }
        if (isLoggedIn) {
            //token有效時自動進行刷新
            AccessToken.refreshCurrentAccessTokenAsync();
            Log.d("wudi","CheckFacebookLogin isRefresh");
        }

        if (isLoggedIn && !FirestoreCenter.getInstance().isLogin()) {
            FirestoreCenter.getInstance().loginWithFacebook(accessToken, new OnLoginListener() {
                @Override
                public void onLogin(boolean bIsSuccess) {
                }
            });
        }

        return isLoggedIn;
    }

    /**
     * The same Firebase sign-in as in CheckFacebookLogin, without refresh or return value; it does
     * nothing for a missing or expired token or when Firebase already has a user.
     */
    public static void AuthFirestoreByFacebookToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean isLogin = token != null && !token.isExpired();
        if (isLogin && !FirestoreCenter.getInstance().isLogin()) {
            FirestoreCenter.getInstance().loginWithFacebook(token, new OnLoginListener() {
                @Override
                public void onLogin(boolean bIsSuccess) {
                }
            });
        }
    }

    public static void FacebookLogin() {
        // Already logged in means no login dialog; fbLoginCallback reports "Logined" to the caller
        // instead.
        if (CheckFacebookLogin()) {
            FBGameServiceBridge.getInstance().checkResult(OnLoginCallBackData.LoginResult.Logined);
            return;
        }
        // An expired token falls through to here, so the user logs in again; the outcome reaches
        // the callback from init only once the activity result is forwarded to onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(AppActivity.app, Arrays.asList("public_profile"));
    }

    /**
     * Reports fbLogoutCallback(true) when there is nothing to log out (no token or an expired one)
     * and when the logout steps throw. After a real logout it reports FirestoreCenter's result
     * instead, which is false if no Firebase user was set, even though Facebook was logged out.
     */
    public static void FacebookLogout() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = token != null && !token.isExpired();
        if (isLoggedIn) {
            try {
                LoginManager.getInstance().logOut();
                AccessToken.setCurrentAccessToken(null);
                FirestoreCenter.getInstance().logoutByFacebook(new OnLogoutListener() {


                    @Override
                    public void onLogout(boolean bIsSuccess) {
                        String scripts = "";

                        if (bIsSuccess) {
                            scripts = "talefun.SDKManager.fbManager.fbLogoutCallback(true)";
                        } else {
                            scripts = "talefun.SDKManager.fbManager.fbLogoutCallback(false)";
                        }

                        Log.d("wudi","isLoggedIn result" + bIsSuccess);
                        final String finalScripts = scripts;
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Cocos2dxJavascriptJavaBridge.evalString(finalScripts);
                                } catch (Exception ignored) {

                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                Log.d("wudi","isLoggedIn catch");
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String scripts = "talefun.SDKManager.fbManager.fbLogoutCallback(true)";
                            Cocos2dxJavascriptJavaBridge.evalString(scripts);
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        } else {
            Log.d("wudi","!isLoggedIn");
            AppActivity.app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String scripts = "talefun.SDKManager.fbManager.fbLogoutCallback(true)";
                        Cocos2dxJavascriptJavaBridge.evalString(scripts);
                    } catch (Exception ignored) {

                    }
                }
            });

        }
    }

    /**
     * The same logout steps as FacebookLogout with no script sent; exceptions are ignored.
     */
    public static void FacebookLogoutNoCallback() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = token != null && !token.isExpired();
        if (isLoggedIn) {
            try {
                LoginManager.getInstance().logOut();
                AccessToken.setCurrentAccessToken(null);
                FirestoreCenter.getInstance().logoutByFacebook(new OnLogoutListener() {
                    @Override
                    public void onLogout(boolean bIsSuccess) {

                    }
                });
            } catch (Exception e) {
            }
        }
    }


    /**
     * An expired token counts as none, so callers only test for null.
     */
    private AccessToken getFacebookAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = token != null && !token.isExpired();
        return isLoggedIn ? token : null;
    }

    public CallbackManager getCallbackManager() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Uses the field directly; it is non-null because init, run from getInstance, created it
     * through getCallbackManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
