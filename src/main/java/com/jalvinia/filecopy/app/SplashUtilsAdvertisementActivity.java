/*
 * Second splash screen. It gives its ad container and a callback to KaipingFactory, and moves on
 * to MainActivity once the ad is closed or fails to load. The factory is created from init and
 * destroyed in onDestroy.
 */
package com.jalvinia.filecopy.app;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.utils.KaipingFactory;

/**
 * 第二个开屏广告页：QiDongYeActivity 在双开屏开关打开时启动它；广告关闭或加载失败后进入首页。
 */
public class SplashUtilsAdvertisementActivity extends BaseActivity {

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;
    private KaipingFactory kaipingFactory;

    /**
     * Called with the application context, so the activity goes into a new task.
     */
    public static void startSplash(Context context, int type) {
        Intent intent = new Intent(context, SplashUtilsAdvertisementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanggao;
    }

    @Override
    public void init() {
        initSplashAd();
    }

    public void initSplashAd() {
        // The anonymous callback holds this activity, which is one reason the factory is destroyed
        // with the activity.
        kaipingFactory = new KaipingFactory(this, fl_ad, new KaipingFactory.KaipingAdCallBack() {
            @Override
            public void onAdClosed() {
                navigateNext();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailed() {
                navigateNext();
            }
        });
    }

    /**
     * Both onAdClosed and onAdFailed lead here. Finishing after starting MainActivity keeps Back
     * from returning to the ad screen.
     */
    public final void navigateNext() {
        startActivity(new Intent(SplashUtilsAdvertisementActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs before init has created the factory.
        if (kaipingFactory != null) {
            kaipingFactory.destroy();
        }
    }
}
