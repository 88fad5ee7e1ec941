/*
 * Binds the detail activity's annotated view fields and click handler through Butter Knife's
 * runtime ViewBinder contract. bind creates an InnerUnbinder, whose constructor looks up each view
 * by id in the given source and writes it into the target's field. For the six clickable views it
 * also attaches a listener that forwards to target.onViewClicked. The unbinder keeps those six
 * views so that unbind, called once, can null the target's fields, detach the listeners and drop
 * its own references.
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

/**
 * The type parameter lets one binder serve subclasses of the activity; the fields it writes are
 * package-visible members of RecStoreDetailActivity.
 */
public class RecStoreDetailActivity$$ViewBinder<T extends RecStoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup and listener work happens in the InnerUnbinder constructor, so binding is
    // complete when this returns.
    return new RecStoreDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecStoreDetailActivity> implements Unbinder {
    /**
     * Each numbered view field holds a view that received a click listener, kept only so unbind
     * can clear that listener; views without a handler need no such field.
     */
    private View view2131231371;

    private View view2131231372;

    private View view2131231201;

    private View view2131231203;

    private View view2131231215;

    private View view2131231214;

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the source, and the description string
      // names the field and method in that error. The view is fetched once so the same instance
      // can be cast into the field and given the listener.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // Every listener routes to the single onViewClicked, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and type-checked in one call.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.top_right_iv, "field 'topRightIv' and method 'onViewClicked'");
      target.topRightIv = finder.castView(view, R.id.top_right_iv, "field 'topRightIv'");
      view2131231372 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.recommendEdit = finder.findRequiredViewAsType(source, R.id.recommend_edit, "field 'recommendEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.recommend_zan, "field 'recommendZan' and method 'onViewClicked'");
      target.recommendZan = finder.castView(view, R.id.recommend_zan, "field 'recommendZan'");
      view2131231215 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_xiaoxi, "field 'recommendXiaoxi' and method 'onViewClicked'");
      target.recommendXiaoxi = finder.castView(view, R.id.recommend_xiaoxi, "field 'recommendXiaoxi'");
      view2131231214 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_sc, "field 'recommendSc' and method 'onViewClicked'");
      target.recommendSc = finder.castView(view, R.id.recommend_sc, "field 'recommendSc'");
      view2131231201 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_shard, "field 'recommendShard' and method 'onViewClicked'");
      target.recommendShard = finder.castView(view, R.id.recommend_shard, "field 'recommendShard'");
      view2131231203 = view;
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
      // A second unbind throws here because the last step sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the activity from referencing the views after unbind.
      target.topBack = null;
      target.topTitle = null;
      target.topRightIv = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;
      target.recommendEdit = null;
      target.recommendZan = null;
      target.recommendXiaoxi = null;
      target.recommendSc = null;
      target.recommendShard = null;

      // Each detach is followed by dropping the stored reference, so the unbinder holds no views
      // afterward.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;
      view2131231372.setOnClickListener(null);
      view2131231372 = null;
      view2131231215.setOnClickListener(null);
      view2131231215 = null;
      view2131231214.setOnClickListener(null);
      view2131231214 = null;
      view2131231201.setOnClickListener(null);
      view2131231201 = null;
      view2131231203.setOnClickListener(null);
      view2131231203 = null;

      this.target = null;
    }
  }
}
