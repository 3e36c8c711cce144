/*
 * ButterKnife binding for QuanXianLieBiaoActivity. It lets the base binding handle the inherited
 * views, then wires six permission rows to the same oppenPermission method. Each row is found by
 * id, kept in its own field and given a debouncing click listener, so tapping any row runs the
 * same handler.
 */
package com.jalvinia.filecopy.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class QuanXianLieBiaoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuanXianLieBiaoActivity target;

  /**
   * These fields keep references to the wired rows after the constructor returns.
   */
  private View duxieView;

  private View yingyongView;

  private View weizhiView;

  private View tongxunluView;

  private View xiangjiView;

  private View shebeiView;

  @UiThread
  public QuanXianLieBiaoActivity_ViewBinding(final QuanXianLieBiaoActivity target, View source) {
    // The base binding binds the parent activity's views first.
    super(target, source);

    this.target = target;

    View view;
    // The string is used in the error message if the row is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fl_duxie, "method 'oppenPermission'");
    duxieView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // oppenPermission only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    // The same wiring is repeated for the other five rows; oppenPermission takes no argument, so
    // it cannot tell which row was tapped.
    view = Utils.findRequiredView(source, R.id.fl_yingyong, "method 'oppenPermission'");
    yingyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weizhi, "method 'oppenPermission'");
    weizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tongxunlu, "method 'oppenPermission'");
    tongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xiangji, "method 'oppenPermission'");
    xiangjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shebei, "method 'oppenPermission'");
    shebeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
  }
}
