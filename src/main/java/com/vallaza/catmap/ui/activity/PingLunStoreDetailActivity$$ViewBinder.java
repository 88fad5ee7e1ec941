/*
 * Binds views from a PingLunStoreDetailActivity's layout to its fields, and releases them again
 * later. bind creates an InnerUnbinder. Its constructor finds each required id in the source,
 * assigns the view to the matching target field, and connects the back button to the activity's
 * onViewClicked through a debouncing listener. unbind reverses these steps: it nulls every bound
 * field, detaches the listener and drops the target, so a second call throws.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingLunStoreDetailActivity$$ViewBinder<T extends PingLunStoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PingLunStoreDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on the back button view.
     */
    private View view2131231371;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description when the id is absent, so the layout
      // must contain every id bound here.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // The debouncing listener drops repeat clicks that arrive before the first one is handled,
      // so a double tap calls onViewClicked once.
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
      // target is null only after an earlier unbind, which makes unbinding a one-time step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.recommendEdit = null;
      target.topTitle = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;

      view2131231371.setOnClickListener(null);
      view2131231371 = null;

      this.target = null;
    }
  }
}
