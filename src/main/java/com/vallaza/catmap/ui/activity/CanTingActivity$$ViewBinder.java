/*
 * Binds the five views of a CanTingActivity layout into the activity's package fields, and clears
 * them again on request. bind returns an InnerUnbinder, whose constructor looks up each view by id
 * through the Finder and assigns it to the matching field. unbind nulls those same fields and then
 * drops its own target, so the unbinder can be used only once.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;

public class CanTingActivity$$ViewBinder<T extends CanTingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CanTingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is only used in the message raised when a view with this id is
      // missing or has another type.
      target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
      target.conversation = finder.findRequiredViewAsType(source, R.id.conversation, "field 'conversation'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call throws instead of repeating
      // the clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.tabLayout = null;
      target.conversation = null;
      target.viewPager = null;

      // Clearing target is what marks this unbinder as used, and it also releases its hold on the
      // activity.
      this.target = null;
    }
  }
}
