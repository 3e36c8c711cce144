/*
 * Shows a QR code that lets another device find this phone on the local network, and starts
 * FileSendService once that code can be built. init first checks the network and then location
 * permission. If permission is already held, it reads the IP and Wi-Fi BSSID at once. Otherwise
 * EasyPermissions asks for it, and the answer comes back through onRequestPermissionsResult to
 * onPermissionsGranted, which repeats the same steps, or to onPermissionsDenied, which closes the
 * screen. The bitmap is built on a worker thread and handed back to the UI thread. A "linksucc"
 * event on LiveDataBus opens FaSongActivity in send mode. Leaving with back stops the service and
 * resets the selection cache in CommonDataCacheUtils.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.dialog.XiaZaiAppDialog;
import com.jalvinia.filecopy.houtaiservice.FileSendService;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.jalvinia.filecopy.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.king.zxing.util.CodeUtils;

public class CodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_code)
    ImageView iv_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

    /**
     * Location permissions are requested before reading the Wi-Fi BSSID below; without them the
     * lookup is treated as failed.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @OnClick(R.id.ll_download)
    public void download() {
        // Opens the download dialog over this screen; nothing else here depends on it.
        XiaZaiAppDialog dialog = new XiaZaiAppDialog(getContext());
        dialog.show();
    }

    private void showQrCode(Bitmap qrCode) {
        // Must run on the UI thread, so generateQrCode posts here through runOnUiThread rather
        // than calling it from its worker thread.
        iv_code.setImageBitmap(qrCode);  // 在UI线程中执行UI操作
    }

    public void init() {
        // The network check comes before permissions, so with no network no permission prompt
        // appears and the service is not started.
        if (Utils.isNetworkAvailable(this.getContext())) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                // Request code 111; the result is routed back through onRequestPermissionsResult
                // to onPermissionsGranted or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "需要获取定位使用权限", 111, permissions);
            } else {
                // 已经有权限，进行相应操作
                String ip = Utils.getIpAddress(getContext());
                String bssid = Utils.getWifiBssid(getContext());
                // An empty BSSID stops here, so no QR code is shown and the send service is
                // not started.
                if (TextUtils.isEmpty(bssid)) {
                    ToastUtils.showLongToast("获取wifi信息失败，请检查您的网络");
                    // This return also skips the "linksucc" registration further down, so nothing
                    // in this screen reacts to that event.
                    return;
                }
                // QR payload is "ip,bssid"; the receiver compares the BSSID with its own Wi-Fi's.
                generateQrCodeAsync(ip + "," + bssid);
                Intent intent = new Intent(getContext(), FileSendService.class);
                startService(intent);
            }
        } else {
            // With no network the code encodes this fixed string instead of "ip,bssid", and
            // FileSendService is not started.
            generateQrCodeAsync("噗哈哈,123");
            ToastUtils.showLongToast("当前网络不可用");
        }
        // Registered with this activity as lifecycle owner, after the permission branch, so it is
        // also in place while the permission prompt is open. Any "linksucc" value moves on to
        // FaSongActivity with is_send set, and linkNum itself is not read.
        LiveDataBus.get().with("linksucc", String.class).observeEvent((BaseActivity) getContext(), new Observer<String>() {
            @Override
            public void onChanged(String linkNum) {
                Intent intent = new Intent(getContext(), FaSongActivity.class);
                intent.putExtra("is_send", true);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Repeats the granted branch of init without registering the observer, because init already
     * did that before it returned.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 已经有权限，进行相应操作
        String ip = Utils.getIpAddress(getContext());
        String bssid = Utils.getWifiBssid(getContext());
        if (TextUtils.isEmpty(bssid)) {
            ToastUtils.showLongToast("获取wifi信息失败，请检查您的网络");
            return;
        }
        generateQrCodeAsync(ip + "," + bssid);
        Intent intent = new Intent(getContext(), FileSendService.class);
        startService(intent);
    }

    public final void generateQrCodeAsync(String content) {
        // Each call starts a new thread, so QR encoding never blocks the UI thread.
        new Thread(() -> generateQrCode(content)).start();
    }

    private void generateQrCode(String content) {
        // Encodes the content with zxing-lite's CodeUtils at a size argument of 600.
        final Bitmap qrCode = CodeUtils.createQRCode(content, 600);
        runOnUiThread(() -> showQrCode(qrCode));
    }

    @Override
    public void onBackPressed() {
        // Stops the send service before the cache is cleared and the activity finishes.
        Intent intent = new Intent(getContext(), FileSendService.class);
        stopService(intent);
        // Zeroes the cached size, count and time totals and clears all six selection lists, so the
        // next selection starts empty.
        CommonDataCacheUtils.setAllFileSize(0L);
        CommonDataCacheUtils.setAllFileCount(0L);
        CommonDataCacheUtils.setAllFileTime(0L);
        CommonDataCacheUtils.saveSelectMusic(null);
        CommonDataCacheUtils.saveSelectVideo(null);
        CommonDataCacheUtils.saveSelectDoc(null);
        CommonDataCacheUtils.saveSelectPic(null);
        CommonDataCacheUtils.saveSelectApp(null);
        CommonDataCacheUtils.saveSelectMobile(null);
        super.onBackPressed();
    }

    // 将权限请求结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        // Closes the screen when permission is refused, because no QR code can be built without
        // the BSSID.
        finish();
    }


}
