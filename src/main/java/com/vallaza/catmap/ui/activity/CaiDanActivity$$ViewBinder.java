/*
 * Connects a CaiDanActivity to its layout. bind creates an InnerUnbinder, whose constructor looks
 * up each required view by resource ID and stores it in the matching activity field. It also
 * attaches debouncing click listeners to the show_pop and diancai_btn views, and both listeners
 * forward to onViewClicked. The unbinder keeps the target and those two views so that unbind can
 * null every bound field, detach both listeners and drop the target.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class CaiDanActivity$$ViewBinder<T extends com.vallaza.catmap.ui.activity.CaiDanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.vallaza.catmap.ui.activity.CaiDanActivity> implements Unbinder {
    protected T target;

    private View view2131231280;

    private View view2131230851;

    /**
     * Lookups run in declaration order; a missing or mistyped view makes the required-view lookup
     * fail, and the description string names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.leftRecy = finder.findRequiredViewAsType(source, R.id.left_recy, "field 'leftRecy'", RecyclerView.class);
      target.rightRecy = finder.findRequiredViewAsType(source, R.id.right_recy, "field 'rightRecy'", RecyclerView.class);
      target.shopCarCount = finder.findRequiredViewAsType(source, R.id.shop_car_count, "field 'shopCarCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.show_pop, "field 'showPop' and method 'onViewClicked'");
      target.showPop = (TextView) finder.castView(view, R.id.show_pop, "field 'showPop'");
      // Kept so that unbind can remove the listener from this exact view later.
      view2131231280 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.diancai_btn, "field 'diancaiBtn' and method 'onViewClicked'");
      target.diancaiBtn = (TextView) finder.castView(view, R.id.diancai_btn, "field 'diancaiBtn'");
      view2131230851 = view;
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
      // target is nulled at the end of the first unbind, so a second call throws here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.topBack = null;
      target.topTitle = null;
      target.leftRecy = null;
      target.rightRecy = null;
      target.shopCarCount = null;
      target.showPop = null;
      target.diancaiBtn = null;

      // Listeners are detached before the references are dropped, so these views no longer call
      // into the released activity.
      view2131231280.setOnClickListener(null);
      view2131231280 = null;
      view2131230851.setOnClickListener(null);
      view2131230851 = null;

      this.target = null;
    }
  }
}
