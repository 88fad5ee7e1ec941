/*
 * Binds views from a ProductDetailActivity's layout to its fields, and releases them again. The
 * InnerUnbinder constructor finds each required id in the source and assigns it. The back button
 * and the top right icon each get a debouncing click listener that calls the activity's
 * onViewClicked, which tells them apart by view id. unbind nulls every field, clears both
 * listeners and the target, and throws if it is called a second time.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the back button's listener.
     */
    private View view2131231371;

    /**
     * Kept only so that unbind can detach the top right icon's listener.
     */
    private View view2131231372;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      // The same onViewClicked serves both clickable views. Its switch relies on the ids bound
      // here.
      view = finder.findRequiredView(source, R.id.top_right_iv, "field 'topRightIv' and method 'onViewClicked'");
      target.topRightIv = finder.castView(view, R.id.top_right_iv, "field 'topRightIv'");
      view2131231372 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
      target.productImg = finder.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", XCRoundRectImageView.class);
      target.productName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
      target.productNameEn = finder.findRequiredViewAsType(source, R.id.product_name_en, "field 'productNameEn'", TextView.class);
      target.productPrice = finder.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
      target.productInfo = finder.findRequiredViewAsType(source, R.id.product_info, "field 'productInfo'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, which makes unbinding a one-time step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.topRightIv = null;
      target.topRightText = null;
      target.productImg = null;
      target.productName = null;
      target.productNameEn = null;
      target.productPrice = null;
      target.productInfo = null;

      // Listeners are cleared through the kept views, because the target's fields were nulled just
      // above.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;
      view2131231372.setOnClickListener(null);
      view2131231372 = null;

      this.target = null;
    }
  }
}
