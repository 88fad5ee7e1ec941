/*
 * Binds PingJiaSucceedActivity's four views into its fields and clears them again on unbind. Each
 * lookup fails at bind time if the id is missing or the view has another type, and the quoted
 * field name goes into that error.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingJiaSucceedActivity$$ViewBinder<T extends PingJiaSucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PingJiaSucceedActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind has nothing left to clear, so it is refused rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;

      // Dropping the target marks these bindings as cleared for the check above.
      this.target = null;
    }
  }
}
