/*
 * Wires the JieZhangActivity layout's views into the activity's fields and sends clicks on three
 * of them to its one onViewClicked handler. unbind undoes all of this. The constructor looks up
 * each required view by id and stores it on the target. For the three clickable views it also
 * keeps the view in its own field, so unbind can remove the listener later. unbind works once;
 * after that target is null.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class JieZhangActivity$$ViewBinder<T extends JieZhangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JieZhangActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener. The activity's field is nulled first, so this
     * reference is the only handle left to the view.
     */
    private View view2131231371;

    private View view2131230997;

    private View view2131230980;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // DebouncingOnClickListener delivers clicks through doClick, which passes the clicked view
      // on so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.jiezhang_youhuiquan, "field 'jiezhangYouhuiquan' and method 'onViewClicked'");
      target.jiezhangYouhuiquan = finder.castView(view, R.id.jiezhang_youhuiquan, "field 'jiezhangYouhuiquan'");
      view2131230997 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.jiezhangPrice = finder.findRequiredViewAsType(source, R.id.jiezhang_price, "field 'jiezhangPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.jiezhang_btn, "field 'jiezhangBtn' and method 'onViewClicked'");
      target.jiezhangBtn = finder.castView(view, R.id.jiezhang_btn, "field 'jiezhangBtn'");
      view2131230980 = view;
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
      // A second call finds target null and throws here, before reaching the view fields that the
      // first call already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.recy = null;
      target.jiezhangYouhuiquan = null;
      target.jiezhangPrice = null;
      target.jiezhangBtn = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // anonymous listeners that capture target.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;
      view2131230997.setOnClickListener(null);
      view2131230997 = null;
      view2131230980.setOnClickListener(null);
      view2131230980 = null;

      this.target = null;
    }
  }
}
