/*
 * Describes a login attempt; the bridge turns the four LoginResult values into the strings it
 * sends to JavaScript.
 */
package org.cocos2dx.javascript.facebook;

public class OnLoginCallBackData {

    public OnLoginCallBackData(){

    }

    //登錄平台
    public enum LoginPlatform{
        Facebook,
        Google
    }

    //登錄狀態
    public enum LoginResult{
        Success,
        Failed,
        Cancel,
        Logined
    }



    public LoginPlatform CurLoginPlatform;      //當前登錄平台

    public LoginResult CurLoginResult;          //當前登錄結果

    public String UserId;                       //用戶ID

    public String UserName;                     //用戶名稱


}
