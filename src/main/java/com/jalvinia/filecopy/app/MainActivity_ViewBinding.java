/*
 * Connects the home screen's ad container and its four click targets, and removes them on unbind.
 * Each view is a required lookup, and its debouncing listener forwards to the activity method
 * named in the lookup's description string. The views are kept only so unbind can detach their
 * listeners. unbind nulls the container field after the target is cleared, so a second call
 * throws.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View phoneView;

  private View fileView;

  private View settingView;

  private View downloadView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The ad container must exist before initAds runs, because the banner helper receives this
    // field.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // These views have no activity fields, only click methods; the descriptions name those methods
    // for error messages.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'doPhone'");
    phoneView = view;
    // A debouncing listener ignores a click that comes right after another, so a quick double tap
    // opens one MainActivity1, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "method 'doFile'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of detaching listeners from views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
