/*
 * Looks up the five views that SearchResultStoreActivity uses by their resource ids and writes
 * them into its fields. bind does no work itself; it hands off to InnerUnbinder, whose constructor
 * fills the fields and keeps the activity so that unbind can later set each field back to null.
 * Each lookup is required, so a layout lacking any of the ids fails at bind time, and the quoted
 * field name appears in the message.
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

public class SearchResultStoreActivity$$ViewBinder<T extends SearchResultStoreActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchResultStoreActivity>
    implements Unbinder
  {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.heardListNone = finder.findRequiredViewAsType(source, R.id.heard_list_none, "field 'heardListNone'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails instead of quietly
      // doing nothing.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      target.topBack = null;
      target.topTitle = null;
      target.recy = null;
      target.heardListNone = null;
      target.smartRefreshLayout = null;
      this.target = null;
    }
  }
}
