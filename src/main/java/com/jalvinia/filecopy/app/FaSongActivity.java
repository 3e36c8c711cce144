/*
 * Shows the progress screen of a file transfer in one of two modes, chosen by the "is_send" extra.
 * When it is true, the totals come from CommonDataCacheUtils, and progress, finish and error
 * arrive as LiveDataBus events keyed "sendfilecollect", "sendfinish" and "senderror". When it is
 * false, the screen opens a RemoteClientSocket to the "ip_address" extra and gets the same updates
 * through its callback, posted to the UI thread. Either way, the end state swaps fl_sending for
 * the success or error frame and relabels tv_stop, and stop() reads that label to decide between
 * leaving and asking to stop. onDestroy disconnects the socket, stops FileSendService and wipes
 * the cached selection.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.app.base.BaseDialog;
import com.jalvinia.filecopy.dialog.TingzhiFasongDialog;
import com.jalvinia.filecopy.houtaiservice.FileSendService;
import com.jalvinia.filecopy.houtaiservice.RemoteClientSocket;
import com.jalvinia.filecopy.utils.BannerFactory;
import com.jalvinia.filecopy.utils.ChaPinFactory;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.DataCleanManager;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.jalvinia.filecopy.utils.Utils;

public class FaSongActivity extends BaseActivity {

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.fl_send_success)
    FrameLayout fl_send_success;
    @BindView(R.id.fl_sending)
    FrameLayout fl_sending;
    @BindView(R.id.fl_send_error)
    FrameLayout fl_send_error;
    @BindView(R.id.tv_stop)
    TextView tv_stop;
    /**
     * Set only in the ip mode of init. It stays null when is_send is true or the ip extra is
     * empty, which is why onDestroy checks it before disconnecting.
     */
    private RemoteClientSocket remoteClientSocket;

    /**
     * Read once in init from the intent, with false as the default. stop() reuses it later to pick
     * where a finished transfer leads.
     */
    private boolean is_send;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    // banner广告
    private BannerFactory mCreateAdBannerFactory;
    // 插屏.
    private ChaPinFactory mCreateAdChaPinFactory;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sending;
    }

    @Override
    public void init() {
        is_send = getIntent().getBooleanExtra("is_send", false);
        if(is_send){
            // In this mode the totals come from the shared cache and are shown once; nothing
            // refreshes them later. After clearSendCache they are zero.
            tv_all_size.setText(DataCleanManager.getFormatSize(CommonDataCacheUtils.getAllFileSize()));
            tv_all_time.setText(Utils.formatTime(CommonDataCacheUtils.getAllFileTime()));
            // The transfer may already have ended before these observers were attached. So 100 ms
            // after init the static FileSendService.isSendFinish flag is checked, and if it is set
            // the success state is shown directly.
            tv_stop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(FileSendService.isSendFinish){
                        fl_sending.setVisibility(View.GONE);
                        fl_send_success.setVisibility(View.VISIBLE);
                        fl_send_error.setVisibility(View.GONE);
                        tv_stop.setText("继续传输");
                        tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                    }
                }
            },100);
            // Observers are bound to this activity's lifecycle. The percent arrives as a plain
            // integer, so 42 is shown as "42%".
            LiveDataBus.get().with("sendfilecollect",Integer.class).observe((BaseActivity) getContext(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer percent) {
                    tv_progress.setText(percent+"%");
                }
            });

            // The finish and error handlers both set all three frames explicitly, so whichever
            // event arrives last decides what is visible. Both also give tv_stop the label that
            // stop() treats as "done".
            LiveDataBus.get().with("sendfinish",String.class).observe((BaseActivity) getContext(), new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    fl_sending.setVisibility(View.GONE);
                    fl_send_success.setVisibility(View.VISIBLE);
                    fl_send_error.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });

            LiveDataBus.get().with("senderror",String.class).observe((BaseActivity) getContext(), new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    fl_sending.setVisibility(View.GONE);
                    fl_send_error.setVisibility(View.VISIBLE);
                    fl_send_success.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });
        }else{
            // A missing or empty ip ends init early with a toast. That skips both the socket and
            // loadBannerAd, and the screen stays in its layout's initial state.
            String ip_address = getIntent().getStringExtra("ip_address");
            if(TextUtils.isEmpty(ip_address)){//ip为空，提示检查wifi连接
                ToastUtils.showLongToast("ip地址为空，请检测wifi连接");
                return;
            }
            // Each callback posts its view changes through runOnUiThread, so the socket may invoke
            // it from any thread. The progress text is shown exactly as the socket formats it.
            remoteClientSocket = new RemoteClientSocket(ip_address, new RemoteClientSocket.SendCallback() {
                @Override
                public void onProgress(String progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_progress.setText(progress);
                        }
                    });
                }

                @Override
                public void onFinished() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_success.setVisibility(View.VISIBLE);

                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });
                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_error.setVisibility(View.VISIBLE);

                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });
                }

                // Supplies the size and time totals that the is_send path reads from the cache
                // instead.
                @Override
                public void onFileStart(long allSize,long allTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_all_size.setText(DataCleanManager.getFormatSize(allSize));
                            tv_all_time.setText(Utils.formatTime(allTime));
                        }
                    });
                }
            });
            // Begins the connection with the callback already attached. The matching disconnect()
            // happens in onDestroy.
            remoteClientSocket.start();
        }

        // Reached in both modes, unless the empty-ip branch returned early.
        loadBannerAd();
    }


    /**
     * The button text doubles as the state flag. After a finish or error it carries the label
     * compared here, so a tap leaves the screen: in send mode it clears the cached selection and
     * opens QuanbuWenjianActivity, otherwise it posts an empty "qrcode" event. Any other label
     * goes through onBackPressed and its confirmation dialog.
     */
    @OnClick(R.id.tv_stop)
    public void stop(TextView tv_stop){
        if(tv_stop.getText().toString().trim().equals("继续传输")){
            if(is_send) {
                clearSendCache();
                startActivity(new Intent(getContext(), QuanbuWenjianActivity.class));
            }else{
                LiveDataBus.get().with("qrcode").postValue("");
            }
            finish();
        }else{
            onBackPressed();
        }

    }

    /**
     * Resets the count and totals to zero and sets each selected-category list to null. It runs
     * both on "continue" in send mode and again in onDestroy; a second call leaves the same state.
     */
    public final void clearSendCache(){
        CommonDataCacheUtils.setAllFileCount(0);
        CommonDataCacheUtils.setAllFileSize(0);
        CommonDataCacheUtils.setAllFileTime(0);
        CommonDataCacheUtils.saveSelectMusic(null);
        CommonDataCacheUtils.saveSelectMobile(null);
        CommonDataCacheUtils.saveSelectVideo(null);
        CommonDataCacheUtils.saveSelectPic(null);
        CommonDataCacheUtils.saveSelectDoc(null);
        CommonDataCacheUtils.saveSelectApp(null);
    }

    /**
     * The banner is created only when the cached flag is true; a missing flag reads as false, so
     * no banner is made.
     */
    public final void loadBannerAd() {
        if (CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(FaSongActivity.this, mExpressContainer, 1);
        }
    }


    /**
     * Back does not leave directly. The dialog callback finishes the activity on any result
     * string, and teardown then happens in onDestroy.
     */
    @Override
    public void onBackPressed() {
        TingzhiFasongDialog tingzhiFasongDialog = new TingzhiFasongDialog(getContext());
        tingzhiFasongDialog.setDialogCallBack(new BaseDialog.DialogCallBack() {
            @Override
            public void onResult(String result) {
                finish();
            }
        });
        tingzhiFasongDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket exists only in ip mode, hence the null check. The ad factories are destroyed
        // only if they were created.
        if(remoteClientSocket!=null) {
            remoteClientSocket.disconnect();
        }

        // banner
        if (mCreateAdBannerFactory != null) {
            mCreateAdBannerFactory.destroy();
        }
        // 插屏.
        if (mCreateAdChaPinFactory != null) {
            mCreateAdChaPinFactory.destroy();
        }
        // The service stop and cache wipe run in both modes, whether or not the transfer had
        // ended.
        stopService(new Intent(getContext(), FileSendService.class));
        clearSendCache();
    }

}
