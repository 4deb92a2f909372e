/*
 * Runs the app once under Robolectric and asserts nothing. It starts whatever activity the
 * manifest names as launcher, then drives the sign-in check, the player's authorization,
 * anti-addiction answer 500 and a one-reward ad, in that order, idling the main looper after each
 * step.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import org.cocos2dx.javascript.sdkScript.Chuanshanjia;
import org.cocos2dx.javascript.sdkScript.TapTapManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric is the Android host. It launches the manifest's launcher
 * activity, then plays the game's script, the player and the anti-addiction service, printing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so onCreate has set up the
        // SDKs before the next call. asSubclass fails at once if the launcher is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        TapTapManager.checktaptapLogin();
        idle();
        TapLoginHelper.authorize(new Profile("openid-1", "unionid-1", "Player", ""));
        idle();
        AntiAddictionUIKit.answer(500);
        idle();
        Chuanshanjia.showAd("reward-slot-1", 1);
        idle();
    }

    private static void idle() {
        // The ad stubs post their load and show to the main looper, so without this they would
        // stay queued and never run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
