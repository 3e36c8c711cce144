/*
 * Home screen with two mode buttons, a settings entry and a download dialog; it also shows ads
 * when cached switches allow them and handles a QR scan result. onCreate sets up the window,
 * inflates and binds the layout, and only then creates the ad helpers, since the banner needs the
 * bound container. Both mode buttons open MainActivity1 with a "type" extra that chooses its
 * layout. onDestroy destroys the ad helpers and resets the shared totals and selections kept in
 * CommonDataCacheUtils.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.dialog.XiaZaiAppDialog;
import com.jalvinia.filecopy.utils.BannerFactory;
import com.jalvinia.filecopy.utils.ChaPinFactory;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.Utils;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Matched in onActivityResult together with RESULT_OK; other request codes are ignored.
     */
    public static final int REQUEST_CODE_SCAN = 37;
    /**
     * Stays null unless its cached switch is on, which is why onDestroy checks it before
     * destroying.
     */
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;

    @OnClick(R.id.ll_phone)
    public void doPhone(){
        Intent intent = new Intent(this, MainActivity1.class);
        // "phone" makes MainActivity1 inflate its phone layout.
        intent.putExtra("type","phone");
        startActivity(intent);
    }

    @OnClick(R.id.ll_file)
    public void doFile(){
        Intent intent = new Intent(this, MainActivity1.class);
        // Any type other than empty or "phone" gives MainActivity1 its second layout.
        intent.putExtra("type","file");
        startActivity(intent);
    }

    @OnClick(R.id.iv_setting)
    public void setting(){
        startActivity(new Intent(this, ShezhiActivity.class));
    }

    @OnClick(R.id.ll_download)
    public void download(){
        XiaZaiAppDialog dialog = new XiaZaiAppDialog(this);
        dialog.show();
    }


    public int getLayoutId() {
        return R.layout.activity_main0;
    }

    public final void initAds() {
        // Both switches default to false, so with no cached value no ad helper is created.
        if (CommonDataCacheUtils.getBoolean("HomePageWindowA_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(this, 0);
        }

        if (CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 0);
        }
    }

    public final void init() {
        // The layout must be inflated before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initWindow(this);
        init();
        initAds();
    }


    /**
     * The scan result is expected as "ip,bssid"; a result without a comma is not this app's code
     * and is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String scanResult = CameraScan.parseScanResult(data);
            if (!TextUtils.isEmpty(scanResult) && scanResult.contains(",")){
                // The contains check above ensures at least two parts; limit -1 keeps trailing
                // empty fields, so "a," gives ["a", ""] and "a,b,c" uses only "a" and "b".
                String[] split = scanResult.split(",", -1);
                Intent intent = new Intent(this, LianJieActivity.class);
                intent.putExtra("ip_address",split[0]);
                intent.putExtra("bssid",split[1]);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        // The ad helpers are destroyed before super.onDestroy.
        if (mCreateAdChaPinFactory != null){
            mCreateAdChaPinFactory.destroy();
        }
        if (mCreateAdBannerFactory != null){
            mCreateAdBannerFactory.destroy();
        }
        super.onDestroy();

        // Zeroes the shared size, count and time totals when the home screen is destroyed.
        CommonDataCacheUtils.setAllFileSize(0);
        CommonDataCacheUtils.setAllFileCount(0);
        CommonDataCacheUtils.setAllFileTime(0);

        // Overwrites the saved selection of every category, contacts and apps included, with null.
        CommonDataCacheUtils.saveSelectPic(null);
        CommonDataCacheUtils.saveSelectVideo(null);
        CommonDataCacheUtils.saveSelectMusic(null);
        CommonDataCacheUtils.saveSelectDoc(null);

        CommonDataCacheUtils.saveSelectMobile(null);
        CommonDataCacheUtils.saveSelectApp(null);
    }
}
