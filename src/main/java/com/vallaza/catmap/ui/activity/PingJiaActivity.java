/*
 * Lets the user rate a restaurant on three star scores, write a text, toggle a checkbox, attach up
 * to three photos and submit the review. initData fetches the restaurant's image and names for the
 * header. initView wires the star listeners and a horizontal photo strip backed by picList.
 * picList is shared by ImageGridAdapter, the picker result handler and the submit step, and an
 * empty string in it marks the add-photo tile. That tile is kept at the end while fewer than three
 * photos are held. goPingJia posts the three grades, the text and the compressed photos; a reply
 * with code 100 closes this screen and opens PingJiaSucceedActivity.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.StoreDetailBean;
import com.vallaza.catmap.ui.widget.RatingBar;
import com.vallaza.catmap.ui.widget.XCRoundRectImageView;
import com.yanzhenjie.album.Album;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PingJiaActivity extends BaseSwipeBackActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int GET_PICTURE = 100;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.pingjia_store_img)
    XCRoundRectImageView pingjiaStoreImg;
    @BindView(R.id.pingjia_store_title)
    TextView pingjiaStoreTitle;
    @BindView(R.id.pingjia_store_title_en)
    TextView pingjiaStoreTitleEn;
    @BindView(R.id.pingjia_store_cb)
    CheckBox pingjiaStoreCb;
    @BindView(R.id.pingjia_store_cb_ll)
    LinearLayout pingjiaStoreCbLl;
    @BindView(R.id.pingjia_store_star_1)
    RatingBar pingjiaStoreStar1;
    @BindView(R.id.pingjia_store_star_2)
    RatingBar pingjiaStoreStar2;
    @BindView(R.id.pingjia_store_star_3)
    RatingBar pingjiaStoreStar3;
    @BindView(R.id.pingjia_store_et)
    EditText pingjiaStoreEt;
    @BindView(R.id.pingjia_store_recy)
    RecyclerView pingjiaStoreRecy;
    @BindView(R.id.pingjia_store_btn)
    TextView pingjiaStoreBtn;
    private ImageGridAdapter adapter;
    /**
     * Each grade starts at 5 and is replaced by its star bar's listener; untouched bars send 5.
     */
    private int tasteGrade = 5;
    private int environmentGrade = 5;
    private int serviceGrade = 5;
    /**
     * Local paths of chosen photos, plus an empty string for the add-photo tile.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Created on the first photo upload and reused for the rest of that submit.
     */
    private Compressor compressor;

    @Override
    protected int initLayout() {
        return R.layout.activity_pingjia;
    }

    @Override
    protected void initData() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "restaurant_details.rm", Const.POST);
            // The "storeId" extra names the restaurant; goPingJia sends the same value.
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<StoreDetailBean>(mContext, true, StoreDetailBean.class) {
                @Override
                public void doWork(StoreDetailBean data, int code) {
                    if (code == 100) {
                        // The stored image path is appended to IP_BASE; the app logo is shown if
                        // loading fails.
                        Glide.with(mContext).load(HttpIP.IP_BASE + data.getObject().getRestaurant().getHead()).asBitmap().error(R.mipmap.app_logo).centerCrop().into(pingjiaStoreImg);
                        pingjiaStoreTitle.setText(data.getObject().getRestaurant().getRestaurantNameCn());
                        pingjiaStoreTitleEn.setText(data.getObject().getRestaurant().getRestaurantNameEn());
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        topTitle.setText("评价");
        getIntent().getStringExtra("storeId");
        pingjiaStoreStar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast drops any fraction, so 3.5 stars is sent as 3.
                tasteGrade = (int) ratingCount;
            }
        });
        pingjiaStoreStar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                environmentGrade = (int) ratingCount;
            }
        });
        pingjiaStoreStar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                serviceGrade = (int) ratingCount;
            }
        });
        // Starting with only the tile makes the strip show the add-photo cell before any photo is
        // chosen.
        picList.add("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        pingjiaStoreRecy.setLayoutManager(linearLayoutManager);
        adapter = new ImageGridAdapter(mContext, R.layout.layout_pic_grid, picList);
        pingjiaStoreRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the tile opens the picker; photos react only through their delete button.
                if (picList.get(position).equals("")) {
                    seletePic();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void seletePic() {
        // The tile is removed before counting, so selectCount allows exactly the free slots.
        // Example: 1 photo plus the tile becomes size 1, so the picker allows 2.
        picList.remove("");
        Album.album(this) // Image selection.
                .requestCode(GET_PICTURE)
                .toolBarColor(getResources().getColor(R.color.albumColorPrimary)) // Toolbar color.
                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack)) // StatusBar color.
                .navigationBarColor(getResources().getColor(R.color.albumColorPrimaryBlack)) // NavigationBar color.
                .title("选择图片或拍照") // Toolbar title.
                .selectCount(3 - picList.size())
                .columnCount(3) // Number of columns in the page list.
                .camera(true) // Has camera function.
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_PICTURE) {
            // New paths are appended after the existing ones. The slot is then removed and
            // re-added at the end only if under three. Example: 1 held + 2 picked = 3, so no slot.
            // A cancelled picker adds nothing and gets the slot back.
            if (resultCode == RESULT_OK) picList.addAll(Album.parseResult(data));
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).equals("")) {
                    picList.remove("");
                }
            }
            if (picList.size() < 3) {
                picList.add("");
            }
            // Redraws the strip after the list was rebuilt, whether or not photos were picked.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.top_back, R.id.pingjia_store_cb_ll, R.id.pingjia_store_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.pingjia_store_cb_ll:
                // A tap on the surrounding row flips the checkbox.
                if (pingjiaStoreCb.isChecked()) {
                    pingjiaStoreCb.setChecked(false);
                } else {
                    pingjiaStoreCb.setChecked(true);
                }
                break;
            case R.id.pingjia_store_btn:
                goPingJia();
                break;
        }
    }

    private void goPingJia() {
        try {
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "order_evaluate_add.rm", Const.POST);
            // The "orderId" extra identifies which order this review belongs to.
            mRequest.add("orderId", getIntent().getStringExtra("orderId"));
            mRequest.add("restaurantId", getIntent().getStringExtra("storeId"));
            // Grades are sent as decimal strings.
            mRequest.add("tasteGrade", "" + tasteGrade);
            mRequest.add("environmentGrade", "" + environmentGrade);
            mRequest.add("serviceGrade", "" + serviceGrade);
            mRequest.add("content", pingjiaStoreEt.getText().toString().trim());
            // A list of size 1 holds only the tile, so photos are attached only when there are
            // more entries.
            if (picList.size() > 1) {
                for (int i = 0; i < picList.size(); i++) {
                    if (!picList.get(i).equals("")) {
                        // Each photo is compressed before upload and sent under a key built from
                        // its list position. Example: ["a","b",""] sends img0 and img1.
                        File file = new File(picList.get(i));
                        if (compressor == null) {
                            compressor = new Compressor(this);
                        }
                        File compressedFile = compressor.compressToFile(file);
                        mRequest.add("img" + i, new FileBinary(compressedFile));
                    }
                }
            }
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {
                    if (code == 100) {
                        // On success this screen closes and the success screen replaces it.
                        finish();
                        startActivity(new Intent(mContext, PingJiaSucceedActivity.class));
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // The reply's "info" text is shown in every outcome.
                    toast(obj.optString("info"));
                }
            }, true);
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so the delete handler can edit the activity's picList and redraw through its
     * adapter.
     */
    public class ImageGridAdapter extends CommonAdapter<String> {
        private Context mContext;

        public ImageGridAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
            mContext = context;
        }

        @Override
        protected void convert(ViewHolder holder, final String path, final int position) {
            ImageView iv = holder.getView(R.id.iv);
            ImageView del = holder.getView(R.id.iv_delete);
            LinearLayout textLl = holder.getView(R.id.ll_text);
            // The empty entry is drawn as the add-photo tile, with a camera icon and a caption and
            // no delete button.
            if (path.equals("")) {
                iv.setImageResource(R.mipmap.ico_paizhao);
                del.setVisibility(View.GONE);
                textLl.setVisibility(View.VISIBLE);
            } else {
                // A path containing "http" is loaded with HttpIP.IP in front; any other path is
                // loaded as a local file.
                if (path.contains("http")) {
                    Glide.with(mContext).load(HttpIP.IP + path).centerCrop().into(iv);
                } else {
                    Glide.with(mContext).load("file://" + path).centerCrop().into(iv);
                }
                textLl.setVisibility(View.GONE);
                del.setVisibility(View.VISIBLE);
            }
            // Delete removes the tile, then the tapped path, and puts the tile back at the end.
            // Example: ["a","b","c"] with b deleted becomes ["a","c",""].
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i).equals("")) {
                            picList.remove(i);
                        }
                    }
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i).equals(path)) {
                            picList.remove(i);
                        }
                    }
                    picList.add("");
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
