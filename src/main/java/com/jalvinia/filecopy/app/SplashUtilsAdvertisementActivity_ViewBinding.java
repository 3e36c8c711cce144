/*
 * Binds fl_ad after the base binding and clears it in unbind. unbind checks target, so a second
 * call throws instead of running twice.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Binds the container that the second splash ad is shown in.
 */
public class SplashUtilsAdvertisementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashUtilsAdvertisementActivity target;

  @UiThread
  public SplashUtilsAdvertisementActivity_ViewBinding(SplashUtilsAdvertisementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if fl_ad is missing from the layout or is not a FrameLayout.
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashUtilsAdvertisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view reference is dropped only after target is nulled, so the activity no longer holds
    // the container once unbind returns.
    target.fl_ad = null;

    super.unbind();
  }
}
