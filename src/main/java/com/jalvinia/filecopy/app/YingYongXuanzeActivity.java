package com.jalvinia.filecopy.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.adapter.YingyongListAdapter;
import com.jalvinia.filecopy.app.base.BaseActivity;
import com.jalvinia.filecopy.callback.WenJianSelectCallBack;
import com.jalvinia.filecopy.model.YinYongBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App picker: lists the installed apps that are not system apps, read off the main thread while
 * the progress bar shows, restores earlier picks from CommonDataCacheUtils and returns the chosen
 * apks to QuanbuWenjianActivity.
 */
public class YingYongXuanzeActivity extends BaseActivity implements WenJianSelectCallBack {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.progress)
    ProgressBar progress;

    private YingyongListAdapter mAdapter;

    @Override
    public void onBackPressed() {
        // SINGLE_TOP with CLEAR_TOP brings back the existing QuanbuWenjianActivity instead of
        // stacking a new copy, then this screen finishes.
        Intent intent = new Intent(getContext(), QuanbuWenjianActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yingyong_xuanze;
    }

    @Override
    public void init() {
        // BaseActivity binds the views before init(), so they are set here.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new YingyongListAdapter();
        // The adapter reports every manual check change to onSelected().
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        loadApps();
    }

    /**
     * Reads the package list on a worker thread, since labels and icons are slow to load, and
     * shows the result on the main thread.
     */
    public final void loadApps() {
        // The empty notice would sit under the spinner, so it is hidden until the list is known.
        ll_null.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        final PackageManager packageManager = getPackageManager();
        // A plain thread not tied to the lifecycle; its result is dropped in the main-thread step
        // if the screen is gone by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled only on this thread and handed over after the loop ends.
                final List<YinYongBean> apps = new ArrayList<>();
                // 获取之前选择的应用列表
                final List<YinYongBean> appList = CommonDataCacheUtils.getSelectApps();
                // Flag 0 asks for no extra metadata; every installed package comes back, and
                // system apps are filtered out below.
                List<ApplicationInfo> infos = packageManager.getInstalledApplications(0);
                for (ApplicationInfo info : infos) {
                    // 跳过系统应用
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                    String label = packageManager.getApplicationLabel(info).toString();

                    YinYongBean bean = new YinYongBean();
                    bean.setName(label);
                    bean.setIcon(packageManager.getApplicationIcon(info));
                    bean.setUrl(info.sourceDir);
                    bean.setFileName(label + ".apk");
                    // A missing sourceDir counts as size 0.
                    bean.setSize(info.sourceDir != null ? new File(info.sourceDir).length() : 0);
                    // YinYongBean.equals compares apk paths, so a previous pick is restored when
                    // the same app is listed again.
                    if (appList != null && appList.size() > 0 && appList.contains(bean)) {
                        bean.setCheck(true);
                    }
                    apps.add(bean);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread can outlive the screen, so views are not touched after
                        // destroy.
                        if (isDestroyed()) {
                            return;
                        }
                        showApps(apps, appList);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread with the loaded apps and the earlier picks, which may be null.
     */
    private void showApps(List<YinYongBean> apps, List<YinYongBean> appList) {
        progress.setVisibility(View.GONE);
        if (apps.size() > 0) {
            tv_all_select.setVisibility(View.VISIBLE);
            // Deselect-all only when every listed app was picked earlier.
            if (appList != null && appList.containsAll(apps)) {
                tv_all_select.setText("取消全选");
            } else {
                tv_all_select.setText("全选");
            }
            mAdapter.setDatas(apps);
            // The label reads checked/total, for example 确定（2/5） with two of five apps checked.
            tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
            ll_null.setVisibility(View.GONE);
        } else {
            // Nothing to pick: the empty notice shows instead of the list.
            ll_null.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Saves the checked apps and the total count before returning to the previous screen.
        CommonDataCacheUtils.saveSelectApp(mAdapter.getCheckedItems());
        // Stores how many apps were listed, not how many were checked.
        CommonDataCacheUtils.putInt("app_all_count", mAdapter.getItemCount());
        // Goes through onBackPressed so the return to QuanbuWenjianActivity uses the same flags.
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView tv_all_select) {
        // The button's own label is the state flag.
        if (tv_all_select.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            tv_all_select.setText("取消全选");
        } else {
            // Any label other than the select-all text counts as deselect-all.
            mAdapter.deselectAll();
            tv_all_select.setText("全选");
        }
        // Same checked/total format as in showApps.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onSelected() {
        // Keeps the button label in step with manual checks: all checked shows deselect-all,
        // otherwise select-all.
        int checkedCount = mAdapter.getCheckedItems().size();
        // With an empty list 0 equals 0, so the deselect-all label shows.
        if (checkedCount == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + checkedCount + "/" + mAdapter.getItemCount() + "）");
    }
}
