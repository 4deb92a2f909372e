// Stand-in for the anti-addiction SDK. No service is reached: startup waits for the service's answer,
// which a run gives through answer(code).
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.Collections;

public class AntiAddictionUIKit {

    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback sCallback;

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback callback) {
        sCallback = callback;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userId) {
        Log.d(TAG, "startup " + userId);
    }

    public static void enterGame() {
        Log.d(TAG, "enterGame");
    }

    /** The service answers the start-up with a code. */
    public static void answer(int code) {
        sCallback.onCallback(code, Collections.emptyMap());
    }
}
