/*
 * Video picker screen. init sets up a four-column grid and, once media or storage permission is
 * held, starts a MediaStore cursor loader. The loader's rows become Video items, and items that
 * match the cached selection start out checked. The adapter reports selection changes through
 * onSelected, which keeps the all-select label and the 确定 counter in step with the adapter's
 * checked count. Permission requests go through an explanatory dialog and EasyPermissions; their
 * callbacks either load the list or close the screen. Confirming writes the checked list and the
 * total count to CommonDataCacheUtils and returns to QuanbuWenjianActivity.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.adapter.ShipinListAdapter;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.model.Video;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Video picker: lists device videos from MediaStore in a grid, restores earlier picks from
 * CommonDataCacheUtils and returns the chosen items to QuanbuWenjianActivity.
 */
public class ShipingXuanzeActivity extends BaseActivity implements WenJianSelectCallBack, EasyPermissions.PermissionCallbacks {

    /**
     * These four fields are assigned by ShipingXuanzeActivity_ViewBinding and read from init, from
     * the loader callback and from the click handlers.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * Created in init. It receives the built Video list through setDatas, and its checked items
     * and item count feed every counter and label update.
     */
    private ShipinListAdapter mAdapter;

    /**
     * From Android 13 videos need READ_MEDIA_VIDEO; older versions use the broad storage pair.
     */
    private String[] permissionsCunchu13 = {"android.permission.READ_MEDIA_VIDEO"};
    /**
     * Used below Android 13. hasPermissions needs both permissions granted, so if either is
     * missing the explanation dialog appears.
     */
    private String[] permissionsCunchu = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing QuanbuWenjianActivity in the task to the
        // front, clears the screens above it and hands it the intent instead of recreating it;
        // super then finishes this screen.
        Intent intent = new Intent(getContext(), QuanbuWenjianActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new ShipinListAdapter();
        // The callback is registered before any data arrives, so selection changes are reported as
        // soon as the loader fills the list.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        // TIRAMISU is API 33. At or above it only READ_MEDIA_VIDEO is checked; below it the two
        // storage permissions are checked.
        final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissionsCunchu13 : permissionsCunchu;
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // 没有权限，先展示Dialog，再申请权限
            QuanXianDialog dialog = new QuanXianDialog(this,
                    "需要存储权限",
                    "视频传输功能需要开启存储权限，以获取和传输视频信息。如拒绝授权，您将无法使用视频传输功能，但不会影响您使用其他功能。",
                    new QuanXianDialog.PermissionDialogCallback() {
                        @Override
                        public void onCancel() {
                            // Declining the explanation closes the picker without ever showing the
                            // system permission prompt.
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            // Request code 0. The result comes back through
                            // onRequestPermissionsResult, which EasyPermissions turns into
                            // onPermissionsGranted or onPermissionsDenied.
                            EasyPermissions.requestPermissions(ShipingXuanzeActivity.this,
                                    "需要获取您的文件存储使用权限", 0, permissions);
                        }
                    });
            dialog.show();
        } else {
            loadVideos();
        }
    }

    /**
     * Queries all external videos, newest first, and fills the adapter. init calls it when
     * permission is already held, and onPermissionsGranted calls it after the user grants access.
     */
    public final void loadVideos() {
        // initLoader reuses an existing loader with this id, so a second call does not start a new
        // query.
        LoaderManager.getInstance(this).initLoader(2, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            // Each row's first three columns are read; DATE_ADDED is the sort column.
            private final String[] VIDEO_PROJECTION = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection or arguments are passed, so every video on the external volume is
                // returned, ordered by DATE_ADDED descending.
                return new CursorLoader(getContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        VIDEO_PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // A null or empty cursor leaves the screen as the layout set it: the adapter gets
                // no items, the all-select button is not made visible and the counter is not set.
                if (data != null && data.getCount() > 0) {
                    List<Video> videos = new ArrayList<>();
                    // 获取之前选择的视频列表
                    List<Video> videoList = CommonDataCacheUtils.getSelectVideos();
                    // Counts the items restored as checked; it is compared with the list size to
                    // choose the button label.
                    int checked = 0;
                    // The count is above zero, so moveToFirst lands on a row, and the do-while
                    // reads every row once.
                    data.moveToFirst();
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the column is
                        // missing from the cursor.
                        String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        long size = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));

                        Video video = new Video();
                        video.path = path;
                        video.name = name;
                        video.size = size;
                        // Video.equals compares paths, so a previous pick is restored when the
                        // same file is listed again; a row without a path cannot match.
                        if (path != null && videoList != null && videoList.size() > 0 && videoList.contains(video)) {
                            video.isCheck = true;
                            checked++;
                        }
                        videos.add(video);
                    } while (data.moveToNext());

                    tv_all_select.setVisibility(View.VISIBLE);
                    // Deselect-all only when every listed item was picked earlier.
                    if (checked == videos.size()) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }
                    // The items already carry isCheck when they are handed over. The counter then
                    // shows the adapter's checked count over its item count, for example 确定（2/5）,
                    // with the label at 全选 because 2 is not 5.
                    mAdapter.setDatas(videos);
                    tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                    if (videos.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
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
        // Forwards the platform result to EasyPermissions, which calls the two PermissionCallbacks
        // methods below on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the user grants access in the system dialog that onConfirm opened.
        loadVideos();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a denial the picker shows this toast and then closes.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Saves the checked videos and the total count before returning to the previous screen.
        CommonDataCacheUtils.saveSelectVideo(mAdapter.getCheckedItems());
        // The key video_all_count stores how many videos were listed, next to the saved checked
        // list.
        CommonDataCacheUtils.putInt("video_all_count", mAdapter.getItemCount());
        // Leaves through the overridden onBackPressed, so QuanbuWenjianActivity is brought
        // forward.
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView tv_all_select) {
        // The button's own label is the state flag.
        if (tv_all_select.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            tv_all_select.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            tv_all_select.setText("全选");
        }
        // The counter is recomputed from the adapter rather than tracked here, so it reflects
        // whatever selectAll or deselectAll changed.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onSelected() {
        // Runs through WenJianSelectCallBack, which init registered with the adapter. The label
        // becomes 取消全选 only when every item is checked, for example 4 of 4, and goes back to 全选 at
        // 3 of 4. With zero items 0 equals 0, so the label also shows 取消全选.
        int checkedCount = mAdapter.getCheckedItems().size();
        if (checkedCount == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + checkedCount + "/" + mAdapter.getItemCount() + "）");
    }
}
