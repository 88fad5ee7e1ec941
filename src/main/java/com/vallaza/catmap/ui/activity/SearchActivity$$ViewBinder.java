/*
 * Binds SearchActivity's annotated fields to views in the layout by id, and sends clicks on two of
 * those views to onViewClicked. bind creates an InnerUnbinder, and its constructor does all the
 * lookups and assignments at once. unbind reverses that work: it nulls each field and removes both
 * click listeners. unbind can run only once.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views, so that unbind can detach their listeners after
   * it clears the target's fields.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View searchQuedingView;

    private View searchHisEmptyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup gets a string naming the field, which is used in the error reported
      // when the view cannot be found or has the wrong type. A layout missing any of these ids
      // therefore fails during binding.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      view = finder.findRequiredView(source, R.id.search_list_queding, "field 'searchQueding' and method 'onViewClicked'");
      target.searchQueding = (TextView) finder.castView(view, R.id.search_list_queding, "field 'searchQueding'");
      searchQuedingView = view;
      // Both listeners call the same onViewClicked, which tells the two views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rearch_hot_text = finder.findRequiredViewAsType(source, R.id.rearch_hot_text, "field 'rearch_hot_text'", TextView.class);
      target.rearchHotFlowlayout = finder.findRequiredViewAsType(source, R.id.rearch_hot_flowlayout, "field 'rearchHotFlowlayout'", TagFlowLayout.class);
      view = finder.findRequiredView(source, R.id.search_his_empty, "field 'searchHisEmpty' and method 'onViewClicked'");
      target.searchHisEmpty = (TextView) finder.castView(view, R.id.search_his_empty, "field 'searchHisEmpty'");
      searchHisEmptyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.searchHisLl = finder.findRequiredViewAsType(source, R.id.search_his_ll, "field 'searchHisLl'", LinearLayout.class);
      target.rearchHistoryFlowlayout = finder.findRequiredViewAsType(source, R.id.rearch_history_flowlayout, "field 'rearchHistoryFlowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.searchQueding = null;
      target.rearch_hot_text = null;
      target.rearchHotFlowlayout = null;
      target.searchHisEmpty = null;
      target.searchHisLl = null;
      target.rearchHistoryFlowlayout = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // the anonymous listeners that capture the target.
      searchQuedingView.setOnClickListener(null);
      searchQuedingView = null;
      searchHisEmptyView.setOnClickListener(null);
      searchHisEmptyView = null;

      this.target = null;
    }
  }
}
