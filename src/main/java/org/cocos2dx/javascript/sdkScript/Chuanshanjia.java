/*
 * Drives rewarded video ads through the TTAdNative SDK and reports earned rewards to the game's
 * JavaScript. chuanshanjiaInit must run first, since loadAd uses the TTAdNative it creates. showAd
 * raises the shared mCanPlayVideo flag and requests an ad on the UI thread. If the video is cached
 * while the flag is up, it is shown at once, and a verified reward triggers sendReward, which
 * calls into JavaScript on the GL thread. Closing an ad lowers the flag and requests the next one,
 * which is then kept in mttRewardVideoAd for playAd instead of being shown automatically.
 */
package org.cocos2dx.javascript.sdkScript;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.TTAdManagerHolder;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Chuanshanjia {

    /**
     * Created in chuanshanjiaInit; loadAd dereferences it, so init has to come first.
     */
    private static TTAdNative mTTAdNative;

    private static String TAG = "cocos";

    /**
     * Tells whether a freshly cached ad should play immediately; showAd sets it, and close, video
     * error and skip clear it, all from SDK callbacks or showAd.
     */
    static boolean mCanPlayVideo;

    public static void chuanshanjiaInit() {
        TTAdManagerHolder.init(AppActivity.sSelfActivity);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(AppActivity.sSelfActivity);
        mTTAdNative = ttAdManager.createAdNative(AppActivity.sSelfActivity.getApplicationContext());
    }

    /**
     * The flag is raised before loading so the cache callback shows this ad as soon as it is
     * ready; the call returns before anything has loaded, so the log line marks the request, not
     * actual playback.
     */
    public static void showAd(String codeId, int orientation) {
        mCanPlayVideo = true;
        loadAd(codeId, orientation);
        Log.d(TAG, "开始播放视频");
    }


    private static TTRewardVideoAd mttRewardVideoAd;  //已加载的激励视频广告

    /**
     * Builds the request and issues it on the UI thread; codeId and orientation are captured so
     * the close handler can request another ad for the same slot.
     */
    private static void loadAd(final String codeId, final int orientation) {
        AppActivity.sSelfActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId) //广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(1080, 1920)
                        .setRewardAmount(1)  //奖励数量
                        .setUserID("")//用户id
                        .setOrientation(orientation)//期望视频的播放方向
                        .build();
                //请求广告
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    // A load failure is only logged; mCanPlayVideo keeps its value and no retry is
                    // made.
                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, s);
                    }

                    // This overload takes no ad and does nothing; only the overload that receives
                    // the ad acts on caching.
                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        // Shows only when showAd asked for playback; after onAdClose the flag is
                        // false, so the ad requested there is cached without appearing.
                        if (mCanPlayVideo){
                            ttRewardVideoAd.showRewardVideoAd(AppActivity.sSelfActivity);
                            Log.e(TAG, "rewardVideoAd video cached");
                        }                     //下载完成，可以开始播放视频
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        Log.e(TAG, "rewardVideoAd loaded");
                        // Kept so playAd can show it later; each new load overwrites it.
                        mttRewardVideoAd = ttRewardVideoAd;
                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                Log.e(TAG, "rewardVideoAd show");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.e(TAG, "rewardVideoAd bar click");
                            }

                            @Override
                            public void onAdClose() {
                                // The flag is cleared before the reload so the next cached ad
                                // waits for playAd or another showAd rather than appearing right
                                // after this one closes; the new request uses orientation 1, not
                                // the orientation first passed to showAd.
                                mCanPlayVideo = false;
                                Log.e(TAG, "rewardVideoAd close");
                                //广告关闭后，开始请求新的广告
                                loadAd(codeId, 1);
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                Log.e(TAG, "rewardVideoAd complete");
                            }

                            @Override
                            public void onVideoError() {
                                // Clears the flag so a later cached ad does not play by itself; no
                                // new ad is requested here.
                                mCanPlayVideo = false;
                                Log.e(TAG, "rewardVideoAd error");
                            }

                            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                Log.e(TAG, "rewardVideoAd rewardVerify");
                                // The reward is sent only when the SDK verified it without error.
                                if (rewardVerify && errorCode == 0) {
                                    // One JavaScript reward call is made for each verify callback
                                    // that passes the check.
                                    sendReward();
                                }


                            }

                            @Override
                            public void onSkippedVideo() {
                                // Skipping clears the flag but, unlike closing, requests no new
                                // ad.
                                mCanPlayVideo = false;
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Shows the stored ad and nulls the field so this method does not show the same ad twice; it
     * is an instance method, so callers need a Chuanshanjia object.
     */
    void playAd() {
        AppActivity.sSelfActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(AppActivity.sSelfActivity);
                    mttRewardVideoAd = null;
                } else {
                    Log.e(TAG, "请先加载广告");
                }
            }
        });
    }

    /**
     * Posted to the GL thread because Cocos2d-x evaluates JavaScript there; it calls
     * window.XRole.closeVideoAndReward on the script side.
     */
    public static void sendReward() {
        Cocos2dxHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.XRole.closeVideoAndReward()");
            }
        });
    }
}
