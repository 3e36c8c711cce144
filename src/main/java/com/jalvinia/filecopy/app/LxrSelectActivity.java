/*
 * Lets the user pick phone contacts from the device and stores the picked ones in the shared
 * selection cache. init checks the contacts-read permission: it either loads at once, or shows an
 * explanation dialog whose confirm button starts the system request. The EasyPermissions callbacks
 * then load contacts when the permission is granted, or close the screen when it is denied.
 * loadContacts turns phone rows from a CursorLoader into LxrBean items, pre-checks those already
 * cached and hands them to the adapter, which reports every check change through onSelected so the
 * select-all label and the "checked/total" confirm text stay in step. Confirming saves the checked
 * items and the total count, and leaving always returns to QuanbuWenjianActivity.
 */
package com.jalvinia.filecopy.app;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.adapter.LxrListAdapter;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.model.LxrBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LxrSelectActivity extends BaseActivity implements WenJianSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * Created in init before either permission path runs, so onSelected, allSelect and the loader
     * callback can all rely on it being set.
     */
    private LxrListAdapter mAdapter;
    /**
     * The same array is checked in init and passed to the request, so the grant and deny callbacks
     * refer to this one permission.
     */
    private String[] permissionsMobile = {Manifest.permission.READ_CONTACTS};


    /**
     * Called by the adapter after a check change; with 3 items, 3 checked gives the clear label
     * and "（3/3）", while 2 checked gives the select-all label and "（2/3）".
     */
    @Override
    public void onSelected() {
        int checkedCount = mAdapter.getCheckedItems().size();
        if (checkedCount == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + checkedCount + "/" + mAdapter.getItemCount() + "）");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lxr_xuanze;
    }

    /**
     * The adapter and its callback are attached before any load starts, so the loader's results
     * land in an adapter that is ready.
     */
    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LxrListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        if (!EasyPermissions.hasPermissions(this, permissionsMobile)) {
            //没有通讯录权限，申请权限
            new QuanXianDialog(this,"需要通讯录权限","联系人传输功能需要开启存储权限，以获取和传输联系人资料。如拒绝授权，您将无法使用联系人传输功能，但不会影响您使用其他功能。", new QuanXianDialog.PermissionDialogCallback() {
                @Override
                public void onCancel() {
                    // Cancelling the explanation closes the screen without asking the system for
                    // the permission.
                    finish();
                }

                @Override
                public void onConfirm() {
                    // The answer comes back through onRequestPermissionsResult, which forwards it
                    // to EasyPermissions; that in turn calls onPermissionsGranted or
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(LxrSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsMobile);
                }
            }).show();
        } else {
            loadContacts();
        }
    }


    public final void loadContacts() {
        // Loader id 0; initLoader reuses an existing loader with this id instead of starting a
        // second query.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            // Column order matters: index 0 is read as the number and index 1 as the name in
            // onLoadFinished.
            private final String[] MOBILE_PROJECTION = new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            };


            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A null or empty cursor leaves the list, both labels and the empty view as they
                // were.
                if (data != null && data.getCount() > 0) {
                    List<LxrBean> list = new ArrayList<>();
                    // Earlier confirmed picks; contains and containsAll compare the new beans with
                    // these through LxrBean's equals.
                    List<LxrBean> selectedList = CommonDataCacheUtils.getSelectMobiles();
                    //将游标移到第一条数据
                    data.moveToFirst();
                    do {
                        //获取游标中联系人数据
                        String phoneNumber = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[0]));
                        // getColumnIndexOrThrow throws if a column is not in the projection, so
                        // both names must stay in MOBILE_PROJECTION.
                        String phoneName = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[1]));

                        LxrBean bean = new LxrBean();
                        bean.setTelPhone(phoneNumber);
                        bean.setName(phoneName);

                        // Restores an earlier pick, so reopening the screen shows the same
                        // contacts checked.
                        if (selectedList != null && selectedList.size() > 0 && selectedList.contains(bean)) {
                            bean.setCheck(true);
                        }
                        list.add(bean);
                        //指向移动到下一个位置，防止数据重复读取。 读取完毕的时候move为false就退出循环了
                    } while (data.moveToNext());

                    tv_all_select.setVisibility(View.VISIBLE);
                    // The label reads "取消全选" when every listed contact was picked earlier.
                    if (selectedList != null && selectedList.containsAll(list)){
                        tv_all_select.setText("取消全选");
                    }else {
                        tv_all_select.setText("全选");
                    }
                    // The data is set before the counts are read, so 5 contacts with 2 cached
                    // picks show "确定（2/5）".
                    mAdapter.setDatas(list);
                    tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                    if (list.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Rows come from the phone data table, one per number, so a contact with two
                // numbers yields two items; the rows are sorted by display name in descending
                // order.
                return new CursorLoader(getContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI, MOBILE_PROJECTION, null, null, "display_name DESC");
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }


    /**
     * The label's current text decides the action, so it must stay in step with the adapter;
     * onSelected and onLoadFinished keep it that way.
     */
    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView textView) {
        if (textView.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            textView.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            textView.setText("全选");
        }
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        CommonDataCacheUtils.saveSelectMobile(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("mobile_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing QuanbuWenjianActivity to the front,
        // finishing the screens above it and handing it this intent; super then finishes this
        // screen.
        Intent intent = new Intent(getContext(), QuanbuWenjianActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After a grant, the contacts load the same way as when the permission was already held.
        loadContacts();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial shows a toast and closes the screen, as cancelling the dialog does.
        ToastUtils.showLongToast("请同意相关权限，否则功能无法使用");
        finish();
    }

}
