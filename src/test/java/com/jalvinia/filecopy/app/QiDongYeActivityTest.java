package com.jalvinia.filecopy.app;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.TestSupport.ConfigServer;
import com.jalvinia.filecopy.dialog.ProtocolDialog;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QiDongYeActivityTest {

    private ConfigServer config;

    @Before
    public void setUp() throws Exception {
        config = new ConfigServer();
    }

    @After
    public void tearDown() throws Exception {
        TTAdSdk.setNoAdForTest(false);
        config.server.shutdown();
    }

    @Test
    public void firstRunShowsTheProtocolAndAgreeingFetchesTheAdConfig() throws Exception {
        Robolectric.buildActivity(QiDongYeActivity.class).setup();

        Dialog dialog = TestSupport.shownDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        dialog.findViewById(R.id.tv_ok).performClick();

        assertFalse(CommonDataCacheUtils.getBoolean("fristopen_bool", true));
        TestSupport.waitFor(() -> !config.requestsTo("configType=1").isEmpty());
        assertEquals("GET", config.requestsTo("configType=1").get(0).getMethod());
    }
}
