package com.jalvinia.filecopy.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;

/**
 * 网页页面：显示标题并在 wv_web 中打开地址（协议、隐私政策、清单等），地址也可以是
 * file:///android_asset/ 下的本地页面。
 */
public class WangYeActivity extends BaseActivity {

    /**
     * Extra keys shared by start() and init().
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_web)
    WebView wv_web;

    /**
     * Opens the page; a context that is not an activity gets a new task, as Android requires.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WangYeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wangye;
    }

    /**
     * Runs from BaseActivity.onCreate after the views are bound.
     */
    @Override
    public void init() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing title extra shows as empty text.
        tv_title.setText(title == null ? "" : title);
        // Links open inside this page instead of handing the user over to a browser.
        wv_web.setWebViewClient(new WebViewClient());
        // With no url nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            wv_web.loadUrl(url);
        }
    }
}
