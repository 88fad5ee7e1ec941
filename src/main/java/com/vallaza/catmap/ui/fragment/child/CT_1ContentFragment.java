/*
 * Shows a list of help entries fetched from the server, plus a picker for a count from 1 to 10.
 * initView builds the picker, wires the clicks and attaches an adapter that reads mList directly.
 * initData posts type 3 to helps_list.rm, refills mList when the code is 100, and then has the
 * adapter redraw. Tapping the bottom row sends the chosen count's text to
 * HorizontalScreen2Activity, and tapping a list item sends that item to HorizontalScreenActivity.
 * onFinally uses mAdapter, so initView must have run before the response arrives.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.activity.HorizontalScreen2Activity;
import com.vallaza.catmap.ui.activity.HorizontalScreenActivity;
import com.vallaza.catmap.ui.adapter.CtContent1Adapter;
import com.vallaza.catmap.ui.bean.Ct1ListBean;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lint's ValidFragment check is silenced because of the constructor that takes storeId; the
 * system re-creates the fragment with the one without arguments.
 */
@SuppressLint("ValidFragment")
public class CT_1ContentFragment extends BaseFragment {

    /**
     * Filled by the view binder from fragment_ct1_content and set back to null on unbind.
     */
    @BindView(R.id.ct1_content_ll)
    LinearLayout ct1ContentLl;
    @BindView(R.id.ct_zw_count)
    TextView ctZwCount;
    @BindView(R.id.ct_zw_count_en)
    TextView ctZwCountEn;
    @BindView(R.id.ct_zw_count_ll)
    LinearLayout ctZwCountLL;
    @BindView(R.id.recy)
    RecyclerView recy;

    private String storeId;

    //填写列表数据
    private List<Ct1ListBean.ObjectBean.HelpListBean> mList = new ArrayList<>();
    //填充适配器
    private CtContent1Adapter mAdapter;

    /**
     * storeId stays null with this constructor.
     */
    public CT_1ContentFragment() {
    }

    public CT_1ContentFragment(String storeId) {
        this.storeId = storeId;
    }

    @Override
    protected View initLayout() {
        // Inflated without a parent, so the layout is not attached here.
        return View.inflate(mContext, R.layout.fragment_ct1_content, null);
    }

    @Override
    protected void initView() {
        // The picker is built first, so pvCustomOptions exists before any tap on ctZwCountLL can
        // reach it.
        initCustomOptionPicker();

        //底部横排进入横屏显示
        ct1ContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HorizontalScreen2Activity.class);
                // Sends the trimmed digits shown in ctZwCount. Picking the fourth row sends "4";
                // before any pick, it sends whatever text the layout starts with.
                intent.putExtra("tableCount", ctZwCount.getText().toString().trim());
                startActivity(intent);
            }
        });

        //条件弹框
        ctZwCountLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the picker exists does nothing rather than throwing.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });

        //列表适配器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter keeps mList itself. initData therefore refreshes by clearing and refilling
        // that same list, never by assigning a new one.
        mAdapter = new CtContent1Adapter(mContext, R.layout.item_ct_content_4, mList);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, HorizontalScreenActivity.class);
                // Sends the entry at the tapped position. The cast requires HelpListBean to be
                // Serializable; otherwise it throws ClassCastException.
                intent.putExtra("ctContentBean", (Serializable) mList.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * menuData's index matches the picker row, so a selected row number maps straight to its
     * label.
     */
    private OptionsPickerView pvCustomOptions;
    private List<String> menuData = new ArrayList<>();

    /**
     * menuData is cleared first, so a view built again on this fragment still has ten entries.
     */
    private void initCustomOptionPicker() {
        menuData.clear();

        menuData.add("1");
        menuData.add("2");
        menuData.add("3");
        menuData.add("4");
        menuData.add("5");
        menuData.add("6");
        menuData.add("7");
        menuData.add("8");
        menuData.add("9");
        menuData.add("10");

        // Only one column is set, so only options1 matters. For example, row index 3 gives "4",
        // which sets ctZwCount to "4" and ctZwCountEn to "four".
        pvCustomOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = menuData.get(options1);
                ctZwCount.setText(tx);

                // There is no default. Every label menuData holds has a case, so each pick sets
                // the English text.
                switch (tx) {
                    case "1":
                        ctZwCountEn.setText("one");
                        break;
                    case "2":
                        ctZwCountEn.setText("two");
                        break;
                    case "3":
                        ctZwCountEn.setText("three");
                        break;
                    case "4":
                        ctZwCountEn.setText("four");
                        break;
                    case "5":
                        ctZwCountEn.setText("five");
                        break;
                    case "6":
                        ctZwCountEn.setText("six");
                        break;
                    case "7":
                        ctZwCountEn.setText("seven");
                        break;
                    case "8":
                        ctZwCountEn.setText("eight");
                        break;
                    case "9":
                        ctZwCountEn.setText("nine");
                        break;
                    case "10":
                        ctZwCountEn.setText("ten");
                        break;

                }
            }
        })
                .setCancelColor(Color.RED)
                .setSubmitColor(Color.RED)
                .setContentTextSize(14)
                .setLayoutRes(R.layout.layout_pub_ct, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current row to onOptionsSelect before the
                                // picker closes; cancel only dismisses, so both texts stay as they
                                // were.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();

        // A single list gives a one-column picker of the ten labels.
        pvCustomOptions.setPicker(menuData);
    }

    @Override
    protected void initData() {
        // Any exception while building or queuing the request is caught and dropped, so the list
        // keeps its current contents.
        try {
            String url = HttpIP.IP + "helps_list.rm";
            mRequest = NoHttp.createStringRequest(url, Const.POST);
            // Only type "3" is sent; storeId is not part of the request.
            mRequest.add("type", "3");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<Ct1ListBean>(mContext, true, Ct1ListBean.class) {
                @Override
                public void doWork(Ct1ListBean data, int code) {
                    // Only code 100 replaces the list. A null help list leaves it empty, and other
                    // codes keep the previous entries.
                    if (code == 100) {
                        mList.clear();
                        if (data.getObject().getHelpList() != null) {
                            mList.addAll(data.getObject().getHelpList());
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Redraws from whatever mList now holds: refilled, emptied or unchanged.
                    mAdapter.notifyDataSetChanged();
                }
            }, false);
        } catch (Exception e) {

        }
    }

}
