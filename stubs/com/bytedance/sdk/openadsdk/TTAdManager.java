// Stand-in for the ad SDK's TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** Nothing to ask for: the stand-in reads nothing from the phone. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
