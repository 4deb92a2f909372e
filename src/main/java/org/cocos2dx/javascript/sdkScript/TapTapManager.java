/*
 * Handles TapTap account login and the TapTap anti-addiction (real-name) flow, and passes the
 * logged-in user to the game's JavaScript. taptapInitOnly and taptapAntiAddictionInit set up the
 * two SDKs with AppConfig.TapTapClientId and need to run before the other methods.
 * checktaptapLogin tries to fetch the current profile: success goes straight to anti-addiction
 * startup, and failure opens the login screen through taptapLoginOnly. A successful login sends
 * the user to JavaScript via sendUser and then starts anti-addiction, cancelling login reopens it,
 * and closing the real-name window restarts anti-addiction startup.
 */
package org.cocos2dx.javascript.sdkScript;

import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TapTapManager {

    /**
     * Binds the login SDK to the application context with the CN region; this must run before the
     * TapLoginHelper calls below.
     */
    public static void taptapInitOnly(){
        Log.d("TapTap", "taptap登录初始化");
        LoginSdkConfig sdkConfig = new LoginSdkConfig(true, true, RegionType.CN);
        TapLoginHelper.init(AppActivity.sSelfActivity.getApplicationContext(), AppConfig.TapTapClientId, sdkConfig);
    }

    public  static void checktaptapLogin() {
        TapLoginHelper.getCurrentAccessToken();
        TapLoginHelper.getCurrentProfile();
        // The profile fetch serves as the logged-in test: any error here, whatever its cause, is
        // treated as not logged in and opens the login screen.
        TapLoginHelper.fetchProfileForCurrentAccessToken(new Api.ApiCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                Log.d("TapTap", "taptap登录onSuccess");
                taptapAntiAddictionTapLogin();
            }

            @Override
            public void onError(Throwable t) {
                Log.d("TapTap", "taptap登录error" + t);
                //此处即为没有登陆
                taptapLoginOnly();
            }
        });
    }

    /**
     * The anti-addiction user id is the current profile's openid, so this relies on a token and
     * profile already being present; it is reached after a successful fetch or login, and again
     * from code 9002 in taptapAntiAddictionInit.
     */
    public static void taptapAntiAddictionTapLogin(){
        Log.d("TapTap", "防沉迷登录");
        String sdkToken = TapLoginHelper.getCurrentAccessToken().toJsonString();
        String userId = TapLoginHelper.getCurrentProfile().getOpenid();
        AntiAddictionUIKit.startup(AppActivity.sSelfActivity, true, userId);
    }

    public static void taptapLoginOnly(){
        Log.d("TapTap", "taptap登录");
        // A new callback is registered on every call, including the retry after a cancel, before
        // the login screen opens.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                // 授权成功
                Log.d("TapTap", "TapTap authorization succeed");
                Profile profile = TapLoginHelper.getCurrentProfile();
                String openId = profile.getOpenid();
                String unionId = profile.getUnionid();
                String userName = profile.getName();
                // The user reaches JavaScript before the JSON below is built; that JSON is only
                // logged, and a JSONException from it is ignored.
                sendUser(openId, unionId, userName);
                JSONObject userInfoJson = new JSONObject();
                try {
                    userInfoJson.put("openId", profile.getOpenid());
                    userInfoJson.put("unionId", profile.getUnionid());
                    userInfoJson.put("username", profile.getName());
                    userInfoJson.put("avatar", profile.getAvatar());
                    Log.d("tap登录成功:", userInfoJson.toString());
                } catch (JSONException e) {
                }
                //此处登录成功
                taptapAntiAddictionTapLogin();
            }

            // Cancelling reopens login straight away, so login repeats until it succeeds or
            // reports an error.
            @Override
            public void onLoginCancel() {
                // 用户取消授权
                Log.d("TapTap", "TapTap authorization cancelled");
                //此处未登录成功
                taptapLoginOnly();
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                // Errors are only logged; nothing retries, and anti-addiction is not started.
                Log.d("TapTap", "TapTap authorization failed. cause: " + error.getMessage());
            }
        });
        // 使用默认权限
        TapLoginHelper.startTapLogin(AppActivity.sSelfActivity, "public_profile");
    }

    /**
     * Turns on payment and online-time limits and hides the switch-account button; the callback's
     * result codes decide what happens next.
     */
    public static void taptapAntiAddictionInit(){
        Log.d("TapTap", "实名认证");
        String clientId = AppConfig.TapTapClientId;
        AntiAddictionFunctionConfig antiAddictionConfig = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true)
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(false)
                .build();

        AntiAddictionUIKit.init(AppActivity.sSelfActivity, clientId, antiAddictionConfig, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                Log.d("TapTap-AntiAddiction",  "code:"+ code);
                // Only two codes act: 500 enters the game and 9002 restarts anti-addiction
                // startup; the other listed codes, and any unlisted code, are only logged.
                switch (code) {
                    case 500:
                        Log.d("TapTap-AntiAddiction",  "防沉迷登陆成功");
                        AntiAddictionUIKit.enterGame();
                        break;
                    case 1000:
                        Log.d("TapTap-AntiAddiction", "防沉迷的登出");
                        break;
                    case 1001:
                        Log.d("TapTap-AntiAddiction", "防沉迷实名认证过程中点击了切换账号按钮");
                        break;
                    case 9002:
                        Log.d("TapTap-AntiAddiction", "防沉迷实名认证过程中点击了关闭实名窗");
                        //此处即为没有登陆
                        taptapAntiAddictionTapLogin();
                        break;
                    case 1095:
                        Log.d("TapTap-AntiAddiction", "防沉迷未成年允许游戏弹窗");
                        break;
                    case 1030:
                        Log.d("TapTap-AntiAddiction", "防沉迷未成年玩家无法进行游戏");
                        break;
                }
            }
        });
    }

    /**
     * 向web发送用户登录数据
     */
    public static void sendUser(final String openId,final String unionId,final String userName) {
        // Posted to the GL thread because Cocos2d-x evaluates JavaScript there.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 转义后放入单引号括起的JS字符串
                String payload = (openId + "," + unionId + "," + userName)
                        .replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // The three values are joined by commas and escaped for a single-quoted JS string.
                // Backslashes are doubled first, so the backslashes added for quotes and line
                // breaks are not doubled again. For example, openId a, unionId b and name O'Neil
                // give the payload a,b,O\'Neil, which JavaScript reads as a,b,O'Neil.
                Cocos2dxJavascriptJavaBridge
                        .evalString("window.XRole.tapLogin('" + payload + "')");
            }
        });
    }
}
