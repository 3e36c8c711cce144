/*
 * Checks whether the device joined the expected Wi-Fi network before a transfer starts, using the
 * "ip_address" and "bssid" extras. With an ip present, it first needs location permission (request
 * code 111); 1.5 s later it compares the current Wi-Fi BSSID with the expected one and shows the
 * success or error frame. With no ip, it shows the error frame after the same delay. From success,
 * send() may first play a reward ad, then requestStoragePermission obtains storage access and
 * opens FaSongActivity with the ip. Storage access means request code 222 below Android 11, or
 * all-files access from Android 11 on.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.dialog.ToastDialog;
import com.jalvinia.filecopy.utils.BannerFactory;
import com.jalvinia.filecopy.utils.ChaPinFactory;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.JiliFactory;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.jalvinia.filecopy.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LianJieActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.fl_loadding)
    FrameLayout fl_loadding;
    @BindView(R.id.fl_error)
    LinearLayout fl_error;
    @BindView(R.id.fl_success)
    LinearLayout fl_success;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Both extras are read once in init. ip_address is passed on to FaSongActivity, while bssid is
     * compared against the live Wi-Fi BSSID.
     */
    private String ip_address;
    private String bssid;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    // banner广告
    private BannerFactory mCreateAdBannerFactory;
    // 插屏.
    private ChaPinFactory mCreateAdChaPinFactory;
    // 激励视频
    private JiliFactory mJiliFactory;
    private ToastDialog toastDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_lianjie;
    }

    @Override
    public void init() {
        ip_address = getIntent().getStringExtra("ip_address");
        bssid = getIntent().getStringExtra("bssid");
        if(!TextUtils.isEmpty(ip_address)){
            // Without location permission, the check waits for onPermissionsGranted, which repeats
            // the same delayed comparison.
            if(!EasyPermissions.hasPermissions(this, permissions)){
                EasyPermissions.requestPermissions(this, "需要获取定位使用权限", 111, permissions);
            }else{
                // The 1.5 s delay keeps the loading frame visible before the result appears. The
                // activity may be gone by then, which loadAds guards against.
                fl_loadding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any one of three conditions means failure: no current BSSID, no expected
                        // BSSID, or the two differing. getWifiBssid is called a second time for
                        // the comparison.
                        if(TextUtils.isEmpty(Utils.getWifiBssid(getContext()))||TextUtils.isEmpty(bssid) || !Utils.getWifiBssid(getContext()).equals(bssid)){//wifi连接失败
                            fl_loadding.setVisibility(View.GONE);
                            fl_error.setVisibility(View.VISIBLE);
                        }else{//wifi连接成功
                            fl_loadding.setVisibility(View.GONE);
                            fl_success.setVisibility(View.VISIBLE);
                        }

                        loadAds();
                    }
                },1500);
            }
        }else{
            // With no ip there is nothing to compare, so the error frame always follows the delay.
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_loadding.setVisibility(View.GONE);
                    fl_error.setVisibility(View.VISIBLE);

                    loadAds();
                }
            },1500);
        }

    }

    @OnClick(R.id.tv_replay)
    public void replay(){
        // Posts an empty "qrcode" event before closing, for whatever listens on that key.
        // FaSongActivity's stop() posts the same event in its ip mode.
        LiveDataBus.get().with("qrcode").postValue("");
        finish();
    }

    @OnClick(R.id.tv_send)
    public void send(){
        // When the cached reward flag is true, the storage step waits for the ad to close;
        // otherwise it runs at once.
        if (CommonDataCacheUtils.getBoolean("ConnectPageRewardB_bool", false)) {
            showRewardAd();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void onDestroy() {
        // banner
        if (mCreateAdBannerFactory != null) {
            mCreateAdBannerFactory.destroy();
        }
        // 插屏.
        if (mCreateAdChaPinFactory != null) {
            mCreateAdChaPinFactory.destroy();
        }
        // 激励视频
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }
        super.onDestroy();
    }

    /**
     * The interstitial and the banner are each created only when their own cached flag is true,
     * with false for a missing flag. Called only from the delayed checks in init.
     */
    public final void loadAds() {
        // The delayed check may run after the screen is gone; its ads would never be destroyed.
        if (isDestroyed()) {
            return;
        }
        if (CommonDataCacheUtils.getBoolean("ConnectPageWindowD_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(LianJieActivity.this, 2);
        }
        if (CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(LianJieActivity.this, mExpressContainer, 1);
        }
    }

    public final void showRewardAd() {
        // Any earlier reward ad is destroyed first, so repeated taps keep a single live factory.
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }
        // The storage request continues only from onClose. onLoadFinished dismisses toastDialog if
        // one is set.
        mJiliFactory = new JiliFactory(LianJieActivity.this, 1, new JiliFactory.JiLiAdCallBack() {
            @Override
            public void onClose() {
                requestStoragePermission();
            }

            @Override
            public void onLoadFinished() {
                if (toastDialog != null)
                    toastDialog.dismiss();
            }
        });
    }

    /**
     * Location permissions, requested with code 111 in init before the BSSID comparison runs.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Storage permissions, used only below Android 11, with request code 222.
     */
    private String[] WPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 222 is the storage request and re-enters requestStoragePermission, which checks the
        // permissions again. Any other code is treated as the location grant and reruns the
        // delayed Wi-Fi check.
        if(requestCode==222){
            requestStoragePermission();
        }else{
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(TextUtils.isEmpty(Utils.getWifiBssid(getContext()))||TextUtils.isEmpty(bssid) || !Utils.getWifiBssid(getContext()).equals(bssid)){//wifi连接失败
                        fl_loadding.setVisibility(View.GONE);
                        fl_error.setVisibility(View.VISIBLE);
                    }else{//wifi连接成功
                        fl_loadding.setVisibility(View.GONE);
                        fl_success.setVisibility(View.VISIBLE);
                    }
                }
            },1500);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a toast is shown. The screen keeps its current frame, so the user must tap again to
        // retry.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied. Without this forwarding, neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void requestStoragePermission() {
        // Below Android 11 the runtime storage permissions decide; from Android 11 on, only
        // all-files access is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!EasyPermissions.hasPermissions(this, WPermissions)) {
                QuanXianDialog quanXianDialog = new QuanXianDialog(this, "需要存储权限", "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。", new QuanXianDialog.PermissionDialogCallback() {

                    @Override
                    public void onCancel() {
                        // Declining storage closes this whole screen, not just the dialog.
                        LianJieActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        EasyPermissions.requestPermissions(
                                LianJieActivity.this,
                                "需要获取文件读写权限",
                                222,
                                WPermissions
                        );
                    }
                });
                quanXianDialog.show();
            } else {
                // With access granted, a non-empty ip replaces this screen with FaSongActivity. No
                // is_send extra is passed, so that screen takes its ip mode; an empty ip only
                // shows a toast and stays here.
                if(!TextUtils.isEmpty(ip_address)){
                    Intent intent = new Intent(getContext(),FaSongActivity.class);
                    intent.putExtra("ip_address",ip_address);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.showLongToast("ip地址为空");
                }
            }
        } else {
            if (!Environment.isExternalStorageManager()) {
                QuanXianDialog quanXianDialog = new QuanXianDialog(this, "需要存储权限", "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。", new QuanXianDialog.PermissionDialogCallback() {

                    @Override
                    public void onCancel() {
                        LianJieActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        // Opens the system all-files access page for this package. Nothing here
                        // waits for the return, so send must be tapped again to re-check.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                quanXianDialog.show();
            } else {
                if(!TextUtils.isEmpty(ip_address)){
                    Intent intent = new Intent(getContext(),FaSongActivity.class);
                    intent.putExtra("ip_address",ip_address);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.showLongToast("ip地址为空");
                }
            }
        }
    }

}
