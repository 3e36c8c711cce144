/*
 * Lists document files from the device's shared storage and lets the user pick some of them to
 * send. The picks are saved to CommonDataCacheUtils. Getting storage access depends on the Android
 * version. Below R, init shows QuanXianDialog and then asks for the runtime storage permissions
 * through EasyPermissions, and a grant runs loadDocuments. On R and above, onResume checks
 * all-files access and, when it is missing, opens the system settings page with request code 1024,
 * which onActivityResult follows up. loadDocuments queries MediaStore through a CursorLoader,
 * builds DocBean rows and marks the ones saved earlier. DocListAdapter reports each check change
 * through onSelected, and the select-all button and the confirm label ("确定（checked/total）") are
 * kept in step with the adapter. Confirming or pressing back returns to QuanbuWenjianActivity.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.jalvinia.filecopy.app.adapter.DocListAdapter;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DocSelectActivity extends BaseActivity implements WenJianSelectCallBack, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_sub)
    TextView tv_sub;

    private DocListAdapter mAdapter;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * Runtime storage permissions, only checked and requested below Android R; from R on,
     * all-files access is used instead.
     */
    private String[] permissionsCunchu = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_xuanze;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DocListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // From R on this branch is skipped entirely, and onResume handles access instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!EasyPermissions.hasPermissions(this, permissionsCunchu)) {
                // 没有权限，先展示Dialog，再申请权限
                QuanXianDialog dialog = new QuanXianDialog(this, "需要存储权限", "文档传输功能需要开启存储权限，以获取和传输文档信息。如拒绝授权，您将无法使用文档传输功能，但不会影响您使用其他功能。", new QuanXianDialog.PermissionDialogCallback() {
                    @Override
                    public void onCancel() {
                        // Cancelling the explanation dialog closes the screen without asking for
                        // permission.
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        // Request code 0; the answer arrives through onRequestPermissionsResult to
                        // onPermissionsGranted or onPermissionsDenied.
                        EasyPermissions.requestPermissions(DocSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsCunchu);
                    }
                });
                dialog.show();
            }
        }
    }

    public final void loadDocuments() {
        // Loader id 0: a second call while the loader exists reuses it and its last cursor instead
        // of starting a new query, so the repeated calls from onResume and onActivityResult do not
        // stack up.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] FILE_PROJECTION = {
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DATE_ADDED};

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Matches files by the end of their path against seven extension patterns, with no
                // selection arguments, newest DATE_ADDED first.
                return new CursorLoader(getContext(), MediaStore.Files.getContentUri("external"), FILE_PROJECTION,
                        "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.TXT'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.txt'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx'" +
                                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx')",
                        null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                // A null or empty cursor changes nothing, so the empty view and the select-all
                // button keep their layout state.
                if (cursor != null && cursor.getCount() > 0) {
                    List<DocBean> list = new ArrayList<>();
                    List<DocBean> daoruList = CommonDataCacheUtils.getSelectDocs();
                    // Moving to the first row and then using do-while is correct here, because the
                    // count check above ensures at least one row.
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(FILE_PROJECTION[0]));
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(FILE_PROJECTION[1]));
                        if (TextUtils.isEmpty(displayName)) {
                            // Falls back to the text after the last '/', so
                            // "/sdcard/Download/a.pdf" gives "a.pdf"; a path with no '/' gives
                            // lastIndexOf -1, and the whole path is used.
                            displayName = path.substring(path.lastIndexOf("/") + 1);
                        }
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(FILE_PROJECTION[2]));
                        long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(FILE_PROJECTION[3]));

                        DocBean docBean = new DocBean();
                        docBean.path = path;
                        docBean.name = displayName;
                        docBean.date = dateAdded;
                        docBean.size = size;
                        if (daoruList != null && daoruList.size() > 0) {
                            // Earlier picks are found with contains, so matching depends on how
                            // DocBean defines equality.
                            if (daoruList.contains(docBean)) {
                                docBean.isCheck = true;
                            }
                        }
                        list.add(docBean);
                    } while (cursor.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" is shown when every listed document was picked earlier.
                    if (daoruList != null && daoruList.containsAll(list)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }
                    // The adapter receives the list with isCheck already set, so the counts read
                    // on the next line reflect the earlier picks.
                    mAdapter.setDatas(list);
                    // The label shows checked over total; for example, 3 of 10 picked reads
                    // "确定（3/10）".
                    tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                    if (list.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
                // Do nothing
            }
        });
    }

    // 将权限请求结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*
     * 这里同意了权限，可以初始化一些权限相关操作
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // On R and above the runtime grant alone is not enough; all-files access is also required,
        // and without it the settings page opens with request code 1024.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // If you don't have access yet, launch the settings activity to allow the user to grant permission
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1024);
            }else {
                // If you have access, proceed with your file processing code here
                loadDocuments();
            }
        }else {
            loadDocuments();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loads only if access was given on the settings page. onResume runs next and calls
        // loadDocuments again, and initLoader with the same id reuses the loader.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // If you have access, proceed with your file processing code here
                    loadDocuments();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), QuanbuWenjianActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing QuanbuWenjianActivity and closes any
        // screens above it, instead of stacking a new copy; super then finishes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Saves only the checked items, and saves the total listed under "doc_all_count"; it then
        // leaves through onBackPressed so the same navigation applies.
        CommonDataCacheUtils.saveSelectDoc(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("doc_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(@NonNull TextView textView) {
        // The current label text, trimmed, picks the action, so the label must always be set to
        // exactly "全选" or "取消全选".
        if (textView.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            textView.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            textView.setText("全选");
        }
        // Refreshes the confirm count after the bulk change, because onSelected is driven by the
        // adapter's own check changes.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onSelected() {
        // Called from DocListAdapter after a check change. The button reads "取消全选" only when every
        // item is checked; with no items, 0 equals 0 and it also reads "取消全选".
        int checked = mAdapter.getCheckedItems().size();
        if (checked == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + checked + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onRestart() {
        // Only calls super; the reload on return happens in onResume.
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On R and above this runs on every resume, so each return without access shows the dialog
        // again, and returning with access runs loadDocuments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // 没有权限，先展示Dialog，再申请权限
                QuanXianDialog dialog = new QuanXianDialog(this, "需要存储权限", "文档传输功能需要开启存储权限，以获取和传输文档信息。如拒绝授权，您将无法使用文档传输功能，但不会影响您使用其他功能。", new QuanXianDialog.PermissionDialogCallback() {
                    @Override
                    public void onCancel() {
                        // Declining here closes the screen, like the dialog below R.
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Uses the same request code 1024 as onPermissionsGranted, so
                        // onActivityResult treats both paths the same way.
                        startActivityForResult(intent, 1024);
                    }
                });
                dialog.show();
            }else {
                loadDocuments();
            }
        }else if (EasyPermissions.hasPermissions(this, permissionsCunchu)) {
            // Without the permission the grant callback loads, so the loader's first query has it.
            loadDocuments();
        }
    }

}
