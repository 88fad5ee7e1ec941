/*
 * Connects SettieAccountsActivity to its layout: finds the back button, the confirm button and
 * eleven price, coupon and row views by id and writes them into the activity's fields. The two
 * buttons also get click listeners that forward to the activity's onViewClicked. InnerUnbinder
 * keeps those two views in its own fields because unbind must remove the listeners as well as
 * clear the activity's fields. Every lookup is required, so a layout missing any of the ids fails
 * during bind.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;

public class SettieAccountsActivity$$ViewBinder<T extends SettieAccountsActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettieAccountsActivity>
    implements Unbinder
  {
    protected T target;
    /**
     * Back button view, held so unbind can detach its click listener.
     */
    private View view2131231270;
    /**
     * Confirm button view, held for the same reason.
     */
    private View view2131231271;

    protected InnerUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;
      // findRequiredView and castView are split here, unlike the plain fields below, because the
      // untyped view is also needed to attach the listener.
      View view = finder.findRequiredView(source, R.id.settie_accounts_back, "field 'settieAccountsBack' and method 'onViewClicked'");
      target.settieAccountsBack = (ImageView) finder.castView(view, R.id.settie_accounts_back, "field 'settieAccountsBack'");
      this.view2131231270 = view;
      // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so one
      // tap reaches onViewClicked once; the clicked view is passed on so the activity can tell the
      // buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clicked)
        {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.settie_accounts_btn, "field 'settieAccountsBtn' and method 'onViewClicked'");
      target.settieAccountsBtn = (TextView) finder.castView(view, R.id.settie_accounts_btn, "field 'settieAccountsBtn'");
      this.view2131231271 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clicked)
        {
          target.onViewClicked(clicked);
        }
      });
      target.jiezhangPrice = finder.findRequiredViewAsType(source, R.id.jiezhang_price, "field 'jiezhangPrice'", TextView.class);
      target.jiezhangCoupon = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon, "field 'jiezhangCoupon'", TextView.class);
      target.jiezhangCouponName = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon_name, "field 'jiezhangCouponName'", TextView.class);
      target.jiezhangCouponTime = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon_time, "field 'jiezhangCouponTime'", TextView.class);
      target.jiezhangCouponPrice = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon_price, "field 'jiezhangCouponPrice'", TextView.class);
      target.jiezhangCouponContent = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon_content, "field 'jiezhangCouponContent'", TextView.class);
      target.jiezhangCouponLl = finder.findRequiredViewAsType(source, R.id.jiezhang_coupon_ll, "field 'jiezhangCouponLl'", LinearLayout.class);
      target.jiezhangLlType1 = finder.findRequiredViewAsType(source, R.id.jiezhang_ll_type_1, "field 'jiezhangLlType1'", LinearLayout.class);
      target.jiezhangLlType2 = finder.findRequiredViewAsType(source, R.id.jiezhang_ll_type_2, "field 'jiezhangLlType2'", LinearLayout.class);
      target.jiezhangLlType3 = finder.findRequiredViewAsType(source, R.id.jiezhang_ll_type_3, "field 'jiezhangLlType3'", LinearLayout.class);
      target.jiezhangLlType4 = finder.findRequiredViewAsType(source, R.id.jiezhang_ll_type_4, "field 'jiezhangLlType4'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
      T target = this.target;
      // A null target means the bindings were already cleared; a second unbind is rejected.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      target.settieAccountsBack = null;
      target.settieAccountsBtn = null;
      target.jiezhangPrice = null;
      target.jiezhangCoupon = null;
      target.jiezhangCouponName = null;
      target.jiezhangCouponTime = null;
      target.jiezhangCouponPrice = null;
      target.jiezhangCouponContent = null;
      target.jiezhangCouponLl = null;
      target.jiezhangLlType1 = null;
      target.jiezhangLlType2 = null;
      target.jiezhangLlType3 = null;
      target.jiezhangLlType4 = null;
      // Removing the listeners drops their references to the activity, which clearing the fields
      // above would leave in place.
      this.view2131231270.setOnClickListener(null);
      this.view2131231270 = null;
      this.view2131231271.setOnClickListener(null);
      this.view2131231271 = null;
      // Nulling target last makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
