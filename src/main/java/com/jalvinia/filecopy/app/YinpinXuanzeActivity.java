/*
 * Lists the device's audio files so the user can pick some, then saves the picks and returns to
 * QuanbuWenjianActivity. init sets up the list, then either loads at once or first asks for
 * storage access through an explanation dialog and EasyPermissions. loadAudioList queries
 * MediaStore through a Loader and marks rows found in the cached earlier selection. The select-all
 * button's text is the only record of its mode: allSelect reads it and onSelected rewrites it.
 * Every path that changes the checked set ends by refreshing the "确定（checked/total）" label.
 */
package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.adapter.YinpinListAdapter;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class YinpinXuanzeActivity extends BaseActivity implements WenJianSelectCallBack, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    private YinpinListAdapter mAdapter;

    /**
     * Used from Android 13 (TIRAMISU) on; older releases use the broad storage pair below.
     */
    private String[] permissionsCunchu13 = {"android.permission.READ_MEDIA_AUDIO"};
    private String[] permissionsCunchu = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing QuanbuWenjianActivity forward and closes the
     * screens above it. sub also ends here, so confirming and pressing back both return there, but
     * only sub saves the picks.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), QuanbuWenjianActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yinpin_xuanze;
    }

    /**
     * The adapter is set before the permission check so it already exists when the loader delivers
     * rows.
     */
    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new YinpinListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissionsCunchu13 : permissionsCunchu;
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            QuanXianDialog quanXianDialog = new QuanXianDialog(this,
                    "需要存储权限",
                    "音频传输功能需要开启存储权限，以获取和传输音频信息。如拒绝授权，您将无法使用音频传输功能，但不会影响您使用其他功能。",
                    new QuanXianDialog.PermissionDialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Request code 0; the answer comes back through
                            // onRequestPermissionsResult, which hands it to EasyPermissions.
                            EasyPermissions.requestPermissions(
                                    YinpinXuanzeActivity.this,
                                    "需要获取您的文件存储使用权限", 0, permissions);
                        }

                        @Override
                        public void onCancel() {
                            // Declining the explanation closes the screen without querying
                            // anything.
                            finish();
                        }
                    });
            quanXianDialog.show();
        } else {
            loadAudioList();
        }
    }

    /**
     * Runs from init and again from onPermissionsGranted. If loader id 3 already exists,
     * LoaderManager reuses it rather than starting a new query.
     */
    public final void loadAudioList() {
        LoaderManager.getInstance(this).initLoader(3, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] AUDIO_PROJECTION = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // With no selection, every external audio row is returned, newest first by
                // DATE_ADDED.
                return new CursorLoader(getContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        AUDIO_PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

                // On a null or empty cursor nothing is changed, so the views keep whatever state
                // the layout gave them.
                if (data != null && data.getCount() > 0) {
                    List<DocBean> docBeans = new ArrayList<>(); // 创建媒体列表用于存储所有媒体文件
                    data.moveToFirst(); // 将光标指向第一行

                    // May be null when nothing was saved before; both uses below check for that.
                    List<DocBean> docBeanList = CommonDataCacheUtils.getSelectMusic(); // 获取之前选择的音频列表

                    do {
                        // Projection order is path 0, name 1, size 2, date 3;
                        // getColumnIndexOrThrow throws if a column is missing.
                        String fileName = data.getString(data.getColumnIndexOrThrow(AUDIO_PROJECTION[1])); // 获取文件名
                        String path = data.getString(data.getColumnIndexOrThrow(AUDIO_PROJECTION[0])); // 获取路径
                        long size = data.getLong(data.getColumnIndexOrThrow(AUDIO_PROJECTION[2])); // 获取文件大小
                        long dateAdded = data.getLong(data.getColumnIndexOrThrow(AUDIO_PROJECTION[3])); // 获取添加日期

                        DocBean docBean = new DocBean(); // 创建 DocBean 实例
                        docBean.path = path; // 设置文件路径
                        docBean.name = fileName; // 设置文件名
                        docBean.date = dateAdded; // 设置文件添加时间
                        docBean.size = size; // 设置文件大小
                        // contains compares with equals, so a row is pre-checked only when it
                        // equals a cached entry.
                        if(null != docBeanList && docBeanList.size() > 0 && docBeanList.contains(docBean)){
                            docBean.isCheck = true;
                        }
                        docBeans.add(docBean); // 将媒体文件添加到媒体列表
                    } while (data.moveToNext()); // 移动到下一行

                    if(docBeans.size() > 0){
                        tv_all_select.setVisibility(View.VISIBLE);
                        // The button starts as deselect-all when every file found was picked
                        // earlier.
                        if(null != docBeanList && docBeanList.containsAll(docBeans)){
                            // With 3 files found and a cache holding those 3 plus others,
                            // containsAll is true. If one found file is not cached, the label
                            // starts as 全选.
                            tv_all_select.setText("取消全选");
                        }else {
                            tv_all_select.setText("全选");
                        }

                        mAdapter.setDatas(docBeans);
                        // For example, 2 checked of 10 loaded rows gives 确定（2/10）.
                        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                        ll_null.setVisibility(View.GONE);
                    }else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadAudioList();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows the toast and closes the screen.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // The picks and the total count are saved before leaving, so the next screen can read both
        // from the cache.
        CommonDataCacheUtils.saveSelectMusic(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("music_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView tv_all_select) {
        // The passed-in view is the same button as the field; its trimmed text decides whether
        // this click selects or clears everything.
        if(tv_all_select.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            tv_all_select.setText("取消全选");
        }else {
            mAdapter.deselectAll();
            tv_all_select.setText("全选");
        }
        // Refreshed after either branch so the count matches the new state.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onSelected() {
        int checkedCount = mAdapter.getCheckedItems().size();
        if(checkedCount == mAdapter.getItemCount()){
            tv_all_select.setText("取消全选");
        }else {
            tv_all_select.setText("全选");
        }

        tv_sub.setText("确定（" + checkedCount + "/" + mAdapter.getItemCount() + "）");
    }
}
