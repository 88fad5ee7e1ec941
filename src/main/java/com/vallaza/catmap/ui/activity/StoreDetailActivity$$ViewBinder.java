/*
 * Connects the StoreDetailActivity view fields to the views in its inflated layout, and routes
 * nine clickable views to the activity's onViewClicked. bind creates an InnerUnbinder. Its
 * constructor looks up each view by resource id through the Finder, casts it and stores it on the
 * target. For each clickable view it also keeps the View locally and attaches a listener. unbind
 * reverses all of this: it nulls every target field, detaches the nine listeners through the local
 * copies and drops the target, so it can succeed only once per bind.
 */
package com.vallaza.catmap.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.widget.ObservableScrollView;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;

/**
 * The type bound lets one binder serve StoreDetailActivity or a subclass, since the target fields
 * are reached through T.
 */
public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the constructor, so bind either returns a fully wired unbinder
    // or fails on the first required view that is missing.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StoreDetailActivity> implements Unbinder {
    /**
     * Kept until unbind; a null value here marks the bindings as already cleared, which the guard
     * in unbind checks.
     */
    protected T target;

    /**
     * These plain View copies of the clickable views let unbind remove their listeners after it
     * has already nulled the matching target fields.
     */
    private View storePhone;

    private View storeWenlu;

    private View topBack;

    private View topRightIv;

    private View topRightIv2;

    private View storeDetailAddress;

    private View storeShowTime;

    private View storeCaidanBtn;

    private View storeCantingBtn;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Non-clickable fields are found and cast in one call; the quoted field name is what appears
      // in the error when the id is missing or has another view class.
      target.storeBgRl = finder.findRequiredViewAsType(source, R.id.store_bg_rl, "field 'storeBgRl'", RelativeLayout.class);
      target.storeScrollView = finder.findRequiredViewAsType(source, R.id.store_scrollView, "field 'storeScrollView'", ObservableScrollView.class);
      target.storeBgIv = finder.findRequiredViewAsType(source, R.id.store_bg_iv, "field 'storeBgIv'", ImageView.class);
      View view;
      // Clickable views are fetched once as View and then cast for the target field, so one
      // instance both fills the field and receives the listener.
      view = finder.findRequiredView(source, R.id.store_phone, "field 'storePhone' and method 'onViewClicked'");
      target.storePhone = finder.castView(view, R.id.store_phone, "field 'storePhone'");
      storePhone = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
      // handled, so a quick double tap starts the action once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All nine listeners call the same onViewClicked; the activity tells the sources apart
          // by the clicked view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.store_detail_wenlu, "field 'storeWenlu' and method 'onViewClicked'");
      target.storeWenlu = finder.castView(view, R.id.store_detail_wenlu, "field 'storeWenlu'");
      storeWenlu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.store_tabLayout, "field 'tabLayout'", XTabLayout.class);
      target.storeMeiweiLl = finder.findRequiredViewAsType(source, R.id.store_meiwei_ll, "field 'storeMeiweiLl'", LinearLayout.class);
      target.storeTaocanLl = finder.findRequiredViewAsType(source, R.id.store_taocan_ll, "field 'storeTaocanLl'", LinearLayout.class);
      target.storeCouponsLl = finder.findRequiredViewAsType(source, R.id.store_coupons_ll, "field 'storeCouponsLl'", LinearLayout.class);
      target.storePingjiaLl = finder.findRequiredViewAsType(source, R.id.store_pingjia_ll, "field 'storePingjiaLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.top_right_iv, "field 'topRightIv' and method 'onViewClicked'");
      target.topRightIv = finder.castView(view, R.id.top_right_iv, "field 'topRightIv'");
      topRightIv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.top_right_iv_2, "field 'topRightIv2' and method 'onViewClicked'");
      target.topRightIv2 = finder.castView(view, R.id.top_right_iv_2, "field 'topRightIv2'");
      topRightIv2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      // These three fields use the app's own widget classes; the cast fails at bind time if the
      // layout declares a different class for that id.
      target.storeDetailLogo = finder.findRequiredViewAsType(source, R.id.store_detail_logo, "field 'storeDetailLogo'", XCRoundRectImageView.class);
      target.storeDetailNameCh = finder.findRequiredViewAsType(source, R.id.store_detail_name_ch, "field 'storeDetailNameCh'", TextView.class);
      target.storeDetailNameEh = finder.findRequiredViewAsType(source, R.id.store_detail_name_eh, "field 'storeDetailNameEh'", TextView.class);
      target.storeDetailContent = finder.findRequiredViewAsType(source, R.id.store_detail_content, "field 'storeDetailContent'", TextView.class);
      target.storeDetailStar = finder.findRequiredViewAsType(source, R.id.store_detail_star, "field 'storeDetailStar'", RatingBar.class);
      target.storeDetailStarCount = finder.findRequiredViewAsType(source, R.id.store_detail_star_count, "field 'storeDetailStarCount'", TextView.class);
      target.storeDetailMoney = finder.findRequiredViewAsType(source, R.id.store_detail_money, "field 'storeDetailMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.store_detail_address, "field 'storeDetailAddress' and method 'onViewClicked'");
      target.storeDetailAddress = finder.castView(view, R.id.store_detail_address, "field 'storeDetailAddress'");
      storeDetailAddress = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.store_show_time, "field 'storeShowTime' and method 'onViewClicked'");
      target.storeShowTime = finder.castView(view, R.id.store_show_time, "field 'storeShowTime'");
      storeShowTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.storeDetailTime = finder.findRequiredViewAsType(source, R.id.store_detail_time, "field 'storeDetailTime'", TextView.class);
      // tabLayoutY is looked up like tabLayout and gets the same tabs in initView; the activity
      // switches its visibility while scrolling.
      target.tabLayoutY = finder.findRequiredViewAsType(source, R.id.tabLayout_y, "field 'tabLayoutY'", XTabLayout.class);
      view = finder.findRequiredView(source, R.id.store_caidan_btn, "field 'storeCaidanBtn' and method 'onViewClicked'");
      target.storeCaidanBtn = finder.castView(view, R.id.store_caidan_btn, "field 'storeCaidanBtn'");
      storeCaidanBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.store_canting_btn, "field 'storeCantingBtn' and method 'onViewClicked'");
      target.storeCantingBtn = finder.castView(view, R.id.store_canting_btn, "field 'storeCantingBtn'");
      storeCantingBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.storeTuijian = finder.findRequiredViewAsType(source, R.id.store_tuijian, "field 'storeTuijian'", TextView.class);
      target.storePingjia = finder.findRequiredViewAsType(source, R.id.store_pingjia, "field 'storePingjia'", TextView.class);
      target.storeInfo = finder.findRequiredViewAsType(source, R.id.store_info, "field 'storeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
      // Reading target into a local gives the guard and every nulling step one reference.
      T target = this.target;
      // A second call throws rather than passing silently, because the last step below sets target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled, so the activity keeps no views after its
      // layout is gone.
      target.storeBgRl = null;
      target.storeScrollView = null;
      target.storeBgIv = null;
      target.storePhone = null;
      target.storeWenlu = null;
      target.tabLayout = null;
      target.storeMeiweiLl = null;
      target.storeTaocanLl = null;
      target.storeCouponsLl = null;
      target.storePingjiaLl = null;
      target.topBack = null;
      target.topTitle = null;
      target.topRightIv = null;
      target.topRightIv2 = null;
      target.storeDetailLogo = null;
      target.storeDetailNameCh = null;
      target.storeDetailNameEh = null;
      target.storeDetailContent = null;
      target.storeDetailStar = null;
      target.storeDetailStarCount = null;
      target.storeDetailMoney = null;
      target.storeDetailAddress = null;
      target.storeShowTime = null;
      target.storeDetailTime = null;
      target.tabLayoutY = null;
      target.storeCaidanBtn = null;
      target.storeCantingBtn = null;
      target.storeTuijian = null;
      target.storePingjia = null;
      target.storeInfo = null;

      // Listeners are removed through the local copies because the target fields are already null
      // here; each listener's closure refers to the target.
      storePhone.setOnClickListener(null);
      storePhone = null;
      storeWenlu.setOnClickListener(null);
      storeWenlu = null;
      topBack.setOnClickListener(null);
      topBack = null;
      topRightIv.setOnClickListener(null);
      topRightIv = null;
      topRightIv2.setOnClickListener(null);
      topRightIv2 = null;
      storeDetailAddress.setOnClickListener(null);
      storeDetailAddress = null;
      storeShowTime.setOnClickListener(null);
      storeShowTime = null;
      storeCaidanBtn.setOnClickListener(null);
      storeCaidanBtn = null;
      storeCantingBtn.setOnClickListener(null);
      storeCantingBtn = null;

      // Clearing target last arms the guard for any later call.
      this.target = null;
    }
  }
}
