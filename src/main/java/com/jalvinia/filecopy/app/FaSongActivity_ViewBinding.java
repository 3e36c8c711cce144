/*
 * Assigns FaSongActivity's bound fields from the inflated layout and routes taps on tv_stop to
 * stop(). Each lookup goes through ButterKnife's required-view helpers, which throw with the
 * quoted field description when an id is missing or the view has another type. Any layout change
 * must therefore keep these ids and view types.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class FaSongActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FaSongActivity target;

  /**
   * Keeps the tv_stop view that the click listener is attached to.
   */
  private View view7f0804a8;

  @UiThread
  public FaSongActivity_ViewBinding(final FaSongActivity target, View source) {
    // The base class's binding runs first, before this class fills FaSongActivity's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.fl_send_success = Utils.findRequiredViewAsType(source, R.id.fl_send_success, "field 'fl_send_success'", FrameLayout.class);
    target.fl_sending = Utils.findRequiredViewAsType(source, R.id.fl_sending, "field 'fl_sending'", FrameLayout.class);
    target.fl_send_error = Utils.findRequiredViewAsType(source, R.id.fl_send_error, "field 'fl_send_error'", FrameLayout.class);
    // tv_stop is looked up once as a plain View. The same reference then serves as the field,
    // after a checked cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'stop'");
    target.tv_stop = Utils.castView(view, R.id.tv_stop, "field 'tv_stop'", TextView.class);
    view7f0804a8 = view;
    // The debouncing listener drops taps that arrive before the previous one is handled. castParam
    // checks that the clicked view is a TextView before stop() receives it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop(Utils.castParam(p0, "doClick", 0, "stop", 0, TextView.class));
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }
}
