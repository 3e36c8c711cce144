/*
 * ButterKnife binding for QiDongYeActivity: the constructor finds the three views in the source
 * view and assigns them to the activity's fields, and unbind clears them again. Because unbind
 * drops its reference to the target, it can run only once per binding.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;

import pl.droidsonroids.gif.GifImageView;

public class QiDongYeActivity_ViewBinding implements Unbinder {
  private QiDongYeActivity target;

  @UiThread
  public QiDongYeActivity_ViewBinding(QiDongYeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
    target.gif_anim = Utils.findRequiredViewAsType(source, R.id.gif_anim, "field 'gif_anim'", GifImageView.class);
    target.iv_tiaoguo = Utils.findRequiredViewAsType(source, R.id.iv_tiaoguo, "field 'iv_tiaoguo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiDongYeActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails fast even though the
    // fields are being nulled.
    this.target = null;

    target.fl_ad = null;
    target.gif_anim = null;
    target.iv_tiaoguo = null;
  }
}
