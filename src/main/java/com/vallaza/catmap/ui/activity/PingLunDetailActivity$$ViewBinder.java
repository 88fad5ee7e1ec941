/*
 * Binds PingLunDetailActivity's six views into its fields and routes top_back clicks to
 * onViewClicked; unbind reverses both. Each lookup fails at bind time if the id is missing or the
 * view has the wrong type, and the quoted field name appears in that error.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingLunDetailActivity$$ViewBinder<T extends PingLunDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PingLunDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the top_back view so unbind can detach the listener set on it.
     */
    private View view2131231371;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      // The view is fetched once and cast separately because the same instance also receives the
      // click listener.
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // ButterKnife's debouncing listener means a quick double tap reaches onViewClicked only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recommendEdit = finder.findRequiredViewAsType(source, R.id.recommend_edit, "field 'recommendEdit'", EditText.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.recommendEdit = null;
      target.topTitle = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;

      // Removing the listener stops a later tap from calling into the unbound activity.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;

      this.target = null;
    }
  }
}
