/*
 * Connects OrderConformActivity's annotated fields and its click handler to the views of its
 * layout. bind builds an InnerUnbinder, whose constructor looks up every required view, stores it
 * in the matching target field and, for the six clickable views, installs a debouncing listener
 * that forwards to target.onViewClicked. The same object later reverses all of this in unbind. The
 * six clickable views are also kept in private fields, so unbind can still detach their listeners
 * after the target's fields have been nulled.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;

public class OrderConformActivity$$ViewBinder<T extends OrderConformActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen now, inside the constructor; the returned Unbinder is the only handle for
    // releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one target instance; it must be unbound at most once.
   */
  protected static class InnerUnbinder<T extends OrderConformActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the marker that unbind has
     * already run.
     */
    protected T target;

    /**
     * Each of these view fields keeps one clickable view found in the constructor, so its listener
     * can be removed even after the target field that also points at it is cleared.
     */
    private View view2131231371;

    private View view2131231101;

    private View view2131231100;

    private View view2131231111;

    private View view2131231113;

    private View view2131231102;

    /**
     * Lookups run in source order; if a required view is missing, the exception stops the
     * constructor and the target fields assigned before it stay set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in the exception ButterKnife throws when the id is
      // absent or the view has the wrong type.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131231371 = view;
      // Every listener calls the same onViewClicked, which tells the views apart by id; the
      // debouncing base class drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
      // listener.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.orderContentImg = finder.findRequiredViewAsType(source, R.id.order_content_img, "field 'orderContentImg'", XCRoundRectImageView.class);
      target.orderContentTitle = finder.findRequiredViewAsType(source, R.id.order_content_title, "field 'orderContentTitle'", TextView.class);
      target.orderContentPrice = finder.findRequiredViewAsType(source, R.id.order_content_price, "field 'orderContentPrice'", TextView.class);
      target.orderContentCount = finder.findRequiredViewAsType(source, R.id.order_content_count, "field 'orderContentCount'", TextView.class);
      target.orderContentDay = finder.findRequiredViewAsType(source, R.id.order_content_day, "field 'orderContentDay'", TextView.class);
      target.orderContent = finder.findRequiredViewAsType(source, R.id.order_content, "field 'orderContent'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.order_jian, "field 'orderJian' and method 'onViewClicked'");
      target.orderJian = finder.castView(view, R.id.order_jian, "field 'orderJian'");
      view2131231101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.orderCount = finder.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.order_jia, "field 'orderJia' and method 'onViewClicked'");
      target.orderJia = finder.castView(view, R.id.order_jia, "field 'orderJia'");
      view2131231100 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.orderZongCout = finder.findRequiredViewAsType(source, R.id.order_zong_cout, "field 'orderZongCout'", TextView.class);
      target.orderZongPrice = finder.findRequiredViewAsType(source, R.id.order_zong_price, "field 'orderZongPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.order_zong_btn, "field 'orderZongBtn' and method 'onViewClicked'");
      target.orderZongBtn = finder.castView(view, R.id.order_zong_btn, "field 'orderZongBtn'");
      view2131231102 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
      target.topRightIv = finder.findRequiredViewAsType(source, R.id.top_right_iv, "field 'topRightIv'", ImageView.class);
      // The checkbox itself gets no listener; selection changes arrive through the surrounding
      // pay_wx_ll row instead.
      target.payWx = finder.findRequiredViewAsType(source, R.id.pay_wx, "field 'payWx'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.pay_wx_ll, "field 'payWxLl' and method 'onViewClicked'");
      target.payWxLl = finder.castView(view, R.id.pay_wx_ll, "field 'payWxLl'");
      view2131231111 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.payZfb = finder.findRequiredViewAsType(source, R.id.pay_zfb, "field 'payZfb'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.pay_zfb_ll, "field 'payZfbLl' and method 'onViewClicked'");
      target.payZfbLl = finder.castView(view, R.id.pay_zfb_ll, "field 'payZfbLl'");
      view2131231113 = view;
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
      // A second call fails here, because this.target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.orderContentImg = null;
      target.orderContentTitle = null;
      target.orderContentPrice = null;
      target.orderContentCount = null;
      target.orderContentDay = null;
      target.orderContent = null;
      target.orderJian = null;
      target.orderCount = null;
      target.orderJia = null;
      target.orderZongCout = null;
      target.orderZongPrice = null;
      target.orderZongBtn = null;
      target.topRightText = null;
      target.topRightIv = null;
      target.payWx = null;
      target.payWxLl = null;
      target.payZfb = null;
      target.payZfbLl = null;

      // Removing the listeners releases the anonymous classes, which hold the captured target, so
      // the views no longer reference the activity.
      view2131231371.setOnClickListener(null);
      view2131231371 = null;
      view2131231101.setOnClickListener(null);
      view2131231101 = null;
      view2131231100.setOnClickListener(null);
      view2131231100 = null;
      view2131231111.setOnClickListener(null);
      view2131231111 = null;
      view2131231102.setOnClickListener(null);
      view2131231102 = null;
      view2131231113.setOnClickListener(null);
      view2131231113 = null;

      // Cleared last, so the null check above only trips once every field and listener has been
      // released.
      this.target = null;
    }
  }
}
