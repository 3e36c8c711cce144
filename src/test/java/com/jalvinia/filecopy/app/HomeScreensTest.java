/*
 * Drives the home, mode, settings and permission-list screens by clicks and checks which activity
 * each click starts and with what extras. `clickAndGetStarted` drains the queue of started intents
 * before each click, so the intent it returns belongs to that click. Scan results go in either
 * through Robolectric's result delivery or by calling `onActivityResult` directly, and the
 * "qrcode" message is posted on `LiveDataBus`. The main looper must then be idled before its
 * observer runs. Selection state lives in `CommonDataCacheUtils`, so the tests seed it and check
 * it across screen lifecycles.
 */
package com.jalvinia.filecopy.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.dialog.NormalDialog;
import com.jalvinia.filecopy.dialog.XiaZaiAppDialog;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Returns the intent started by clicking view `id`, or null if the click starts nothing.
     */
    private static Intent clickAndGetStarted(Activity activity, int id) {
        // Discards every intent queued by setup or by earlier clicks; without this, the returned
        // intent could be an older one.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // earlier starts are not this click's
        }
        TestSupport.click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheModesSettingsAndDownloadAndLeavingClearsTheCache() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        // The phone and file rows both open `MainActivity1` and differ only in the "type" extra,
        // "phone" or "file".
        Intent phone = clickAndGetStarted(home, R.id.ll_phone);
        assertEquals(MainActivity1.class.getName(), phone.getComponent().getClassName());
        assertEquals("phone", phone.getStringExtra("type"));
        assertEquals("file", clickAndGetStarted(home, R.id.ll_file).getStringExtra("type"));
        assertEquals(ShezhiActivity.class.getName(), clickAndGetStarted(home, R.id.iv_setting).getComponent().getClassName());
        TestSupport.click(home.findViewById(R.id.ll_download));
        // The download row starts no activity; it shows `XiaZaiAppDialog` instead.
        assertTrue(TestSupport.shownDialog() instanceof XiaZaiAppDialog);

        // The pick and size are stored after setup, so their zeroed values below can come only
        // from the screen's destroy step.
        CommonDataCacheUtils.saveSelectPic(Collections.singletonList(new Pic("/sdcard/a.jpg", "a.jpg")));
        CommonDataCacheUtils.setAllFileSize(5);
        controller.destroy();
        assertNull(CommonDataCacheUtils.getSelectPics());
        assertEquals(0, CommonDataCacheUtils.getAllFileSize());
    }

    /**
     * The layout text depends on "type": the phone mode shows its old-phone label and the file
     * mode shows its send-file label.
     */
    @Test
    public void modeScreenPicksItsLayoutAndLeadsToTheHubTheScannerAndTheConnection() {
        MainActivity1 phone = Robolectric.buildActivity(MainActivity1.class, new Intent().putExtra("type", "phone")).setup().get();
        assertTrue(TestSupport.texts(phone.findViewById(android.R.id.content)).contains("这是旧手机"));
        ActivityController<MainActivity1> fileController = Robolectric.buildActivity(MainActivity1.class, new Intent().putExtra("type", "file")).setup();
        MainActivity1 file = fileController.get();
        assertTrue(TestSupport.texts(file.findViewById(android.R.id.content)).contains("发送文件"));

        TestSupport.click(file.findViewById(R.id.ll_new));
        // The new-phone row starts the scanner for a result and passes on the mode as "type".
        ShadowActivity.IntentForResult scan = shadowOf(file).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("file", scan.intent.getStringExtra("type"));
        shadowOf(file).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "192.168.1.5,aa:bb:cc:dd:ee:ff"));
        Intent connect = shadowOf(file).getNextStartedActivity();
        assertEquals(LianJieActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("192.168.1.5", connect.getStringExtra("ip_address"));
        assertEquals("aa:bb:cc:dd:ee:ff", connect.getStringExtra("bssid"));
        assertTrue(file.isFinishing());
        fileController.destroy();

        // `postValue` hands the value to the main thread, so the looper must be idled before the
        // phone-mode screen reacts and starts the scanner with its own type.
        LiveDataBus.get().with("qrcode").postValue("");
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanAgain = shadowOf(phone).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scanAgain.getComponent().getClassName());
        assertEquals("phone", scanAgain.getStringExtra("type"));

        // The old-phone row opens the hub and also finishes the mode screen.
        assertEquals(QuanbuWenjianActivity.class.getName(), clickAndGetStarted(phone, R.id.ll_old).getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    /**
     * "hello" has no comma, so neither screen starts the connection screen, and the mode screen
     * keeps running.
     */
    @Test
    public void aScannedCodeWithoutACommaIsIgnoredOnTheHomeAndModeScreens() {
        Intent code = new Intent().putExtra(CameraScan.SCAN_RESULT, "hello");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is delivered straight to `onActivityResult` with the screen's own request
        // code, so no scanner needs to be started first.
        home.onActivityResult(MainActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, code);
        assertNull(shadowOf(home).getNextStartedActivity());

        MainActivity1 mode = Robolectric.buildActivity(MainActivity1.class, new Intent().putExtra("type", "file")).setup().get();
        mode.onActivityResult(MainActivity1.REQUEST_CODE_SCAN, Activity.RESULT_OK, code);
        assertNull(shadowOf(mode).getNextStartedActivity());
        assertFalse(mode.isFinishing());
    }

    /**
     * With `LeadDownloadPage_bool` on, the old-phone row opens `StartSelectFileActivity` instead
     * of the hub. That screen's `tv_go` then opens the hub and finishes.
     */
    @Test
    public void theLeadDownloadSwitchPutsItsPageBeforeTheHub() {
        CommonDataCacheUtils.putBoolean("LeadDownloadPage_bool", true);
        MainActivity1 mode = Robolectric.buildActivity(MainActivity1.class, new Intent().putExtra("type", "phone")).setup().get();
        assertEquals(StartSelectFileActivity.class.getName(), clickAndGetStarted(mode, R.id.ll_old).getComponent().getClassName());

        StartSelectFileActivity lead = Robolectric.buildActivity(StartSelectFileActivity.class).setup().get();
        assertEquals(QuanbuWenjianActivity.class.getName(), clickAndGetStarted(lead, R.id.tv_go).getComponent().getClassName());
        assertTrue(lead.isFinishing());
    }

    @Test
    public void modeScreenWithoutATypeExtraThrows() {
        // The "type" extra is required: without it, setup throws `NullPointerException`.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(MainActivity1.class).setup());
    }

    @Test
    public void settingsRowsOpenTheirPagesAndDialogs() throws Exception {
        ShezhiActivity settings = Robolectric.buildActivity(ShezhiActivity.class).setup().get();
        // Each row is {view id, expected title, expected URL}. The id is kept as text so that it
        // fits the `String[][]` and is parsed back with `Integer.parseInt`.
        String[][] pages = {
                {"" + R.id.fl_userinfo, "个人信息清单", "http://sdkinfo.example/permission/list/clone.html"},
                {"" + R.id.fl_sdk, "SDK共享清单", "http://sdkinfo.example/SDKsharelist/all.html"},
                {"" + R.id.fl_xieyi, "用户协议", "http://policy.example/agreement/com.clone.youyou.vi/vivo.html"},
                {"" + R.id.fl_secret, "隐私政策", "http://policy.example/privacy/com.clone.youyou.vi/vivo.html"},
                {"" + R.id.fl_quanxian, "权限清单", "file:///android_asset/xieyi/quanxianqingdan.html"}};
        for (String[] page : pages) {
            Intent web = clickAndGetStarted(settings, Integer.parseInt(page[0]));
            assertEquals(WangYeActivity.class.getName(), web.getComponent().getClassName());
            // The started intent is fed to a real `WangYeActivity`, which checks that the intent
            // alone carries the title and the address.
            WangYeActivity shown = Robolectric.buildActivity(WangYeActivity.class, web).setup().get();
            assertEquals(page[1], ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
            // The `WebView` shadow reports the last URL loaded, read here through the screen's
            // `wv_web` field.
            assertEquals(page[2], shadowOf(shown.wv_web).getLastLoadedUrl());
        }
        // The permission-list row loads a bundled asset, so that file must exist in the app's
        // assets.
        assertNotNull(settings.getAssets().open("xieyi/quanxianqingdan.html"));

        // The registration-number row opens a browser with an `ACTION_VIEW` intent rather than the
        // in-app web screen.
        Intent browser = clickAndGetStarted(settings, R.id.tv_beian);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://beian.miit.gov.cn/"), browser.getData());

        TestSupport.click(settings.findViewById(R.id.fl_download));
        assertTrue(TestSupport.shownDialog() instanceof XiaZaiAppDialog);
        TestSupport.click(settings.findViewById(R.id.fl_version));
        assertTrue(TestSupport.shownDialog() instanceof NormalDialog);
        // The version row's `NormalDialog` must show the current version, 1.0, in its text.
        assertTrue(TestSupport.texts(TestSupport.shownDialog().getWindow().getDecorView()).contains("当前版本：1.0"));
        TestSupport.click(settings.findViewById(R.id.fl_question));
        assertTrue(TestSupport.texts(TestSupport.shownDialog().getWindow().getDecorView()).contains("客服QQ"));

        Intent list = clickAndGetStarted(settings, R.id.fl_permission);
        assertEquals(QuanXianLieBiaoActivity.class.getName(), list.getComponent().getClassName());
        QuanXianLieBiaoActivity permissions = Robolectric.buildActivity(QuanXianLieBiaoActivity.class).setup().get();
        for (int row : new int[]{R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei}) {
            // Each of the six permission rows opens the system's app-details page for this app's
            // own package.
            Intent system = clickAndGetStarted(permissions, row);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
            assertEquals(Uri.parse("package:com.jalvinia.filecopy"), system.getData());
        }
    }

    @Test
    public void toastShowsItsTextInTheToastLayout() {
        // `showLongToast` uses `LENGTH_LONG` and puts the text into the custom layout's
        // `txt_toast`.
        ToastUtils.showLongToast("请同意相关权限");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals("请同意相关权限", ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString());
    }
}
