/*
 * ButterKnife binder for QuanbuWenjianActivity. Its constructor looks up each view by id in
 * source, assigns the activity's view fields, and attaches click listeners that call pic, video,
 * doc, app, mobile, music and sub. The required lookups fail at bind time if a view id is absent
 * from the layout or has the wrong type, and the description string names the field or method in
 * that error.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class QuanbuWenjianActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity. The seven View fields keep each clickable view that received a
   * listener.
   */
  private QuanbuWenjianActivity target;

  private View subView;

  private View picView;

  private View videoView;

  private View docView;

  private View appView;

  private View mobileView;

  private View musicView;

  @UiThread
  public QuanbuWenjianActivity_ViewBinding(final QuanbuWenjianActivity target, View source) {
    // The base binder runs first and binds what BaseActivity declares, before this constructor
    // fills the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
    target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    // One lookup serves both the tv_sub field and its click handler. The view is found once and
    // then cast to TextView, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    subView = view;
    // DebouncingOnClickListener ignores clicks that follow another debounced click too closely, so
    // a quick double tap on submit does not call sub twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sub();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The category containers have no matching fields. They are looked up only to attach
    // listeners, and each one is kept in its own View field.
    view = Utils.findRequiredView(source, R.id.fl_pic, "method 'pic'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_video, "method 'video'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_doc, "method 'doc'");
    docView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doc();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_app, "method 'app'");
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.app();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mobile, "method 'mobile'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_music, "method 'music'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.music();
      }
    });
  }
}
