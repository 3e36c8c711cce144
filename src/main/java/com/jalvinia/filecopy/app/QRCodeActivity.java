/*
 * Scanning screen built on the ZXing-based CaptureActivity. It starts the camera only once the
 * camera permission is held, then sets up QR-only decoding and starts the preview. If the
 * permission is missing, initCameraScan shows an explanatory dialog, and confirming it asks the
 * system through EasyPermissions. The answer comes back through onRequestPermissionsResult to
 * either onPermissionsGranted, which calls initCameraScan again, or onPermissionsDenied, which
 * closes the screen. onCreate also picks the hint text under the viewfinder from the "type" intent
 * extra and makes the ll_download row open a download dialog.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.dialog.XiaZaiAppDialog;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.jalvinia.filecopy.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.king.zxing.analyze.MultiFormatAnalyzer;

/**
 * 扫码界面
 */

public class QRCodeActivity extends CaptureActivity implements EasyPermissions.PermissionCallbacks {

    ViewfinderView viewfinderView;//扫描区域
    LinearLayout ll_download;
    /**
     * Holds only the camera permission, and the same array is used both to check and to request
     * it.
     */
    private String[] permissionsXiangJICunChu = {Manifest.permission.CAMERA};

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Calls initCameraScan again; this time the permission check passes, so the scanner is
        // configured and the camera started.
        initCameraScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without the camera the screen cannot work, so the user is told and the activity closes
        // instead of showing an idle preview.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public boolean onScanResultCallback(Result result) {

        // Leaves the handling of decoded results entirely to CaptureActivity.
        return super.onScanResultCallback(result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shaoma_activity;
    }

    @Override
    public void initCameraScan() {
        // Without the camera permission, this call does no scan setup; setup waits until
        // onPermissionsGranted calls back in.
        if (!EasyPermissions.hasPermissions(this, permissionsXiangJICunChu)) {
            new QuanXianDialog(
                    this,
                    "接收文件需要以下权限",
                    "为了确保正常传输，请开启以下权限，否则将影响功能使用：\n" +
                            "1、需要开启摄像头权限，用于扫描二维码进行设备连接。如拒绝授权，您将无法扫描二维码并传输文件。",
                    new QuanXianDialog.PermissionDialogCallback() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            // Request code 1010 marks this request; the answer arrives through
                            // onRequestPermissionsResult below.
                            EasyPermissions.requestPermissions(QRCodeActivity.this, "需要获取您的相机权限", 1010, permissionsXiangJICunChu);
                        }
                    }
            ).show();
        } else {
            // The base class setup runs here, only once the permission is held and before the scan
            // settings below are applied.
            super.initCameraScan();
            // 设置扫描参数
            DecodeConfig config = new DecodeConfig();
            // QR_CODE_HINTS limits decoding to QR codes and full-area scan is switched on; the 0.8
            // ratio with both offsets at 0 leaves the area rectangle unshifted.
            config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                    .setFullAreaScan(true)
                    .setAreaRectRatio(0.8f)
                    .setAreaRectVerticalOffset(0)
                    .setAreaRectHorizontalOffset(0);

            // Beep and vibration give feedback on a decode, and the analyzer is built from the
            // config above before the camera is started.
            getCameraScan().setPlayBeep(true).setVibrate(true).setAnalyzer(new MultiFormatAnalyzer(config));
            startCamera();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initWindow(this);
        ll_download = findViewById(R.id.ll_download);
        viewfinderView = findViewById(R.id.viewfinderView);
        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XiaZaiAppDialog(QRCodeActivity.this).show();
            }
        });
        // The "type" extra picks the hint: "phone" gives the old-phone steps, any other non-empty
        // value gives the send-file steps, and a missing or empty extra falls back to the
        // old-phone text.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("phone")) {
                viewfinderView.setLabelText("在旧手机中打开本软件\n" +
                        "选择“我要换手机>这是旧手机”\n" +
                        "选择文件后生成二维码");
            } else {
                viewfinderView.setLabelText("在其他手机中打开本软件\n" +
                        "选择“我要传文件>发送文件”\n" +
                        "选择文件后生成二维码");
            }
        } else {
            viewfinderView.setLabelText("在旧手机中打开本软件\n" +
                    "选择“我要换手机>这是旧手机”\n" +
                    "选择文件后生成二维码");
        }
    }

    /**
     * Only the ivLeft id closes the screen; a click from any other view does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what routes it to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
