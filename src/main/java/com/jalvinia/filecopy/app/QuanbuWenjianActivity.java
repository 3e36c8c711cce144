/*
 * Shows what the user has picked for transfer in six categories (pictures, videos, documents,
 * apps, contacts, music) and starts the next step. Every onResume runs loadSelectedLists. That
 * method reads the cached lists on a worker thread, totals their sizes and counts, estimates a
 * duration, and posts the label and button updates back to the UI thread. The submit button, and
 * the first back press, may go through a reward ad whose close callback calls startCodeActivity.
 * That method needs Wi-Fi, writes the totals to the cache, opens CodeActivity and finishes this
 * screen. Ad objects created here are released in onDestroy.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.dialog.ToastDialog;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.model.LxrBean;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.model.Video;
import com.jalvinia.filecopy.model.YinYongBean;
import com.jalvinia.filecopy.utils.ChaPinFactory;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.DataCleanManager;
import com.jalvinia.filecopy.utils.JiliFactory;
import com.jalvinia.filecopy.utils.ToastUtils;
import com.jalvinia.filecopy.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QuanbuWenjianActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Set on every back press. With the reward flag on, only the first press shows the ad, and
     * later presses clear the selection and leave.
     */
    private boolean isClickBack;

    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_sub)
    TextView tv_sub;

    /**
     * Selection snapshots refilled by loadSelectedLists on a worker thread. Any of them may be
     * null, and each use checks for null first.
     */
    List<Pic> selectImageList;
    List<Video> selectVideoList;
    List<DocBean> selectDocList;
    List<YinYongBean> selectAppList;
    List<LxrBean> selectMobileList;
    List<DocBean> selectMusicList;

    /**
     * Totals written by the worker in loadSelectedLists and read by startCodeActivity, which
     * copies them to the cache. They stay 0 until the first load has run. allTime is in
     * milliseconds.
     */
    long allCount;
    long allSize;
    long allTime;
    private ChaPinFactory mChaPinFactory;
    private JiliFactory mJiliFactory;
    private ToastDialog toastDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_quanbu_wenjian;
    }

    @Override
    public void init() {
        // The interstitial ad object is built only when this cached flag is true. Otherwise
        // mChaPinFactory stays null and onDestroy skips it.
        if(CommonDataCacheUtils.getBoolean("ProcessPageWindowB_bool",false)){
            initChaPinFactory();
        }
    }

    /**
     * Each category tile opens its own selection screen. On return, onResume reloads the cached
     * lists.
     */
    @OnClick(R.id.fl_pic)
    public void pic() {
        startActivity(new Intent(getContext(), TuPianXuanzeActivity.class));
    }

    @OnClick(R.id.fl_video)
    public void video() {
        startActivity(new Intent(getContext(), ShipingXuanzeActivity.class));
    }

    /**
     * 初始化插屏视频广告
     */
    public final void initChaPinFactory() {

        mChaPinFactory = new ChaPinFactory(QuanbuWenjianActivity.this, 1);
    }
    @OnClick(R.id.fl_doc)
    public void doc() {
        startActivity(new Intent(getContext(), DocSelectActivity.class));
    }

    @OnClick(R.id.fl_app)
    public void app() {
        startActivity(new Intent(getContext(), YingYongXuanzeActivity.class));
    }

    @OnClick(R.id.fl_mobile)
    public void mobile() {
        startActivity(new Intent(getContext(), LxrSelectActivity.class));
    }

    @OnClick(R.id.fl_music)
    public void music() {
        startActivity(new Intent(getContext(), YinpinXuanzeActivity.class));
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // With the reward flag on, the transfer starts only from the ad's onClose callback. With
        // it off, startCodeActivity runs at once.
        if(CommonDataCacheUtils.getBoolean("FilePageRewardA_bool",false)){
            showRewardAd();//激励
        }else{
            startCodeActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the labels and totals from the cache each time this
        // screen comes back to the foreground.
        loadSelectedLists();
    }

    public final void loadSelectedLists() {
        // Cache reads and size sums run off the UI thread. The view updates are then posted to the
        // UI thread through tv_pic.post, since views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                selectImageList = CommonDataCacheUtils.getSelectPics();
                selectVideoList = CommonDataCacheUtils.getSelectVideos();
                selectDocList = CommonDataCacheUtils.getSelectDocs();
                selectAppList = CommonDataCacheUtils.getSelectApps();
                selectMobileList = CommonDataCacheUtils.getSelectMobiles();
                selectMusicList = CommonDataCacheUtils.getSelectMusic();
                // The time estimate assumes about 30,000,000 bytes per second and is kept in
                // milliseconds. For example, an allSize of 60,000,000 gives 2.0 seconds, so
                // allTime becomes 2000.
                allSize = computeSelectedSize();
                // 按约30MB/秒估算耗时（毫秒）
                allTime = (long) ((allSize / 30000000.0) * 1000.0f);
                allCount = computeSelectedCount();
                tv_pic.post(new Runnable() {
                    @Override
                    public void run() {
                        // Labels show selected/total, with the total taken from a cached count
                        // that defaults to 0. For example, 3 of 120 pictures reads 图片（3/120）. An
                        // empty or null list shows the bare category name.
                        if (selectImageList != null && selectImageList.size() > 0) {
                            tv_pic.setText("图片（" + selectImageList.size() + "/" + CommonDataCacheUtils.getInt("pic_all_count", 0) + "）");
                        } else {
                            tv_pic.setText("图片");
                        }
                        if (selectVideoList != null && selectVideoList.size() > 0) {
                            tv_video.setText("视频（" + selectVideoList.size() + "/" + CommonDataCacheUtils.getInt("video_all_count", 0) + "）");
                        } else {
                            tv_video.setText("视频");
                        }
                        if (selectDocList != null && selectDocList.size() > 0) {
                            tv_doc.setText("文档（" + selectDocList.size() + "/" + CommonDataCacheUtils.getInt("doc_all_count", 0) + "）");
                        } else {
                            tv_doc.setText("文档");
                        }
                        if (selectAppList != null && selectAppList.size() > 0) {
                            tv_app.setText("应用（" + selectAppList.size() + "/" + CommonDataCacheUtils.getInt("app_all_count", 0) + "）");
                        } else {
                            tv_app.setText("应用");
                        }
                        if (selectMobileList != null && selectMobileList.size() > 0) {
                            tv_mobile.setText("联系人（" + selectMobileList.size() + "/" + CommonDataCacheUtils.getInt("mobile_all_count", 0) + "）");
                        } else {
                            tv_mobile.setText("联系人");
                        }
                        if (selectMusicList != null && selectMusicList.size() > 0) {
                            tv_music.setText("音乐（" + selectMusicList.size() + "/" + CommonDataCacheUtils.getInt("music_all_count", 0) + "）");
                        } else {
                            tv_music.setText("音乐");
                        }

                        tv_all_time.setText("预计耗时:" + Utils.formatTime(allTime));
                        tv_all_size.setText("已选：" + DataCleanManager.getFormatSize(allSize));

                        // Contacts are not part of allSize, so the button is enabled when any byte
                        // is selected or at least one contact is. For example, picking only
                        // contacts gives allSize 0 but an enabled button.
                        if (allSize == 0 && (selectMobileList == null || selectMobileList.size() == 0)) {
                            tv_sub.setBackgroundResource(R.drawable.btn_bg_round_normal);
                            tv_sub.setEnabled(false);
                        } else {
                            tv_sub.setBackgroundResource(R.drawable.btn_bg_round);
                            tv_sub.setEnabled(true);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sums the size of every selected picture, video, document, app and music item. Contacts are
     * not included, and null lists add nothing. It reads the list fields, so it must run after
     * they are loaded.
     */
    public final long computeSelectedSize() {
        long allSize = 0;
        if (selectImageList != null) {
            for (int i = 0; i < selectImageList.size(); i++) {
                Pic file = selectImageList.get(i);
                allSize += file.size;
            }
        }
        if (selectVideoList != null) {
            for (int i = 0; i < selectVideoList.size(); i++) {
                Video file = selectVideoList.get(i);
                allSize += file.size;
            }
        }
        if (selectDocList != null) {
            for (int i = 0; i < selectDocList.size(); i++) {
                DocBean file = selectDocList.get(i);
                allSize += file.size;
            }
        }
        if (selectAppList != null) {
            for (int i = 0; i < selectAppList.size(); i++) {
                YinYongBean file = selectAppList.get(i);
                allSize += file.getSize();
            }
        }
        if (selectMusicList != null) {
            for (int i = 0; i < selectMusicList.size(); i++) {
                DocBean file = selectMusicList.get(i);
                allSize += file.size;
            }
        }
        return allSize;
    }

    /**
     * Counts items in the same five lists as computeSelectedSize. Contacts are left out of this
     * count too, and a null list counts as 0.
     */
    public final int computeSelectedCount() {
        int allCount = 0;
        if (selectImageList != null) {
            allCount += selectImageList.size();
        }
        if (selectVideoList != null) {
            allCount += selectVideoList.size();
        }
        if (selectDocList != null) {
            allCount += selectDocList.size();
        }
        if (selectAppList != null) {
            allCount += selectAppList.size();
        }
        if (selectMusicList != null) {
            allCount += selectMusicList.size();
        }
        return allCount;
    }

    public final void startCodeActivity() {
        // Without Wi-Fi the user gets a toast and stays on this screen, and no totals are stored.
        if (!Utils.isWifiConnected(getContext())) {
            ToastUtils.showLongToast("您没有连接WIFI网络");
            return;
        }
        // Totals reach the next screen through the cache, not through the Intent. finish() then
        // removes this screen from the back stack.
        CommonDataCacheUtils.setAllFileCount(allCount);
        CommonDataCacheUtils.setAllFileSize(allSize);
        CommonDataCacheUtils.setAllFileTime(allTime);

        Intent intent = new Intent(getContext(), CodeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // 仅第一次返回时展示激励广告
        if(CommonDataCacheUtils.getBoolean("FilePageRewardA_bool",false)&&!isClickBack){
            // Closing this ad also ends in startCodeActivity through the onClose callback, so the
            // first back press can lead to the transfer screen instead of going back.
            showRewardAd();
        }else{
            // Leaving without a transfer resets the cached totals and saves null for all six
            // selections before the activity closes.
            CommonDataCacheUtils.setAllFileCount(0);
            CommonDataCacheUtils.setAllFileSize(0);
            CommonDataCacheUtils.setAllFileTime(0);
            CommonDataCacheUtils.saveSelectPic(null);
            CommonDataCacheUtils.saveSelectVideo(null);
            CommonDataCacheUtils.saveSelectDoc(null);
            CommonDataCacheUtils.saveSelectApp(null);
            CommonDataCacheUtils.saveSelectMobile(null);
            CommonDataCacheUtils.saveSelectMusic(null);
            super.onBackPressed();
        }
        // Set after either branch and never reset, so the ad branch runs at most once per activity
        // instance.
        isClickBack=true;
    }

    /**
     * Each call releases the previous JiliFactory before creating a new one; onDestroy releases
     * the latest.
     */
    public final void showRewardAd() {
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }
        // onClose continues to startCodeActivity whichever of sub or onBackPressed started the ad.
        // onLoadFinished dismisses toastDialog only when it is non-null.
        mJiliFactory = new JiliFactory(QuanbuWenjianActivity.this, 0, new JiliFactory.JiLiAdCallBack() {
            @Override
            public void onLoadFinished() {
                if(toastDialog!=null){
                    toastDialog.dismiss();
                }
            }

            @Override
            public void onClose() {
                startCodeActivity();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Either ad object may be null when its flag was off. Each one present is destroyed before
        // super.onDestroy runs.
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }

        if (mChaPinFactory != null) {
            mChaPinFactory.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //获取权限
        if (requestCode == 0) {
            // Request codes 0 to 5 map to the same six selection screens as the tile handlers, in
            // tile order: pictures, videos, documents, apps, contacts, music. Any other code opens
            // nothing.
            Intent intent=new Intent(getContext(), TuPianXuanzeActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 1) {
            Intent intent=new Intent(getContext(), ShipingXuanzeActivity.class);
            getContext().startActivity(intent);
        }else if (requestCode == 2) {
            Intent intent=new Intent(getContext(), DocSelectActivity.class);
            getContext().startActivity(intent);
        }else if (requestCode == 3) {
            Intent intent=new Intent(getContext(), YingYongXuanzeActivity.class);
            getContext().startActivity(intent);
        }else if (requestCode == 4) {
            Intent intent=new Intent(getContext(), LxrSelectActivity.class);
            getContext().startActivity(intent);
        }else if (requestCode == 5) {
            Intent intent=new Intent(getContext(), YinpinXuanzeActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only shows a toast. No screen is opened and no retry is made here.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
    }
}
