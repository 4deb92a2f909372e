/*
 * Holds static, mutable SDK settings; TapTapManager reads TapTapClientId from here when
 * initialising login and anti-addiction.
 */
package org.cocos2dx.javascript.sdkScript;

public class AppConfig {
    public static String APPID = "";
    public static String APPName = "";
    public static String TapTapClientId = "YOUR_TAPTAP_CLIENT_ID";
    public static String TapTapClientToken = "YOUR_TAPTAP_CLIENT_TOKEN";
    public static String TapTapServerSecret = "";
    public static String RewardVideoId = "";

}
