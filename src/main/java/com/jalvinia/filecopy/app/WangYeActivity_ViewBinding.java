/*
 * Fills WangYeActivity's title and WebView fields from the layout on bind, and sets them back to
 * null on unbind.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Binds the web page's title and WebView.
 */
public class WangYeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WangYeActivity target;

  @UiThread
  public WangYeActivity_ViewBinding(final WangYeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv_web = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wv_web'", WebView.class);
  }

  @Override
  public void unbind() {
    WangYeActivity target = this.target;
    // Because the first unbind clears target, a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.wv_web = null;

    // The base unbind runs last and does its own already-cleared check on its separate target
    // field.
    super.unbind();
  }
}
