/*
 * Checks the SDK scripts against the stubs by reading Robolectric's captured log: evaluated game
 * scripts, login pages, anti-addiction calls and ad messages each sit under their own tag. Each
 * test starts from a newly created AppActivity, so onCreate has already set up login,
 * anti-addiction and ads. The login and anti-addiction stubs call back at once. The ad stubs post
 * to the main looper, so their effects show only after idle().
 */
package org.cocos2dx.javascript.sdkScript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs as the game, the player and the anti-addiction service drive them, after the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkScriptTest {

    /**
     * The script a completed ad is expected to evaluate, since the ad stub always plays through
     * and verifies.
     */
    private static final String REWARD = "window.XRole.closeVideoAndReward()";
    /**
     * The scope after the colon is the permission list the login was started with, joined by
     * spaces.
     */
    private static final String LOGIN_PAGE = "login page open: public_profile";
    private static final Profile PLAYER = new Profile("open-1", "union-1", "Ann", "");

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        // Keeps only each message, in logged order, so whole lists can be compared with equals.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> scripts() {
        // The bridge stub logs every evaluated script under this tag, so this is the list of
        // scripts sent to the game.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the ad stubs post their load and show.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherStartsAppActivityWithSdksSetUp() {
        // The manifest's launcher for this package must resolve to AppActivity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.sylaren.xyfzl");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(activity, AppActivity.sSelfActivity);
        TapTapManager.checktaptapLogin();
        Chuanshanjia.showAd("slot-1", 1);
        idle();
        assertEquals(List.of(LOGIN_PAGE), logs("TapLoginHelper"));
        // Index 0 is the message showAd logs before loading, so the load notice is expected
        // second.
        assertEquals("rewardVideoAd loaded", logs("cocos").get(1));
    }

    @Test
    public void signInCheckOpensLoginOnlyWithoutSession() {
        TapTapManager.checktaptapLogin();
        // With no session yet, the check is expected to open the login page.
        assertEquals(List.of(LOGIN_PAGE), logs("TapLoginHelper"));
        TapLoginHelper.authorize(PLAYER);
        // Clears the log so the next assertions see only the second check.
        ShadowLog.clear();
        TapTapManager.checktaptapLogin();
        assertEquals(List.of(), logs("TapLoginHelper"));
        // With a session, the check skips the login page and goes straight to anti-addiction
        // start-up with the open id.
        assertEquals(List.of("startup open-1"), logs("AntiAddictionUIKit"));
    }

    @Test
    public void authorizingSendsUserAndStartsAntiAddiction() {
        TapTapManager.checktaptapLogin();
        TapLoginHelper.authorize(PLAYER);
        // Open id, union id and name are joined by commas inside one single-quoted argument; the
        // avatar is left out.
        assertEquals(List.of("window.XRole.tapLogin('open-1,union-1,Ann')"), scripts());
        assertEquals(List.of("startup open-1"), logs("AntiAddictionUIKit"));
    }

    @Test
    public void userIsEscapedIntoSingleQuotedScript() {
        TapTapManager.checktaptapLogin();
        TapLoginHelper.authorize(new Profile("o", "u", "O'N\\e\nil", ""));
        // The name is O'N, a backslash, e, a newline, then il. The expected script escapes the
        // quote to \', the backslash to \\ and the newline to \n, so the name cannot close the
        // JavaScript string early.
        assertEquals(List.of("window.XRole.tapLogin('o,u,O\\'N\\\\e\\nil')"), scripts());
    }

    @Test
    public void cancelReopensLoginAndErrorSendsNothing() {
        TapTapManager.checktaptapLogin();
        TapLoginHelper.cancel();
        // Cancel is expected to reopen the login page, so it is logged twice.
        assertEquals(List.of(LOGIN_PAGE, LOGIN_PAGE), logs("TapLoginHelper"));
        TapLoginHelper.fail("denied");
        // An error is expected not to reopen it, so there are still two entries and no script or
        // start-up follows.
        assertEquals(2, logs("TapLoginHelper").size());
        assertEquals(List.of(), scripts());
        assertEquals(List.of(), logs("AntiAddictionUIKit"));
    }

    @Test
    public void answer500EntersGame() {
        TapTapManager.checktaptapLogin();
        TapLoginHelper.authorize(PLAYER);
        AntiAddictionUIKit.answer(500);
        // Code 500 is the answer on which the game is entered after start-up.
        assertEquals(List.of("startup open-1", "enterGame"), logs("AntiAddictionUIKit"));
    }

    @Test
    public void answer9002RestartsAnd1030OnlyLogs() {
        TapTapManager.checktaptapLogin();
        TapLoginHelper.authorize(PLAYER);
        AntiAddictionUIKit.answer(9002);
        AntiAddictionUIKit.answer(1030);
        // 9002 is expected to rerun start-up for the same player, while 1030 adds nothing to this
        // log.
        assertEquals(List.of("startup open-1", "startup open-1"), logs("AntiAddictionUIKit"));
    }

    @Test
    public void showAdPlaysOnceAndPreloadsNext() {
        // With amount 2, one reward script is expected, plus two loads: the ad shown and the next
        // one preloaded after it.
        Chuanshanjia.showAd("slot-1", 2);
        idle();
        assertEquals(List.of(REWARD), scripts());
        assertEquals(2, logs("cocos").stream().filter("rewardVideoAd loaded"::equals).count());
    }

    @Test
    public void unverifiedOrFailedRewardSendsNothing() throws Exception {
        Chuanshanjia.showAd("slot-1", 1);
        idle();
        // Drops the reward script from the automatic play, so only the manual calls below count.
        ShadowLog.clear();
        // Reaches the stored ad and its listener by reflection so onRewardVerify can be called
        // with outcomes the stub never produces.
        Field loaded = Chuanshanjia.class.getDeclaredField("mttRewardVideoAd");
        loaded.setAccessible(true);
        Field listener = TTRewardVideoAd.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener sdk =
                (TTRewardVideoAd.RewardAdInteractionListener) listener.get(loaded.get(null));
        // First unverified, then verified but with a nonzero error code; neither may send the
        // reward script.
        sdk.onRewardVerify(false, 1, "", 0, "");
        sdk.onRewardVerify(true, 1, "", 2001, "verify failed");
        assertEquals(List.of(), scripts());
    }

    @Test
    public void playAdShowsPreloadedAd() {
        Chuanshanjia.showAd("slot-1", 1);
        idle();
        // Shows the ad preloaded after the first play, giving a second reward.
        new Chuanshanjia().playAd();
        idle();
        assertEquals(List.of(REWARD, REWARD), scripts());
    }

    @Test
    public void adLoadErrorLeavesNothingToPlay() throws Exception {
        Field loaded = Chuanshanjia.class.getDeclaredField("mttRewardVideoAd");
        loaded.setAccessible(true);
        // The field is static, so clearing it makes this test start with no ad loaded.
        loaded.set(null, null);
        // An empty code id makes the load stub report error 40004, so no ad is stored.
        Chuanshanjia.showAd("", 1);
        idle();
        new Chuanshanjia().playAd();
        idle();
        assertEquals(List.of(), scripts());
        // The show message, then the load error text, then what playAd logs when no ad is loaded.
        assertEquals(List.of("开始播放视频", "empty code id", "请先加载广告"), logs("cocos"));
    }
}
