/*
 * Robolectric tests drive the launch screen, QiDongYeActivity, against a local ConfigServer whose
 * ad-unit and switch responses each test sets before building the activity. The activity's
 * requests go to that server, so the responses must be in place before setup(). Every path is
 * checked to end by starting MainActivity, sometimes by way of SplashUtilsAdvertisementActivity.
 * Start-up state lives in CommonDataCacheUtils, which agreedBefore seeds. The static TTAdSdk no-ad
 * flag and the server are reset in tearDown.
 */
package com.jalvinia.filecopy.app;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.TestSupport.ConfigServer;
import com.jalvinia.filecopy.dialog.ProtocolDialog;
import com.jalvinia.filecopy.utils.AdUnitUtils;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.GuangGaoManagerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QiDongYeActivityTest {

    /**
     * A fresh server for each test: adUnits and switches hold the answers to the ad-unit and
     * switch requests, and the recorded requests can be filtered with requestsTo.
     */
    private ConfigServer config;

    @Before
    public void setUp() throws Exception {
        config = new ConfigServer();
        // Both channels carry entries, and the first test expects only the vivo ones to be cached,
        // so splash-vivo becomes the splash unit while the oppo entries are ignored.
        config.adUnits = TestSupport.json("{\"code\":200,\"data\":["
                + "{\"channel\":\"vivo\",\"configCode\":\"csjFullScreenAD\",\"customParam\":\"splash-vivo\"},"
                + "{\"channel\":\"oppo\",\"configCode\":\"csjFullScreenAD\",\"customParam\":\"splash-oppo\"}]}");
        config.switches = TestSupport.json("{\"code\":200,\"data\":["
                + "{\"channel\":\"vivo\",\"configCode\":\"HomePageBannerA\",\"openFlag\":true},"
                + "{\"channel\":\"vivo\",\"configCode\":\"FakeButton\",\"openFlag\":true},"
                + "{\"channel\":\"oppo\",\"configCode\":\"ConnectPageBannerB\",\"openFlag\":true}]}");
    }

    @After
    public void tearDown() throws Exception {
        // Turns the no-ad mode off again so the next test gets ads, then shuts the server down to
        // free its port.
        TTAdSdk.setNoAdForTest(false);
        config.server.shutdown();
    }

    /** A later start: the agreement is given and this version has run before. */
    private static void agreedBefore(boolean isLookXieyi) {
        // fristopen_bool false keeps the protocol dialog from showing. version_code 1 is not
        // treated as older, so is_look_xieyi survives, while the review test shows that 0 clears
        // it.
        CommonDataCacheUtils.putBoolean("fristopen_bool", false);
        CommonDataCacheUtils.putInt("version_code", 1);
        CommonDataCacheUtils.putBoolean("is_look_xieyi", isLookXieyi);
        CommonDataCacheUtils.putString("local_oaid", "oaid-1");
    }

    @Test
    public void firstRunAgreesAndReachesHomeWithTheVivoSwitches() throws Exception {
        // Nothing is cached on this first run, so the protocol dialog is the first thing shown.
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        Dialog dialog = TestSupport.shownDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        // Agreeing stores fristopen_bool false and lets start-up go on to the config requests and
        // then to home.
        TestSupport.click(dialog.findViewById(R.id.tv_ok));

        assertFalse(CommonDataCacheUtils.getBoolean("fristopen_bool", true));
        TestSupport.waitForStart(MainActivity.class);
        // The request carrying configType=1 is sent as a GET.
        assertEquals("GET", config.requestsTo("configType=1").get(0).getMethod());
        assertEquals("splash-vivo", AdUnitUtils.getSplashAdUnit());
        assertTrue(CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false));
        assertTrue(CommonDataCacheUtils.getBoolean("FakeButton_bool", false));
        // ConnectPageBannerB is open only for oppo, so under the vivo channel its cached flag
        // stays at the false default.
        assertFalse(CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool", false));

        // On the second launch fristopen_bool is already false, so no dialog appears and the start
        // goes straight on.
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        assertNull(TestSupport.shownDialog());
        TestSupport.waitForStart(MainActivity.class);
    }

    @Test
    public void aFailedSwitchesRequestStillReachesHome() throws Exception {
        agreedBefore(false);
        // Two ways to fail: a body whose code is not 200, and a connection dropped before any
        // reply. Each is tried on its own fresh launch.
        MockResponse[] answers = {TestSupport.json("{\"code\":500}"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        for (MockResponse answer : answers) {
            config.switches = answer;
            Robolectric.buildActivity(QiDongYeActivity.class).setup();
            TestSupport.waitForStart(MainActivity.class);
        }
    }

    @Test
    public void aFailedAdConfigRequestOrSdkStartStillReachesHome() throws Exception {
        agreedBefore(false);
        // A dropped connection first, while nothing is cached to answer it; then a code other than 200.
        MockResponse[] answers = {new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
                TestSupport.json("{\"code\":500}")};
        for (MockResponse answer : answers) {
            config.adUnits = answer;
            Robolectric.buildActivity(QiDongYeActivity.class).setup();
            TestSupport.waitForStart(MainActivity.class);
        }

        // The SDK refuses to start when it was not initialised.
        Object sdkConfig = ReflectionHelpers.getStaticField(TTAdSdk.class, "sConfig");
        // Both static fields are saved so the finally block can restore them for later tests.
        boolean sdkInit = ReflectionHelpers.getStaticField(GuangGaoManagerHolder.class, "sInit");
        // sInit true with sConfig null means the holder counts as initialised while the SDK itself
        // has no config.
        ReflectionHelpers.setStaticField(GuangGaoManagerHolder.class, "sInit", true);
        ReflectionHelpers.setStaticField(TTAdSdk.class, "sConfig", null);
        try {
            // A 200 answer with an empty list gets past the ad-config step, so any failure here
            // comes from the SDK start.
            config.adUnits = TestSupport.json("{\"code\":200,\"data\":[]}");
            Robolectric.buildActivity(QiDongYeActivity.class).setup();
            TestSupport.waitForStart(MainActivity.class);
        } finally {
            ReflectionHelpers.setStaticField(TTAdSdk.class, "sConfig", sdkConfig);
            ReflectionHelpers.setStaticField(GuangGaoManagerHolder.class, "sInit", sdkInit);
        }
    }

    @Test
    public void aSplashAdThatFailsToRenderGoesHome() {
        // setup() alone is not relied on to create the splash factory; initSplashAd is called
        // directly.
        QiDongYeActivity splash = Robolectric.buildActivity(QiDongYeActivity.class).setup().get();
        splash.initSplashAd();
        // Reflection reaches the listener the factory passed to the SDK, so the test can fire the
        // render-failure callback itself.
        Object factory = ReflectionHelpers.getField(splash, "kaipingFactory");
        TTAdNative.CSJSplashAdListener listener = ReflectionHelpers.getField(factory, "mCSJSplashAdListener");
        listener.onSplashRenderFail(null, new CSJAdError(1, "render failed"));
        // That callback alone is enough to start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdTheSplashLoadsThreeTimesThenGoesHome() throws Exception {
        agreedBefore(false);
        // In no-ad mode every splash load fails. Start-up tries exactly three loads before going
        // home.
        TTAdSdk.setNoAdForTest(true);
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        TestSupport.waitForStart(MainActivity.class);
        assertEquals(3, TTAdSdk.getLoadCountForTest());
    }

    @Test
    public void bothFullScreenSwitchesOpenTheSecondSplashWhichGoesHome() throws Exception {
        agreedBefore(false);
        // With only FullScreenAD and DoubleFullScreenAD open for vivo, the first splash hands off
        // to SplashUtilsAdvertisementActivity instead of MainActivity.
        config.switches = TestSupport.json("{\"code\":200,\"data\":["
                + "{\"channel\":\"vivo\",\"configCode\":\"FullScreenAD\",\"openFlag\":true},"
                + "{\"channel\":\"vivo\",\"configCode\":\"DoubleFullScreenAD\",\"openFlag\":true}]}");
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        TestSupport.waitForStart(SplashUtilsAdvertisementActivity.class);

        // Robolectric does not launch started activities by itself, so the second splash is built
        // by hand.
        Robolectric.buildActivity(SplashUtilsAdvertisementActivity.class).setup();
        TestSupport.waitForStart(MainActivity.class);
    }

    @Test
    public void theReviewRecordIsSentOnlyWhenIsLookXieyiHolds() throws Exception {
        // The agreement flag is true and the version matches, so exactly one review record goes
        // out, carrying the cached oaid.
        agreedBefore(true);
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        TestSupport.waitForStart(MainActivity.class);
        List<RecordedRequest> reviews = config.requestsTo("review/reviewRecord.do");
        assertEquals(1, reviews.size());
        assertTrue(reviews.get(0).getBody().readUtf8().contains("oaid=oaid-1"));

        // An older cached version code resets the flag, so no record goes out.
        config.requests.clear();
        CommonDataCacheUtils.putInt("version_code", 0);
        CommonDataCacheUtils.putBoolean("is_look_xieyi", true);
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        TestSupport.waitForStart(MainActivity.class);
        assertFalse(CommonDataCacheUtils.getBoolean("is_look_xieyi", true));
        assertTrue(config.requestsTo("review/reviewRecord.do").isEmpty());
    }

    @Test
    public void theStartEventCarriesTheOaidAndPackageName() throws Exception {
        agreedBefore(false);
        Robolectric.buildActivity(QiDongYeActivity.class).setup();
        // The event upload runs on its own and is not tied to the start of MainActivity, so the
        // test polls until it arrives.
        TestSupport.waitFor(() -> !config.requestsTo("event/data/upload.do").isEmpty());
        RecordedRequest event = config.requestsTo("event/data/upload.do").get(0);
        assertEquals("POST", event.getMethod());
        String body = event.getBody().readUtf8();
        // The body is passed as the failure message so that a mismatch shows what was actually
        // sent.
        assertTrue(body, body.contains("oaid=oaid-1"));
        assertTrue(body, body.contains("pkgName=com.jalvinia.filecopy"));
    }
}
