/*
 * Connects a RecommendFragment to the views of its layout: the constructor looks up eight required
 * views by id through the Finder, stores each in the fragment's matching field and wires the
 * search view's clicks to onViewClicked. unbind reverses this, nulling the fields and detaching
 * the click listener, and may run once per binding; a second call throws IllegalStateException.
 */
package com.vallaza.catmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.ImageCycleView;
import com.vallaza.catmap.ui.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder is made per call, so each binding is undone by the object returned here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.recommendSearch so unbind can still remove the click listener after
     * that field has been nulled.
     */
    private View recommendSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click binding; the description string is what the
      // Finder reports in its error if the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.recommend_search, "field 'recommendSearch' and method 'onViewClicked'");
      target.recommendSearch = finder.castView(view, R.id.recommend_search, "field 'recommendSearch'");
      recommendSearchView = view;
      // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
      // the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imageCycleView = finder.findRequiredViewAsType(source, R.id.imageCycleView, "field 'imageCycleView'", ImageCycleView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
      target.recommendHead = finder.findRequiredViewAsType(source, R.id.recommend_head, "field 'recommendHead'", LinearLayout.class);
      target.tabLayoutY = finder.findRequiredViewAsType(source, R.id.tabLayout_y, "field 'tabLayoutY'", XTabLayout.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recommendSearch = null;
      target.imageCycleView = null;
      target.tabLayout = null;
      target.recommendHead = null;
      target.tabLayoutY = null;
      target.smartRefreshLayout = null;
      target.scrollView = null;
      target.recy = null;

      recommendSearchView.setOnClickListener(null);
      recommendSearchView = null;

      this.target = null;
    }
  }
}
