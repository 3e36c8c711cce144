/*
 * Checks how the app's screens use their ad units and ad switches under Robolectric. `setUp`
 * stores the ad unit names each screen will request, and the ad SDK's class-level no-ad flag and
 * load counter let the tests force empty loads and count requests. Each test stores switches in
 * `CommonDataCacheUtils` before building a screen, because the screens read them during setup. It
 * then runs the main looper with `idle` or `TestSupport.waitFor`, so that ad callbacks and timers
 * posted there actually run.
 */
package com.jalvinia.filecopy.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.dialog.ToastChaPinDialog;
import com.jalvinia.filecopy.model.AdConfigInfo;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.utils.AdUnitUtils;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.CommonDataKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs before every test, so each screen built in a test already finds a full ad configuration
     * to request from.
     */
    @Before
    public void setUp() {
        // What start-up leaves for the screens: the ad units of the config server.
        AdConfigInfo config = new AdConfigInfo();
        config.setKaipingUnit("splash");
        config.setChapingUnit("interstitial");
        config.setBannerUnit("banner");
        config.setJiliUnit("reward");
        AdUnitUtils.setAdConfigInfo(config);
        // The no-ad flag is static state on the SDK class, so it is set to false here to start
        // each test from loading ads normally.
        TTAdSdk.setNoAdForTest(false);
    }

    @After
    public void tearDown() {
        // Clears the flag again so that a test which switched to no-ad mode does not leave it set
        // for the tests run after it.
        TTAdSdk.setNoAdForTest(false);
    }

    /**
     * Moves the main looper's clock forward by `ms` and runs every task posted there that falls
     * due in that window, such as delayed ad loads.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds each of the six screens with every switch on and destroys it after 5 s of looper
     * time. The test passes when no screen throws during setup, idling or destroy, and at least
     * one ad load was counted.
     */
    @Test
    public void everyScreenOpensWithAllItsAdSwitchesOnAndReleasesThemOnDestroy() {
        // These seven keys are stored before any screen is built; a key stored after `setup()`
        // would not be seen by that screen.
        for (String key : new String[]{"HomePageWindowA_bool", "HomePageBannerA_bool", "ProcessPageWindowB_bool",
                "ConnectPageWindowD_bool", "ConnectPageBannerB_bool", "FullScreenAD_bool", "ForceloadAD_bool"}) {
            CommonDataCacheUtils.putBoolean(key, true);
        }
        // The mode screen gets a "type" extra because it throws without one (see
        // `HomeScreensTest`); the send screen gets `is_send` set to true.
        Intent[] intents = {new Intent(RuntimeEnvironment.getApplication(), MainActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class).putExtra("type", "phone"),
                new Intent(RuntimeEnvironment.getApplication(), QuanbuWenjianActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), LianJieActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), FaSongActivity.class).putExtra("is_send", true),
                new Intent(RuntimeEnvironment.getApplication(), SplashUtilsAdvertisementActivity.class)};
        for (Intent intent : intents) {
            // `buildActivity` needs the class, so it is taken from the intent's component through
            // `classOf`.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(intent), intent).setup();
            idle(5000);
            screen.destroy();
        }
        assertTrue(TTAdSdk.getLoadCountForTest() > 0);
    }

    /**
     * Loads the activity class named in the intent's component. A missing class becomes an
     * `AssertionError`, so the test fails without declaring a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One picture of 100 bytes is picked and Wi-Fi is active; submitting is expected to start the
     * code screen after exactly one reward ad load.
     */
    @Test
    public void theHubsRewardAdLeadsOnToTheCodeScreenOnceClosed() throws Exception {
        CommonDataCacheUtils.putBoolean("FilePageRewardA_bool", true);
        Pic pic = new Pic("/sdcard/DCIM/a.jpg", "a.jpg");
        pic.size = 100;
        CommonDataCacheUtils.saveSelectPic(Collections.singletonList(pic));
        // The hub refuses to submit without Wi-Fi (see `PickersTest`), so without this line the
        // code screen would never start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        QuanbuWenjianActivity hub = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        // The hub enables its submit button only once it has read the saved picks, which happens
        // off the first setup pass.
        TestSupport.waitFor(() -> hub.findViewById(R.id.tv_sub).isEnabled());

        TestSupport.click(hub.findViewById(R.id.tv_sub));
        TestSupport.waitForStart(CodeActivity.class);
        assertEquals(1, TTAdSdk.getLoadCountForTest());
    }

    /**
     * With the banner switch on, one ad view is expected in `express_container` after 1.5 s. In
     * no-ad mode, the container stays empty after 10 s and the counter reads 4.
     */
    @Test
    public void aBannerFillsItsContainerAndStaysEmptyAfterFourNoAdLoads() {
        CommonDataCacheUtils.putBoolean("HomePageBannerA_bool", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = home.findViewById(R.id.express_container);
        idle(1500);
        assertEquals(1, container.getChildCount());

        TTAdSdk.setNoAdForTest(true);
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10000);
        assertEquals(0, ((FrameLayout) empty.findViewById(R.id.express_container)).getChildCount());
        assertEquals(4, TTAdSdk.getLoadCountForTest());
    }

    /**
     * Stores the switch values first, then sets `IS_LOOK_XIEYI_BOOL`; `getBooleanIfAgreed` then
     * reads the banner switch as false but still returns true for the fake-button key.
     */
    @Test
    public void adSwitchesReadAsOffWhileIsLookXieyiHolds() {
        CommonDataCacheUtils.putBoolean(CommonDataKey.HOMEPAGEBANNERA_BOOL, true);
        CommonDataCacheUtils.putBoolean(CommonDataKey.FAKEBUTTOND_BOOL, true);
        assertTrue(CommonDataCacheUtils.getBooleanIfAgreed(CommonDataKey.HOMEPAGEBANNERA_BOOL, false));

        CommonDataCacheUtils.putBoolean(CommonDataKey.IS_LOOK_XIEYI_BOOL, true);
        assertFalse(CommonDataCacheUtils.getBooleanIfAgreed(CommonDataKey.HOMEPAGEBANNERA_BOOL, false));
        assertTrue(CommonDataCacheUtils.getBooleanIfAgreed(CommonDataKey.FAKEBUTTOND_BOOL, false));
    }

    @Test
    public void theForcedInterstitialNoticeShowsOnlyWithForceloadOnAndIsLookXieyiOff() {
        CommonDataCacheUtils.putBoolean("HomePageWindowA_bool", true);
        // Each row is {ForceloadAD_bool, is_look_xieyi, notice expected}. The notice should appear
        // only for {true, false}.
        boolean[][] cases = {{true, false, true}, {true, true, false}, {false, false, false}};
        for (boolean[] c : cases) {
            CommonDataCacheUtils.putBoolean("ForceloadAD_bool", c[0]);
            CommonDataCacheUtils.putBoolean("is_look_xieyi", c[1]);
            // Counts the dialogs shown so far, so that a notice left from an earlier case is not
            // taken for this screen's.
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(MainActivity.class).setup();
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // The notice must be both newly shown and the latest dialog; a new dialog of any other
            // kind makes the check false.
            assertEquals(c[2], dialogs.size() > shown && dialogs.get(dialogs.size() - 1) instanceof ToastChaPinDialog);
            idle(1000);
            // The interstitial, once shown, closes the notice.
            assertFalse(TestSupport.shownDialog() instanceof ToastChaPinDialog);
        }
    }
}
