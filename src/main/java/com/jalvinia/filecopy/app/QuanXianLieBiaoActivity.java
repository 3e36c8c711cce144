/*
 * Shows the permissions screen from its layout and keeps no state, since init does nothing. A tap
 * on any listed row sends the user to the system settings page for this app.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;

/**
 * 权限管理：列出本应用用到的权限，点击任意一行打开本应用的系统设置页，在那里开关权限。
 */
public class QuanXianLieBiaoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_quanxian;
    }

    @Override
    public void init() {
    }

    /**
     * All six rows lead to the same place: the system's details page for this package.
     */
    @OnClick({R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei})
    public void oppenPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI names the app whose details page should open, built from this app's
        // own package name.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
