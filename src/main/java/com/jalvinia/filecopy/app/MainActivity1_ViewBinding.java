/*
 * Connects MainActivity1's ad container and its two click targets, and removes them on unbind. The
 * constructor stores the container in the activity field and attaches debouncing listeners that
 * call oldPhone and newPhone. unbind nulls the container and detaches both listeners.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;

public class MainActivity1_ViewBinding implements Unbinder {
  private MainActivity1 target;

  private View oldPhoneView;

  private View newPhoneView;

  @UiThread
  public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks the container or it is not a FrameLayout.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // ll_old has no activity field, only a click method; the view is kept here so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_old, "method 'oldPhone'");
    oldPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oldPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'newPhone'");
    newPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newPhone();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity1 target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;

    oldPhoneView.setOnClickListener(null);
    oldPhoneView = null;
    newPhoneView.setOnClickListener(null);
    newPhoneView = null;
  }
}
