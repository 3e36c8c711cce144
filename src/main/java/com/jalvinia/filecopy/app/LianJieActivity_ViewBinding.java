/*
 * Assigns LianJieActivity's bound fields from the inflated layout and wires taps on tv_send and
 * tv_replay to send() and replay(). The required-view helpers throw with the quoted description
 * when an id is missing or has the wrong view type, so the layout must keep these ids and types.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class LianJieActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LianJieActivity target;

  /**
   * Keeps the tv_send view that carries the send() listener.
   */
  private View view7f0804a7;

  /**
   * Keeps the tv_replay view that carries the replay() listener.
   */
  private View view7f0804a6;

  @UiThread
  public LianJieActivity_ViewBinding(final LianJieActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fl_loadding = Utils.findRequiredViewAsType(source, R.id.fl_loadding, "field 'fl_loadding'", FrameLayout.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", LinearLayout.class);
    target.fl_success = Utils.findRequiredViewAsType(source, R.id.fl_success, "field 'fl_success'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // tv_send and tv_replay have no field in the activity, so they are looked up only to attach
    // listeners. The reused local view holds each in turn.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
    view7f0804a7 = view;
    // Taps that arrive before the previous one is handled are dropped. This keeps a quick double
    // tap from starting a second ad or permission dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    view7f0804a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
  }
}
