/*
 * Looks up the views of the package detail layout in the source through the Finder, stores them in
 * the activity's fields, and sends clicks on the back icon and the buy button to the activity's
 * onViewClicked. bind only creates an InnerUnbinder, and its constructor does all the lookups. The
 * required lookups throw, naming the field, when a view id is missing from the layout. unbind
 * reverses the work in the order fields, listeners, target, and a second call throws because
 * target is already null.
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
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;

public class TaoCanDetailActivity$$ViewBinder<T extends TaoCanDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaoCanDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from the activity field so that unbind can still detach the listener after it has
     * set that field to null.
     */
    private View topBackView;

    private View taocanGouBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click handler, which is why the description names
      // the field and the method.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBackView = view;
      // The debouncing listener drops taps that arrive before its re-enable runnable has run on
      // the main thread, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType also checks the view against the class given, so a view of the
      // wrong type in the layout fails here rather than later.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
      target.taocanName = finder.findRequiredViewAsType(source, R.id.taocan_name, "field 'taocanName'", TextView.class);
      target.taocanXiaofei = finder.findRequiredViewAsType(source, R.id.taocan_xiaofei, "field 'taocanXiaofei'", TextView.class);
      target.taocanYuyue = finder.findRequiredViewAsType(source, R.id.taocan_yuyue, "field 'taocanYuyue'", TextView.class);
      target.taocanImg = finder.findRequiredViewAsType(source, R.id.taocan_img, "field 'taocanImg'", XCRoundRectImageView.class);
      target.taocanCaipinLl = finder.findRequiredViewAsType(source, R.id.taocan_caipin_ll, "field 'taocanCaipinLl'", LinearLayout.class);
      target.taocanBeizhu = finder.findRequiredViewAsType(source, R.id.taocan_beizhu, "field 'taocanBeizhu'", TextView.class);
      target.taocanTishi = finder.findRequiredViewAsType(source, R.id.taocan_tishi, "field 'taocanTishi'", TextView.class);
      target.taocanGouPrice = finder.findRequiredViewAsType(source, R.id.taocan_gou_price, "field 'taocanGouPrice'", TextView.class);
      target.taocanPrice = finder.findRequiredViewAsType(source, R.id.taocan_price, "field 'taocanPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.taocan_gou_btn, "field 'taocanGouBtn' and method 'onViewClicked'");
      target.taocanGouBtn = finder.castView(view, R.id.taocan_gou_btn, "field 'taocanGouBtn'");
      taocanGouBtnView = view;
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
      // The target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.storeName = null;
      target.taocanName = null;
      target.taocanXiaofei = null;
      target.taocanYuyue = null;
      target.taocanImg = null;
      target.taocanCaipinLl = null;
      target.taocanBeizhu = null;
      target.taocanTishi = null;
      target.taocanGouPrice = null;
      target.taocanPrice = null;
      target.taocanGouBtn = null;

      // The anonymous listeners capture the activity, so removing them means the views no longer
      // reference it.
      topBackView.setOnClickListener(null);
      topBackView = null;
      taocanGouBtnView.setOnClickListener(null);
      taocanGouBtnView = null;

      this.target = null;
    }
  }
}
