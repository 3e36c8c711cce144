/*
 * Connects LxrSelectActivity's view fields and click handlers to views found in the inflated
 * layout, and undoes this on unbind. The constructor first lets the base binding handle
 * BaseActivity's views. It then finds, casts and stores each required view, and attaches
 * debouncing listeners that call sub and allSelect. unbind clears the fields and listeners in the
 * reverse direction, then lets the base binding clear its own.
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

public class LxrSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A non-null target marks the binding as live; unbind sets it to null.
   */
  private LxrSelectActivity target;

  private View subClickView;

  private View allSelectClickView;

  @UiThread
  public LxrSelectActivity_ViewBinding(final LxrSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method; the description string is used in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    subClickView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not save the selection twice.
    subClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sub();
      }
    });
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
    target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    allSelectClickView = view;
    allSelectClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked label is cast to TextView and passed in, so allSelect can read and rewrite
        // its own text.
        target.allSelect(Utils.castParam(v, "doClick", 0, "allSelect", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    LxrSelectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_sub = null;
    target.ll_null = null;
    target.tv_all_select = null;

    // Removing the listeners stops the views from holding a path back to the activity.
    subClickView.setOnClickListener(null);
    subClickView = null;
    allSelectClickView.setOnClickListener(null);
    allSelectClickView = null;

    super.unbind();
  }
}
