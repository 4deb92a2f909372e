package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.sdkScript.Chuanshanjia;
import org.cocos2dx.javascript.sdkScript.TapTapManager;

/**
 * The launcher activity. The SDK scripts reach it through sSelfActivity.
 */
public class AppActivity extends Activity {

    public static AppActivity sSelfActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sSelfActivity = this;
        // The SDKs are set up before the game can call them.
        TapTapManager.taptapInitOnly();
        TapTapManager.taptapAntiAddictionInit();
        Chuanshanjia.chuanshanjiaInit();
    }
}
