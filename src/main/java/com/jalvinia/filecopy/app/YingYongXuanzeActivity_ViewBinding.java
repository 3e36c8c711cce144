/*
 * Looks up the screen's views in the given root view, stores them in the activity's fields and
 * attaches click handlers that call back into the activity. Everything happens once, in the
 * constructor, after the superclass binding has run. Each required lookup throws an exception
 * naming the field if the id is missing or the view has the wrong type. The two clickable views
 * are also kept in this object's own fields.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Binds the app selection screen: fields rv_list, tv_sub, ll_null, tv_all_select and
 * progress, plus click handlers for tv_sub and tv_all_select.
 */
public class YingYongXuanzeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields and methods the constructor fills in and calls.
   */
  private YingYongXuanzeActivity target;

  private View viewTvSub;

  private View viewTvAllSelect;

  @UiThread
  public YingYongXuanzeActivity_ViewBinding(final YingYongXuanzeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for both clickable views, so each one is copied into its own field before the
    // variable is reassigned.
    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    viewTvSub = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so sub is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sub();
      }
    });
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
    target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    viewTvAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView before passing it on, and throws an
        // exception naming doClick and allSelect if the cast fails.
        target.allSelect(Utils.castParam(v, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }
}
