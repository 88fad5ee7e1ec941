/*
 * Connects StoreListActivity's annotated view fields to the views in its layout and later
 * disconnects them. bind builds an InnerUnbinder whose constructor looks up each view by id and
 * assigns it, so every field is set as soon as bind returns; unbind then sets those same fields
 * back to null.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StoreListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails through the Butter Knife finder if its id is absent under source or the
     * view is not of the requested class, and the quoted field name goes into that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
      target.topRightIv = finder.findRequiredViewAsType(source, R.id.top_right_iv, "field 'topRightIv'", ImageView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is cleared at the end of unbind, so a second call lands here and throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.topRightText = null;
      target.topRightIv = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;

      this.target = null;
    }
  }
}
