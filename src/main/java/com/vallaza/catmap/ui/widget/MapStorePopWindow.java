/*
 * A bottom popup card that shows one restaurant from a list: its image, Chinese and English names,
 * star rating, score, cost, distance, city and type, plus two tags whose look and visibility
 * depend on the gratuity and the subscribe flag. The constructor takes the list and a position and
 * fills every view during construction, so the card shows the item as it was then. pos must be a
 * valid index into mList. The views stay public so callers can add listeners, for example on
 * popWindowLl.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.ui.bean.StoreListBean;

import java.text.DecimalFormat;
import java.util.List;

public class MapStorePopWindow extends PopupWindow {
    private View mMenuView;
    private Activity activity;
    public XCRoundRectImageView popImg;
    public TextView popName;
    public TextView popNameEn;
    /**
     * RatingBar and XCRoundRectImageView resolve to types in this package, not android.widget,
     * since neither is imported.
     */
    public RatingBar popStar;
    public TextView popStarCount;
    public TextView popPrice;
    public TextView popDis;
    public TextView popXiaoFei;
    public TextView popYuyue;
    public TextView popRemark;

    private int pos;
    private List<StoreListBean.ObjectBean.RestaurantListBean> mList;
    public LinearLayout popWindowLl;

    /**
     * pos and mList must be assigned before initView, because initViewSetting reads mList.get(pos)
     * while building the card.
     */
    public MapStorePopWindow(Activity activity, int pos, List<StoreListBean.ObjectBean.RestaurantListBean> mList) {
        this.activity = activity;
        this.pos = pos;
        this.mList = mList;
        initView(activity);
    }

    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = activity.getWindow().getDecorView().getHeight();
        // Gravity.BOTTOM with y = winHeight - rect.bottom lifts the card above the strip hidden
        // below the visible frame.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, (winHeight - rect.bottom));
    }

    private void initView(final Activity activity) {
        initViewSetting(activity);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不裁剪并可获取焦点
        this.setClippingEnabled(false);
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xd9ffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.pop_login_anim);

    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_map_store, null);


        popWindowLl = mMenuView.findViewById(R.id.pop_store_ll);
        popImg = mMenuView.findViewById(R.id.pop_store_img);
        popName = mMenuView.findViewById(R.id.pop_store_name);
        popNameEn = mMenuView.findViewById(R.id.pop_store_name_en);
        popStar = mMenuView.findViewById(R.id.pop_store_star);
        popStarCount = mMenuView.findViewById(R.id.pop_store_star_text);
        popPrice = mMenuView.findViewById(R.id.pop_store_price);
        popDis = mMenuView.findViewById(R.id.pop_store_dis);
        popXiaoFei = mMenuView.findViewById(R.id.pop_store_xiaofei);
        popYuyue = mMenuView.findViewById(R.id.pop_store_yuyue);
        popRemark = mMenuView.findViewById(R.id.pop_store_remark);

        // The image URL is HttpIP.IP_BASE with getHead() appended, loaded as a bitmap and
        // center-cropped into the rounded image view.
        Glide.with(activity).load(HttpIP.IP_BASE + mList.get(pos).getHead()).asBitmap().centerCrop().into(popImg);
        popName.setText(mList.get(pos).getRestaurantNameCn());
        popNameEn.setText(mList.get(pos).getRestaurantNameEn());
        popStar.setClickable(false);
        // The score is truncated before setting the stars, so 4.7 shows 4.0 stars while the text
        // below reads "4.7分".
        int score = (int) mList.get(pos).getScore();
        popStar.setStar(Float.valueOf(score + ""));
        popStarCount.setText(mList.get(pos).getScore() + "分");
        // Cost is shown as "$" + cost + "/人" with no extra formatting.
        popPrice.setText("$" + mList.get(pos).getCost() + "/人");

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Distances above 999 are shown in kilometres to one decimal place, e.g. 1234 becomes
        // 1.234 and then "1.2km"; 999 or less is appended unformatted with "m".
        if (mList.get(pos).getDistance() > 999.0) {
            popDis.setText(decimalFormat.format(mList.get(pos).getDistance() / 1000.0) + "km");
        } else {
            popDis.setText(mList.get(pos).getDistance() + "m");

        }
        // Both tags get their coloured backgrounds only when gratuity and subscription both apply;
        // otherwise each gets bg_corner_c, so a lone visible tag uses that background.
        if (mList.get(pos).getGratuity() > 0 && mList.get(pos).getIsSubscribe().equals("1")) {
            popXiaoFei.setBackgroundResource(R.drawable.bg_corner_xiaofei);
            popYuyue.setBackgroundResource(R.drawable.bg_corner_yuyue);
        } else {
            popXiaoFei.setBackgroundResource(R.drawable.bg_corner_c);
            popYuyue.setBackgroundResource(R.drawable.bg_corner_c);

        }

        // Visibility is decided per tag, independent of the background choice above.
        if (mList.get(pos).getGratuity() > 0) {
            popXiaoFei.setVisibility(View.VISIBLE);
        } else {
            popXiaoFei.setVisibility(View.GONE);
        }

        // The subscribe flag is a string compared with "1".
        if (mList.get(pos).getIsSubscribe().equals("1")) {
            popYuyue.setVisibility(View.VISIBLE);
        } else {
            popYuyue.setVisibility(View.GONE);

        }

        // The remark line joins the city name and the Chinese type name with two spaces.
        popRemark.setText(mList.get(pos).getCityName() + "  " + mList.get(pos).getRestaurantTypeNameCn());

    }
}
