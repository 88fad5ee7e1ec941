/*
 * Binds the views of PingJiaActivity by resource id into its fields, and routes clicks on three of
 * them to onViewClicked. bind passes the work to InnerUnbinder. Its constructor looks up each view
 * and remembers the three clickable ones. unbind later nulls every field on the target and removes
 * those three click listeners. The binder can be unbound only once, because unbind throws when it
 * finds the target already cleared.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;

public class PingJiaActivity$$ViewBinder<T extends PingJiaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PingJiaActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View view2131231371;

    private View view2131231135;

    private View view2131231133;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that needs both a field and a click handler is looked up as a plain View. It is
      // then cast for the typed field and kept untyped for the listener.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = (ImageView) finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // ButterKnife's debouncing listener ignores a repeated click until the previous one has been
      // handled, then calls the target's onViewClicked with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are looked up and type-checked in one call; a missing id or a
      // wrong type fails with the field name.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.pingjiaStoreImg = finder.findRequiredViewAsType(source, R.id.pingjia_store_img, "field 'pingjiaStoreImg'", XCRoundRectImageView.class);
      target.pingjiaStoreTitle = finder.findRequiredViewAsType(source, R.id.pingjia_store_title, "field 'pingjiaStoreTitle'", TextView.class);
      target.pingjiaStoreTitleEn = finder.findRequiredViewAsType(source, R.id.pingjia_store_title_en, "field 'pingjiaStoreTitleEn'", TextView.class);
      target.pingjiaStoreCb = finder.findRequiredViewAsType(source, R.id.pingjia_store_cb, "field 'pingjiaStoreCb'", CheckBox.class);
      // The row around the checkbox gets the click handler, so a tap anywhere in the row reaches
      // onViewClicked.
      view = finder.findRequiredView(source, R.id.pingjia_store_cb_ll, "field 'pingjiaStoreCbLl' and method 'onViewClicked'");
      target.pingjiaStoreCbLl = (LinearLayout) finder.castView(view, R.id.pingjia_store_cb_ll, "field 'pingjiaStoreCbLl'");
      view2131231135 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.pingjiaStoreStar1 = finder.findRequiredViewAsType(source, R.id.pingjia_store_star_1, "field 'pingjiaStoreStar1'", RatingBar.class);
      target.pingjiaStoreStar2 = finder.findRequiredViewAsType(source, R.id.pingjia_store_star_2, "field 'pingjiaStoreStar2'", RatingBar.class);
      target.pingjiaStoreStar3 = finder.findRequiredViewAsType(source, R.id.pingjia_store_star_3, "field 'pingjiaStoreStar3'", RatingBar.class);
      target.pingjiaStoreEt = finder.findRequiredViewAsType(source, R.id.pingjia_store_et, "field 'pingjiaStoreEt'", EditText.class);
      target.pingjiaStoreRecy = finder.findRequiredViewAsType(source, R.id.pingjia_store_recy, "field 'pingjiaStoreRecy'", RecyclerView.class);
      // The submit button is the third view routed to onViewClicked, which tells the three views
      // apart by id.
      view = finder.findRequiredView(source, R.id.pingjia_store_btn, "field 'pingjiaStoreBtn' and method 'onViewClicked'");
      target.pingjiaStoreBtn = (TextView) finder.castView(view, R.id.pingjia_store_btn, "field 'pingjiaStoreBtn'");
      view2131231133 = view;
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
      // A second unbind throws here instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.pingjiaStoreImg = null;
      target.pingjiaStoreTitle = null;
      target.pingjiaStoreTitleEn = null;
      target.pingjiaStoreCb = null;
      target.pingjiaStoreCbLl = null;
      target.pingjiaStoreStar1 = null;
      target.pingjiaStoreStar2 = null;
      target.pingjiaStoreStar3 = null;
      target.pingjiaStoreEt = null;
      target.pingjiaStoreRecy = null;
      target.pingjiaStoreBtn = null;

      // Removing the listeners stops the views from holding the target through the anonymous click
      // handlers.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;
      view2131231135.setOnClickListener(null);
      view2131231135 = null;
      view2131231133.setOnClickListener(null);
      view2131231133 = null;
      // Cleared last so any later unbind call fails the null check.
      this.target = null;
    }
  }
}
