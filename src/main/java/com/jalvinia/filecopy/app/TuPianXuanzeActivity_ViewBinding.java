/*
 * Connects the picture selection screen's layout views to its fields and routes taps on tv_sub and
 * tv_all_select to sub() and allSelect(TextView). The constructor runs once per bind, after
 * BaseActivity_ViewBinding has stored the target. A required view missing from the layout makes
 * Butter Knife throw, with the quoted description in the message.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Binds the picture selection screen: rv_list, tv_sub, ll_null, tv_all_select and click handlers
 * for sub and allSelect.
 */
public class TuPianXuanzeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TuPianXuanzeActivity target;

  private View viewTvSub;

  private View viewTvAllSelect;

  @UiThread
  public TuPianXuanzeActivity_ViewBinding(final TuPianXuanzeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // tv_sub is looked up once and serves as both the field and the click source, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    viewTvSub = view;
    // The debouncing listener drops a second tap that lands before the first one's click is
    // handled.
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
        // The clicked view arrives as a plain View and is cast to TextView, the parameter type
        // allSelect expects, so the handler can read and change the button's own label.
        target.allSelect(Utils.castParam(v, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }
}
