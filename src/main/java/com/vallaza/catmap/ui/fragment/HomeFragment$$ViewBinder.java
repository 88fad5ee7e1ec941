/*
 * Connects HomeFragment's view fields and click handling to an inflated layout through
 * ButterKnife. bind returns an InnerUnbinder, whose constructor looks up each view by id in
 * source, casts it, stores it on the fragment and, for the clickable ones, installs a debouncing
 * listener that forwards to onViewClicked. The unbinder keeps the fragment and the clickable
 * views, so unbind can later null the fragment's fields, detach each listener and drop its own
 * reference; a second unbind then throws.
 */
package com.vallaza.catmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.ImageCycleView2;
import com.vallaza.catmap.ui.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFragment's annotated fields and routes its seven clickable views to onViewClicked.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * All the work happens in the InnerUnbinder constructor, so a missing or mistyped view fails
   * here rather than at first use.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View homedSearchView;

    private View homeAddressView;

    private View homeQuanMoreView;

    private View homeWanghongView;

    private View homeDibiaoView;

    private View homeKanjiaView;

    private View homeZhuanxiangView;

    /**
     * Views are looked up in the order below, and the first missing or wrong-typed view throws.
     * The fields assigned before that point stay set on the fragment, and their listeners stay
     * attached.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view, so the same local passes through lookup, cast, storage and
      // listener setup.
      View view;
      // findRequiredView throws if source has no view with this id; the description string names
      // the field and the method in that error.
      view = finder.findRequiredView(source, R.id.home_search, "field 'homedSearch' and method 'onViewClicked'");
      // castView checks the type and throws, naming the field, if the view is not a TextView.
      target.homedSearch = (TextView) finder.castView(view, R.id.home_search, "field 'homedSearch'");
      // Kept as a plain View so unbind can still clear its listener after the fragment's field has
      // been nulled.
      homedSearchView = view;
      // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
      // the previous one, so a quick double tap reaches onViewClicked once. All seven views share
      // that method, so it must tell them apart from the View it receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the final target captured by the constructor, so this listener holds on to the
          // fragment until unbind detaches it.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_address, "field 'homeAddress' and method 'onViewClicked'");
      target.homeAddress = (TextView) finder.castView(view, R.id.home_address, "field 'homeAddress'");
      homeAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in one step and are not kept by the
      // unbinder, because only the fragment's field needs clearing.
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
      target.tabLayoutY = finder.findRequiredViewAsType(source, R.id.tabLayout_y, "field 'tabLayoutY'", XTabLayout.class);
      target.recy = finder.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
      target.homeHead = finder.findRequiredViewAsType(source, R.id.home_head, "field 'homeHead'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.home_quan_more, "field 'homeQuanMore' and method 'onViewClicked'");
      target.homeQuanMore = (TextView) finder.castView(view, R.id.home_quan_more, "field 'homeQuanMore'");
      homeQuanMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Must be an ImageCycleView2, or findRequiredViewAsType throws.
      target.imageCycleView = finder.findRequiredViewAsType(source, R.id.imageCycleView, "field 'imageCycleView'", ImageCycleView2.class);
      view = finder.findRequiredView(source, R.id.home_wanghong, "field 'homeWanghong' and method 'onViewClicked'");
      target.homeWanghong = (LinearLayout) finder.castView(view, R.id.home_wanghong, "field 'homeWanghong'");
      homeWanghongView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_dibiao, "field 'homeDibiao' and method 'onViewClicked'");
      target.homeDibiao = (LinearLayout) finder.castView(view, R.id.home_dibiao, "field 'homeDibiao'");
      homeDibiaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_kanjia, "field 'homeKanjia' and method 'onViewClicked'");
      target.homeKanjia = (LinearLayout) finder.castView(view, R.id.home_kanjia, "field 'homeKanjia'");
      homeKanjiaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.home_zhuanxiang, "field 'homeZhuanxiang' and method 'onViewClicked'");
      target.homeZhuanxiang = (LinearLayout) finder.castView(view, R.id.home_zhuanxiang, "field 'homeZhuanxiang'");
      homeZhuanxiangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These last lookups also fail hard if the layout lacks them, so every layout HomeFragment
      // binds with must contain every id used here.
      target.homeGirdView = finder.findRequiredViewAsType(source, R.id.home_girdview, "field 'homeGirdView'", GridView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local, so the null check and the clearing below act on one
      // reference.
      T target = this.target;
      // A second call finds target null and throws IllegalStateException instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields lets the views be collected even while the fragment object
      // itself remains.
      target.homedSearch = null;
      target.homeAddress = null;
      target.tabLayout = null;
      target.tabLayoutY = null;
      target.recy = null;
      target.homeHead = null;
      target.homeQuanMore = null;
      target.imageCycleView = null;
      target.homeWanghong = null;
      target.homeDibiao = null;
      target.homeKanjia = null;
      target.homeZhuanxiang = null;
      target.homeGirdView = null;
      target.smartRefreshLayout = null;
      target.scrollView = null;

      // Each listener captured the fragment, so detaching it breaks the link from these views back
      // to the fragment; each stored view is nulled only after its listener is removed.
      homedSearchView.setOnClickListener(null);
      homedSearchView = null;
      homeAddressView.setOnClickListener(null);
      homeAddressView = null;
      homeQuanMoreView.setOnClickListener(null);
      homeQuanMoreView = null;
      homeWanghongView.setOnClickListener(null);
      homeWanghongView = null;
      homeDibiaoView.setOnClickListener(null);
      homeDibiaoView = null;
      homeKanjiaView.setOnClickListener(null);
      homeKanjiaView = null;
      homeZhuanxiangView.setOnClickListener(null);
      homeZhuanxiangView = null;

      // Cleared last, so the guard above trips only after a complete unbind.
      this.target = null;
    }
  }
}
