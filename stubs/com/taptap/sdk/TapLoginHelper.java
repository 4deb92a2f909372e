// Stand-in for the TapTap login SDK. No TapTap app or server is reached: the login page waits for the
// player's answer, which a run gives through authorize, cancel or fail.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taptap.sdk.net.Api;

public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static AccessToken sToken;
    private static Profile sProfile;
    private static TapLoginResultCallback sCallback;
    private static String sScope;

    /** The session is kept in memory only, so each start begins signed out. */
    public static void init(Context context, String clientId, LoginSdkConfig config) {
        sToken = null;
        sProfile = null;
    }

    public static AccessToken getCurrentAccessToken() {
        return sToken;
    }

    public static Profile getCurrentProfile() {
        return sProfile;
    }

    public static void fetchProfileForCurrentAccessToken(Api.ApiCallback<Profile> callback) {
        if (sToken != null) {
            callback.onSuccess(sProfile);
        } else {
            callback.onError(new IllegalStateException("no current access token"));
        }
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        sCallback = callback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        sScope = String.join(" ", permissions);
        Log.d("TapLoginHelper", "login page open: " + sScope);
    }

    /** The player authorizes as the given profile. */
    public static void authorize(Profile profile) {
        sToken = new AccessToken(sScope);
        sProfile = profile;
        sCallback.onLoginSuccess(sToken);
    }

    /** The player closes the login page. */
    public static void cancel() {
        sCallback.onLoginCancel();
    }

    /** The login fails with the given message. */
    public static void fail(String message) {
        sCallback.onLoginError(new AccountGlobalError(message));
    }
}
