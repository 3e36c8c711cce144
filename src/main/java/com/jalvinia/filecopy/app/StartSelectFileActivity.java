/*
 * Shows a prompt screen with a single button and does no setup in init. The button opens
 * QuanbuWenjianActivity in place of this page.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;

import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;

/**
 * 引导下载页：选择文件之前提示另一台手机也需要安装本软件（由缓存开关 LeadDownloadPage_bool 决定是否显示），
 * 点击 tv_go 进入选择文件页并关闭本页。
 */
public class StartSelectFileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare_select_file;
    }

    @Override
    public void init() {
    }

    @OnClick(R.id.tv_go)
    public void go() {
        startActivity(new Intent(getContext(), QuanbuWenjianActivity.class));
        // Finishing removes this page, so Back from the file list skips it.
        finish();
    }
}
