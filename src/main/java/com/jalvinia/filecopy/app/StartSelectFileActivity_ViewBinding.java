/*
 * Attaches a debounced click listener from tv_go to the activity's go method and keeps that view,
 * so unbind can remove the listener. unbind nulls target first, which makes a second call throw,
 * then detaches the listener and finally releases the base binding.
 */
package com.jalvinia.filecopy.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Routes taps on tv_go to go().
 */
public class StartSelectFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StartSelectFileActivity target;

  private View goView;

  @UiThread
  public StartSelectFileActivity_ViewBinding(final StartSelectFileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'go'");
    goView = view;
    // The debounced listener ignores a second tap until the main thread runs its next posted task,
    // so go runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous listener, which holds the activity.
    goView.setOnClickListener(null);
    goView = null;

    super.unbind();
  }
}
