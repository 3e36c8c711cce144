/*
 * Mode screen reached from the home screen with a "type" extra. It shows an action that opens a
 * file-selection screen and an action that scans a QR code. The extra chooses the layout and is
 * forwarded to the QR screen. A scan result of the form "ip,bssid" opens LianJieActivity and
 * closes this screen, and a "qrcode" event on LiveDataBus opens the scanner the same way the
 * button does. Ad helpers are created once the layout is bound and destroyed in onDestroy.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.utils.BannerFactory;
import com.jalvinia.filecopy.utils.ChaPinFactory;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.jalvinia.filecopy.utils.Utils;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity1 extends AppCompatActivity{
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    public static final int REQUEST_CODE_SCAN = 37;
    /**
     * Set as a side effect of getLayoutId and read by newPhone, so newPhone relies on init having
     * run.
     */
    private String type;
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;



    /**
     * An empty or "phone" type gives activity_main; any other value, for example "file", gives
     * activity_main2.
     */
    public int getLayoutId() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (type.isEmpty() || type.equals("phone")){
            return R.layout.activity_main;
        }else {
            return R.layout.activity_main2;
        }
    }

    public final void initAds() {
        // Uses a different cached switch and constructor argument from the home screen's
        // interstitial, while the banner switch is shared with it.
        if (CommonDataCacheUtils.getBoolean("ProcessPageWindowB_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(this, 1);
        }

        if (CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 0);
        }
    }

    @OnClick(R.id.ll_old)
    public void oldPhone(){
        // The cached flag picks the next screen, defaulting to QuanbuWenjianActivity; both
        // branches finish this screen.
        if (CommonDataCacheUtils.getBoolean("LeadDownloadPage_bool", false)) {
            Intent intent = new Intent(this, StartSelectFileActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, QuanbuWenjianActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.ll_new)
    public void newPhone(){
        Intent intent = new Intent(this, QRCodeActivity.class);
        // The type is forwarded, and the scan result returns through onActivityResult under
        // REQUEST_CODE_SCAN.
        intent.putExtra("type",type);
        ActivityCompat.startActivityForResult(this,intent,REQUEST_CODE_SCAN,null);
    }

    public final void init() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initWindow(this);

        // The payload string is ignored; any "qrcode" event opens the scanner as a click on ll_new
        // would.
        LiveDataBus.get().with("qrcode",String.class).observeEvent(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                newPhone();
            }
        });
        // Runs after the observer is registered and sets type and the views that newPhone and the
        // ads use.
        init();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String scanResult = CameraScan.parseScanResult(data);
            if (!TextUtils.isEmpty(scanResult) && scanResult.contains(",")){
                // Same "ip,bssid" format as on the home screen; a code without a comma is ignored.
                String[] split = scanResult.split(",", -1);
                Intent intent = new Intent(this, LianJieActivity.class);
                intent.putExtra("ip_address",split[0]);
                intent.putExtra("bssid",split[1]);
                startActivity(intent);
                // Unlike the home screen, this screen closes itself once the connection screen
                // starts.
                finish();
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
        // Each helper exists only if its switch was on in initAds.
        if (mCreateAdChaPinFactory != null){
            mCreateAdChaPinFactory.destroy();
        }
        if (mCreateAdBannerFactory != null){
            mCreateAdBannerFactory.destroy();
        }
        super.onDestroy();
    }

}
