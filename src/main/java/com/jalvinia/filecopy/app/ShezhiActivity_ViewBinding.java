/*
 * Connects ShezhiActivity's layout to the activity. The constructor runs the base binding, stores
 * the ad container into the activity's field, and then attaches one debounced click listener per
 * settings row. Each listener calls the matching no-argument method on the activity. Every row
 * view is also kept in its own field, so unbind can later remove exactly those listeners. The
 * superclass is bound first in the constructor and released last in unbind.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding for ShezhiActivity: binds the ad container and the ten settings rows.
 */
public class ShezhiActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind also uses it to tell whether the bindings were
   * already cleared.
   */
  private ShezhiActivity target;

  /**
   * Held only so unbind can remove its listener; the nine view fields below follow the same
   * pattern.
   */
  private View permissionView;

  private View userinfoView;

  private View sdkView;

  private View xieyiView;

  private View quanxianView;

  private View secretView;

  private View beianView;

  private View downloadAppView;

  private View versionView;

  private View questionView;

  @UiThread
  public ShezhiActivity_ViewBinding(final ShezhiActivity target, View source) {
    // The base binding is set up before any of this activity's own fields are touched.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // FrameLayout, so a layout mismatch fails at bind time instead of leaving a null field.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // One local is reused for every row; each lookup is stored in its field before the next lookup
    // replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_permission, "method 'permission'");
    permissionView = view;
    // Butter Knife's debouncing listener ignores further clicks on this or any other debounced
    // view until the main thread runs its next posted task, so a quick double tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.permission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_userinfo, "method 'userinfo'");
    userinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sdk, "method 'sdk'");
    sdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quanxian, "method 'quanxian'");
    quanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quanxian();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_secret, "method 'secret'");
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.secret();
      }
    });
    // Unlike the other rows, this target is the tv_beian text view rather than an fl_ frame.
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'beian'");
    beianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beian();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_download, "method 'downloadApp'");
    downloadAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'version'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'question'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
  }

  /**
   * Detaches all ten listeners and clears the container field. A repeated call throws.
   */
  @Override
  public void unbind() {
    ShezhiActivity target = this.target;
    // Reading and nulling target before anything else makes a second call fail fast instead of
    // calling methods on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;

    // Each listener is removed before its field is dropped; the anonymous listeners hold the
    // activity, so removing them lets the views stop referencing it.
    permissionView.setOnClickListener(null);
    permissionView = null;
    userinfoView.setOnClickListener(null);
    userinfoView = null;
    sdkView.setOnClickListener(null);
    sdkView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    quanxianView.setOnClickListener(null);
    quanxianView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    beianView.setOnClickListener(null);
    beianView = null;
    downloadAppView.setOnClickListener(null);
    downloadAppView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    questionView.setOnClickListener(null);
    questionView = null;

    // The base bindings are released last, in reverse of the constructor order.
    super.unbind();
  }
}
