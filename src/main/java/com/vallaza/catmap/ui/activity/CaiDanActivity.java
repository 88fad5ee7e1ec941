/*
 * Shows a restaurant's menu as two lists: food categories on the left and the foods of the
 * selected category on the right, with a cart badge, a cart total and a confirm-order button.
 * initData loads the cart and the categories; the category response selects the first entry and
 * triggers the food request, and tapping another category repeats that. Plus and minus buttons on
 * food rows or on cart popup rows go through goUpdataCar, which on success reloads both the foods
 * and the cart. Network callbacks fill lists shared with the RecyclerView adapters and then call
 * notifyDataSetChanged.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.adapter.LeftContentAdapter;
import com.vallaza.catmap.ui.adapter.RightContentAdapter;
import com.vallaza.catmap.ui.adapter.ShopCarContentAdapter;
import com.vallaza.catmap.ui.bean.FoodListsBean;
import com.vallaza.catmap.ui.bean.FoodTypeBean;
import com.vallaza.catmap.ui.bean.ShopCarsBean;
import com.vallaza.catmap.ui.widget.ShopCarPopWindow;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * des: 预览菜单
 **/

public class CaiDanActivity extends BaseSwipeBackActivity {
    /**
     * These fields are bound by the ViewBinder and set back to null on unbind, so they are usable
     * only between the two.
     */
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.left_recy)
    RecyclerView leftRecy;
    @BindView(R.id.right_recy)
    RecyclerView rightRecy;
    @BindView(R.id.shop_car_count)
    TextView shopCarCount;
    @BindView(R.id.show_pop)
    TextView showPop;
    @BindView(R.id.diancai_btn)
    TextView diancaiBtn;

    /**
     * initView builds the adapters around leftList and rightList themselves, so the network
     * callbacks only change those lists and then call notifyDataSetChanged.
     */
    private LeftContentAdapter leftAdapter;
    private RightContentAdapter rightAdapter;
    private ShopCarPopWindow carPopWindow;
    private List<FoodTypeBean.ObjectBean.FoodTypeListBean> leftList = new ArrayList<>();
    private List<FoodListsBean.ObjectBean.FoodListBean> rightList = new ArrayList<>();
    /**
     * These hold the selected category's type ID and hot flag. initFoodList sends them as
     * foodTypeId and isTop, and both are set together when the first category is auto-selected or
     * a category is tapped.
     */
    private String foodTypeId;
    private String foodIsHot;
    /**
     * Holds the current cart lines, replaced by initShopCar. It backs the total, the badge, the
     * popup adapter and the cart-line lookup in goUpdataCar's delete branch.
     */
    List<ShopCarsBean.ObjectBean.ShoppingCartListBean> carList = new ArrayList<>();
    private ShopCarContentAdapter shopCarContentAdapter;

    @Override
    protected void initData() {
        // The cart request is queued before the category request; their callbacks fill separate
        // lists and views.
        initShopCar();
        try {
            //  食物类型列表
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "foodtype_list.rm",
                    Const.POST);
            // The restaurant comes from the storeId extra of the launching Intent.
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<FoodTypeBean>(mContext, true, FoodTypeBean.class) {
                        @Override
                        public void doWork(FoodTypeBean data, int code) {
                            // A synthetic first category is prepended with an empty foodTypeId,
                            // isHot "1" and checked true, so the screen opens on hot items.
                            FoodTypeBean.ObjectBean.FoodTypeListBean bean = new FoodTypeBean.ObjectBean.FoodTypeListBean();
                            bean.setFoodTypeId("");
                            bean.setIsHot("1");
                            bean.setFoodTypeNameCn("热销");
                            bean.setFoodTypeNameEn("Hot Sell");
                            bean.setChecked(true);
                            // Clearing first keeps reloads from stacking duplicate categories, for
                            // example when clearShopCar calls initData again.
                            leftList.clear();
                            leftList.add(bean);
                            leftList.addAll(data.getObject().getFoodTypeList());
                        }

                        @Override
                        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                            super.onFinally(obj, code, isSucceed);
                            // With at least one entry, the first one (the hot entry when doWork
                            // ran) becomes the selection and its foods are requested; the left
                            // adapter is refreshed either way.
                            if (!leftList.isEmpty()) {
                                foodTypeId = leftList.get(0).getFoodTypeId();
                                foodIsHot = leftList.get(0).getIsHot();
                                initFoodList();
                            }
                            leftAdapter.notifyDataSetChanged();
                        }
                    }, false);
        } catch (Exception e) {

        }
    }

    /**
     * 初始化购物车
     */
    private void initShopCar() {
        try {

            mRequest = NoHttp.createStringRequest(HttpIP.IP + "shoppingcart_list.rm",
                    Const.POST);
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<ShopCarsBean>(mContext, true, ShopCarsBean.class) {
                        @Override
                        public void doWork(ShopCarsBean data, int code) {
                            // The old cart is dropped before copying. A null line list leaves
                            // carList empty, which onFinally shows as the empty-cart state.
                            carList.clear();
                            List<ShopCarsBean.ObjectBean.ShoppingCartListBean> cartLines = data.getObject().getShoppingCartList();
                            if (cartLines != null) {
                                carList.addAll(cartLines);
                            }
                        }

                        @Override
                        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                            super.onFinally(obj, code, isSucceed);
                            // The badge count is the sum of line counts, and the total sums price
                            // times count, rounded to cents. For example, a line with count 3 and
                            // price 2.499 gives count 3 and total 7.497; 749.7 rounds to 750,
                            // which is shown as "$7.5".
                            int count = 0;
                            double finalPrice = 0;
                            // An empty cart hides the badge and shows the prompt text instead of a
                            // price.
                            if (carList.isEmpty()) {
                                shopCarCount.setVisibility(View.GONE);
                                showPop.setText("请您点餐");
                            } else {
                                for (int i = 0; i < carList.size(); i++) {
                                    count = count + carList.get(i).getCount();
                                    double lineCount = carList.get(i).getCount();
                                    finalPrice = finalPrice + carList.get(i).getPrice() * lineCount;
                                }
                                shopCarCount.setText("" + count);
                                shopCarCount.setVisibility(View.VISIBLE);
                                showPop.setText("$" + Math.round(finalPrice * 100) / 100.0);
                            }
                            // The popup adapter exists only after the popup has been opened, so it
                            // is refreshed only while that popup is showing.
                            if (carPopWindow != null && carPopWindow.isShowing()) {
                                shopCarContentAdapter.notifyDataSetChanged();
                            }
                        }
                    }, false);
        } catch (Exception e) {

        }
    }

    /**
     * 获取食物列表
     */
    private void initFoodList() {
        try {
            //  食物列表
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "food_list.rm",
                    Const.POST);
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            // Sends the selection held in foodIsHot and foodTypeId; for the prepended hot entry
            // that is isTop "1" with an empty type ID.
            mRequest.add("isTop", foodIsHot);// "1" 是热销
            mRequest.add("foodTypeId", foodTypeId);// 食品分类ID

            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<FoodListsBean>(mContext, true, FoodListsBean.class) {
                        @Override
                        public void doWork(FoodListsBean data, int code) {
                            // Only code 100 replaces the foods. Any other code keeps the previous
                            // rightList, and onFinally redraws it.
                            if (code == 100) {
                                rightList.clear();
                                List<FoodListsBean.ObjectBean.FoodListBean> foods = data.getObject().getFoodList();
                                if (foods != null) {
                                    rightList.addAll(foods);
                                }

                            }
                        }

                        @Override
                        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                            super.onFinally(obj, code, isSucceed);
                            rightAdapter.notifyDataSetChanged();
                        }
                    }, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        topTitle.setText("预览菜单");
        // The back arrow just closes this screen.
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each RecyclerView gets its own LinearLayoutManager, since one manager cannot be attached
        // to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecy.setLayoutManager(layoutManager);
        leftAdapter = new LeftContentAdapter(mContext, R.layout.item_left_content, leftList);
        leftRecy.setAdapter(leftAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecy.setLayoutManager(layoutManager2);
        rightAdapter = new RightContentAdapter(mContext, R.layout.item_right_content, rightList);
        rightRecy.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: only the tapped category ends up checked, its IDs become the
                // current selection, and the food list is requested again for it.
                for (int i = 0; i < leftList.size(); i++) {
                    if (i == position) {
                        leftList.get(i).setChecked(true);
                        foodTypeId = leftList.get(i).getFoodTypeId();
                        foodIsHot = leftList.get(i).getIsHot();
                    } else {
                        leftList.get(i).setChecked(false);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                initFoodList();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen for the tapped food, passing its foodId under the key
                // productId.
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", rightList.get(position).getFoodId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rightAdapter.setonSwipeListener(new RightContentAdapter.onSwipeListener() {
            @Override
            public void onBtn1Click(int pos) {
                int count;
                // A food's count arrives as a string; an empty count means the food is not in the
                // cart yet and is taken as 0.
                String countText = rightList.get(pos).getCount();
                if (TextUtils.isEmpty(countText)) {
                    count = 0;
                } else {
                    count = Integer.parseInt(countText);
                }
                // Minus on count "1" gives 0, and minus on an empty count gives -1; both reach
                // goUpdataCar's delete branch.
                count--;
                goUpdataCar(rightList.get(pos).getFoodId(), count);
            }

            @Override
            public void onBtn2Click(int pos) {
                int count;
                String countText = rightList.get(pos).getCount();
                if (TextUtils.isEmpty(countText)) {
                    count = 0;
                } else {
                    count = Integer.parseInt(countText);
                }
                // Plus on an empty count gives 1, so the add endpoint receives count 1.
                count++;
                goUpdataCar(rightList.get(pos).getFoodId(), count);
            }
        });
    }

    /**
     * Sends the wanted quantity for one food. A positive count goes to the add endpoint as the
     * full new count, not a difference, and zero or less goes to the delete endpoint.
     */
    private void goUpdataCar(String foodId, int count) {
        try {
            if (count > 0) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "shoppingcart_add.rm",
                        Const.POST);
                mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
                mRequest.add("foodId", foodId);// 食物ID
                mRequest.add("count", count);// 商品数量
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "shoppingcart_delete.rm",
                        Const.POST);
                // The delete branch finds the food's cart line.
                for (ShopCarsBean.ObjectBean.ShoppingCartListBean line : carList) {
                    // Matching depends on carList having been loaded. With no matching line, no
                    // shoppingCartId is added; with several matches, add is called once per match.
                    if (line.getFoodId().equals(foodId)) {
                        mRequest.add("shoppingCartId", line.getShoppingCartId());// 购物车Id
                    }
                }

            }

            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                        @Override
                        public void doWork(JSONObject data, int code) {
                            // On success both the food list and the cart are reloaded, so row
                            // counts, badge, total and an open popup all show the new quantity.
                            if (code == 100) {
                                initFoodList();
                                initShopCar();
                            }
                        }

                        @Override
                        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                            super.onFinally(obj, code, isSucceed);
                            // Any code other than 100 shows the server's msg field as a toast.
                            if (code != 100)
                                toast(obj.optString("msg"));
                        }
                    }, true);
        } catch (Exception e) {

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_caidan;
    }

    /**
     * Both views reach this method through the ViewBinder's debouncing listeners, and the view ID
     * picks the action.
     */
    @OnClick({R.id.show_pop, R.id.diancai_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_pop:
                // The popup is built once and reused. Its click handler clears the cart on
                // pop_clear and dismisses the popup after any click.
                if (carPopWindow == null) {
                    carPopWindow = new ShopCarPopWindow(mContext, new ShopCarPopWindow.OnPopWindowClickListener() {
                        @Override
                        public void onPopWindowClickListener(View v) {
                            Intent intent = null;
                            boolean pop = false;
                            switch (v.getId()) {
                                case R.id.pop_clear:
                                    clearShopCar();
                                    break;
                                case R.id.pop_bottom:
                                    carPopWindow.dismiss();
                                    break;

                            }
                            if (pop) {
                                startActivity(intent);
                            }
                            carPopWindow.dismiss();
                        }
                    });
                }
                carPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                // Each opening installs a fresh layout manager and a fresh ShopCarContentAdapter
                // over carList, so the popup shows the current cart lines.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                carPopWindow.popRecy.setLayoutManager(layoutManager);
                shopCarContentAdapter = new ShopCarContentAdapter(mContext, R.layout.item_shopcar_content, carList);
                carPopWindow.popRecy.setAdapter(shopCarContentAdapter);
                shopCarContentAdapter.notifyDataSetChanged();
                shopCarContentAdapter.setonSwipeListener(new ShopCarContentAdapter.onSwipeListener() {
                    @Override
                    public void onBtn1Click(int pos) {
                        // Cart lines hold an int count; minus on a line with count 1 gives 0,
                        // which reaches the delete branch of goUpdataCar.
                        int count = carList.get(pos).getCount();
                        count--;
                        goUpdataCar(carList.get(pos).getFoodId(), count);
                    }

                    @Override
                    public void onBtn2Click(int pos) {
                        int count = carList.get(pos).getCount();
                        count++;
                        goUpdataCar(carList.get(pos).getFoodId(), count);
                    }
                });
                carPopWindow.show();
                break;
            case R.id.diancai_btn:
                // The confirmation dialog has a cancel button and one other button. Only position
                // 0 opens CanTingActivity, which receives the same storeId.
                AlertView alertView = new AlertView("确认点餐吗？", null, "取消", new String[]{"确认"}, null,
                        mContext, null, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            Intent intent = new Intent(mContext, CanTingActivity.class);
                            intent.putExtra("storeId",getIntent().getStringExtra("storeId"));
                            startActivity(intent);
                        }
                    }
                });
                alertView.show();
                break;
        }
    }

    /**
     * 清空购物车
     */
    private void clearShopCar() {
        try {

            mRequest = NoHttp.createStringRequest(HttpIP.IP + "shoppingcart_empty.rm",
                    Const.POST);
            CallServer.getRequestInstance().add(false, mContext, mRequest,
                    new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                        @Override
                        public void doWork(JSONObject data, int code) {
                            // A successful clear calls initData, which reloads the cart and the
                            // categories. The selection therefore returns to the hot entry, and
                            // its foods are reloaded too.
                            if (code == 100) {
                                initData();
                            }
                        }

                        @Override
                        public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                            super.onFinally(obj, code, isSucceed);
                            if (code != 100)
                                toast(obj.optString("msg"));
                        }
                    }, true);
        } catch (Exception e) {

        }
    }

}
