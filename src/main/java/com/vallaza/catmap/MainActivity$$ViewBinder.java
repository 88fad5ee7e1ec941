/*
 * Connects MainActivity's annotated view fields and its tab click handler to the views of a
 * layout, and later disconnects them. bind passes the finder, target and source to InnerUnbinder.
 * Its constructor looks up each required view, stores it in the target, and wires the four tab
 * containers to target.onViewClicked through debouncing click listeners. The unbinder keeps the
 * target and those four views so that unbind can null the target's fields, remove the listeners
 * and drop its own references. It works once: a second call throws.
 */
package com.vallaza.catmap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller must keep the returned Unbinder to undo these bindings later; binding does
    // nothing else.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that bindings
     * are already cleared.
     */
    protected T target;

    /**
     * These four fields hold the containers ll_1 to ll_4, in that order, which got click
     * listeners; unbind needs them to detach those listeners.
     */
    private View view2131230915;

    private View view2131230916;

    private View view2131230917;

    private View view2131230918;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an exception if the id is absent from source or the view
      // has another type; the quoted string names the field in that error.
      target.flMainFragment = finder.findRequiredViewAsType(source, R.id.fl_main_fragment, "field 'flMainFragment'", FrameLayout.class);
      target.homeFragmentIv1 = finder.findRequiredViewAsType(source, R.id.home_fragment_iv_1, "field 'homeFragmentIv1'", ImageView.class);
      target.homeFragmentTv1 = finder.findRequiredViewAsType(source, R.id.home_fragment_tv_1, "field 'homeFragmentTv1'", TextView.class);
      // The container is looked up once and serves both the field and the listener, so the
      // description names both uses for the error message.
      view = finder.findRequiredView(source, R.id.home_fragment_ll_1, "field 'homeFragmentLl1' and method 'onViewClicked'");
      target.homeFragmentLl1 = (LinearLayout) finder.castView(view, R.id.home_fragment_ll_1, "field 'homeFragmentLl1'");
      view2131230915 = view;
      // The debouncing listener drops rapid repeat taps before calling doClick, so one tap
      // switches tabs once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same method, and onViewClicked tells the tabs apart by the
          // view's id.
          target.onViewClicked(p0);
        }
      });
      target.homeFragmentIv2 = finder.findRequiredViewAsType(source, R.id.home_fragment_iv_2, "field 'homeFragmentIv2'", ImageView.class);
      target.homeFragmentTv2 = finder.findRequiredViewAsType(source, R.id.home_fragment_tv_2, "field 'homeFragmentTv2'", TextView.class);
      view = finder.findRequiredView(source, R.id.home_fragment_ll_2, "field 'homeFragmentLl2' and method 'onViewClicked'");
      target.homeFragmentLl2 = (LinearLayout) finder.castView(view, R.id.home_fragment_ll_2, "field 'homeFragmentLl2'");
      view2131230916 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.homeFragmentIv3 = finder.findRequiredViewAsType(source, R.id.home_fragment_iv_3, "field 'homeFragmentIv3'", ImageView.class);
      target.homeFragmentTv3 = finder.findRequiredViewAsType(source, R.id.home_fragment_tv_3, "field 'homeFragmentTv3'", TextView.class);
      view = finder.findRequiredView(source, R.id.home_fragment_ll_3, "field 'homeFragmentLl3' and method 'onViewClicked'");
      target.homeFragmentLl3 = (LinearLayout) finder.castView(view, R.id.home_fragment_ll_3, "field 'homeFragmentLl3'");
      view2131230917 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.homeFragmentIv4 = finder.findRequiredViewAsType(source, R.id.home_fragment_iv_4, "field 'homeFragmentIv4'", ImageView.class);
      target.homeFragmentTv4 = finder.findRequiredViewAsType(source, R.id.home_fragment_tv_4, "field 'homeFragmentTv4'", TextView.class);
      view = finder.findRequiredView(source, R.id.home_fragment_ll_4, "field 'homeFragmentLl4' and method 'onViewClicked'");
      target.homeFragmentLl4 = (LinearLayout) finder.castView(view, R.id.home_fragment_ll_4, "field 'homeFragmentLl4'");
      view2131230918 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Makes unbind one-shot: the target is nulled at the end, so any repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's view fields are null, so any later tab switch in the activity
      // would throw NullPointerException.
      target.flMainFragment = null;
      target.homeFragmentIv1 = null;
      target.homeFragmentTv1 = null;
      target.homeFragmentLl1 = null;
      target.homeFragmentIv2 = null;
      target.homeFragmentTv2 = null;
      target.homeFragmentLl2 = null;
      target.homeFragmentIv3 = null;
      target.homeFragmentTv3 = null;
      target.homeFragmentLl3 = null;
      target.homeFragmentIv4 = null;
      target.homeFragmentTv4 = null;
      target.homeFragmentLl4 = null;

      // The anonymous listeners hold target, so they are removed to keep the views from holding on
      // to the activity.
      view2131230915.setOnClickListener(null);
      view2131230915 = null;
      view2131230916.setOnClickListener(null);
      view2131230916 = null;
      view2131230917.setOnClickListener(null);
      view2131230917 = null;
      view2131230918.setOnClickListener(null);
      view2131230918 = null;

      // Cleared last, so the guard above only trips after every field and listener has been
      // released.
      this.target = null;
    }
  }
}
