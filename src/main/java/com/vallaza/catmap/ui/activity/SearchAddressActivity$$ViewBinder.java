/*
 * Binds SearchAddressActivity's five annotated fields to views by id, and sends clicks on the
 * search_list_queding view to onViewClicked. The InnerUnbinder constructor does every lookup as
 * soon as bind is called. unbind clears the fields and removes the click listener; calling it a
 * second time throws.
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

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    private View searchQuedingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      // This view is looked up as a plain View because it needs both a typed field and a click
      // listener. The other views only need the typed field.
      view = finder.findRequiredView(source, R.id.search_list_queding, "field 'searchQueding' and method 'onViewClicked'");
      target.searchQueding = (TextView) finder.castView(view, R.id.search_list_queding, "field 'searchQueding'");
      searchQuedingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      // Like every lookup here, a layout without this id makes bind fail at once.
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, before it can reach the listener removal.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.searchQueding = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;

      searchQuedingView.setOnClickListener(null);
      searchQuedingView = null;

      this.target = null;
    }
  }
}
