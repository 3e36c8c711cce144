/*
 * Each click handler opens one destination from this screen. These are the permission list
 * activity, in-app web pages for the info lists, the agreement and the privacy policy, a bundled
 * asset page, the filing site in an external app, and dialogs for app download, version and
 * support contact. No state is kept between clicks.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.dialog.NormalDialog;
import com.jalvinia.filecopy.dialog.XiaZaiAppDialog;

/**
 * Settings screen.
 */
public class ShezhiActivity extends BaseActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @OnClick(R.id.fl_permission)
    public void permission() {
        startActivity(new Intent(getContext(), QuanXianLieBiaoActivity.class));
    }

    @OnClick(R.id.fl_userinfo)
    public void userinfo( ) {
        // WangYeActivity.start takes the page title first and the address second, and the other
        // web entries follow the same pattern.
        WangYeActivity.start(getContext(), "个人信息清单", "http://sdkinfo.example/permission/list/clone.html");
    }

    @OnClick(R.id.fl_sdk)
    public void sdk( ) {
        WangYeActivity.start(getContext(), "SDK共享清单", "http://sdkinfo.example/SDKsharelist/all.html");
    }

    @OnClick(R.id.fl_xieyi)
    public void xieyi() {
        WangYeActivity.start(getContext(), "用户协议", "http://policy.example/agreement/com.clone.youyou.vi/vivo.html");
    }

    @OnClick(R.id.fl_quanxian)
    public void quanxian() {
        // This entry loads an HTML file packaged in the app's assets instead of a remote page.
        WangYeActivity.start(getContext(), "权限清单", "file:///android_asset/xieyi/quanxianqingdan.html");
    }

    @OnClick(R.id.fl_secret)
    public void secret() {
        WangYeActivity.start(getContext(), "隐私政策", "http://policy.example/privacy/com.clone.youyou.vi/vivo.html");
    }

    @OnClick(R.id.tv_beian)
    public void beian() {
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // ACTION_VIEW hands the address to whatever installed app handles it, and
        // FLAG_ACTIVITY_NEW_TASK opens that app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.fl_download)
    public void downloadApp() {
        XiaZaiAppDialog dialog = new XiaZaiAppDialog(getContext());
        dialog.show();
    }

    @OnClick(R.id.fl_version)
    public void version() {
        try {
            // Reads versionName of this app's own package. A NameNotFoundException is only
            // printed, and no dialog appears.
            String version = getContext().getApplicationContext().getPackageManager().
                    getPackageInfo(getContext().getPackageName(), 0).versionName;
            NormalDialog normalDialog = new NormalDialog(getContext(), "当前版本：" + version);
            normalDialog.show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fl_question)
    public void question() {
        NormalDialog normalDialog = new NormalDialog(getContext(), "客服QQ：123456789，工作时间：工作日9:00-18:00，如有问题请联系，我们将尽快回复！");
        normalDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shezhi;
    }

    @Override
    public void init() {
    }

}
