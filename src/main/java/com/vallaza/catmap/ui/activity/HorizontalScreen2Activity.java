/*
 * A landscape screen for choosing a table count and a time, and for switching between two content
 * rows. initView builds two option pickers, then shows the count passed in the "tableCount" extra
 * with its English word. onViewClicked handles the five clickable views: back closes the screen,
 * the count and time rows open their pickers, and the two content rows toggle which checkbox is
 * ticked and recolour their texts. A picker's select listener turns the chosen index into a string
 * from its list and writes both the number and a word for it, English for the count and Chinese
 * for the time.
 */
package com.vallaza.catmap.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏界面2
 */
public class HorizontalScreen2Activity extends BaseSwipeBackActivity {

    /**
     * These fields are set by the binder and are null before binding and again after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ct_zw_count)
    TextView ctZwCount;
    @BindView(R.id.ct_zw_count_ll)
    LinearLayout ctZwCountLl;
    @BindView(R.id.ct_zw_count_en)
    TextView ctZwCountEn;
    @BindView(R.id.ct3_content_cb_1)
    CheckBox ct3ContentCb1;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.ct_time_count_cn)
    TextView ctTimeCountCn;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.tv_text_3)
    TextView tvText3;
    @BindView(R.id.ct_time_count)
    TextView ctTimeCount;
    @BindView(R.id.ct_zw_time_ll)
    LinearLayout ctZwTimeLl;
    @BindView(R.id.tv_text_4)
    TextView tvText4;
    @BindView(R.id.ct3_content_ll_1)
    LinearLayout ct3ContentLl1;
    @BindView(R.id.ct3_content_cb_2)
    CheckBox ct3ContentCb2;
    @BindView(R.id.tv_text_5)
    TextView tvText5;
    @BindView(R.id.tv_text_6)
    TextView tvText6;
    @BindView(R.id.ct3_content_ll_2)
    LinearLayout ct3ContentLl2;

    /**
     * Both pickers stay null until initView builds them, which is why the click handler checks
     * them.
     */
    private OptionsPickerView pvCustomOptions,pvCustomOptions2;
    /**
     * Items for the table count picker; the picker returns an index into this list.
     */
    private List<String> menuData=new ArrayList<>();
    /**
     * Items for the time picker, read the same way by its listener.
     */
    private List<String> menuData2=new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_horizontal_screen2;
    }

    /**
     * Nothing to load; all of the screen's setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //初始化自定义选择器
        initCustomOptionPicker();
        // The pickers are built before the extra is read, so they exist even if the count is not
        // in the range 1 to 10.
        initCustomOptionPicker2();
        //初始化桌位数目
        ctZwCount.setText(getIntent().getStringExtra("tableCount"));
        // There is no default case: a value outside "1" to "10", for example "12", is shown as the
        // number while ctZwCountEn keeps its layout text.
        switch (getIntent().getStringExtra("tableCount")){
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

    /**
     * These five ids match the five listeners that the binder installs.
     */
    @OnClick({R.id.iv_back, R.id.ct_zw_count_ll, R.id.ct_zw_time_ll, R.id.ct3_content_ll_1, R.id.ct3_content_ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Ticking the first row unticks the second, so at most one box is checked. Texts 1 to
            // 4 and ctTimeCountCn take colorff and texts 5 and 6 go white.
            case R.id.ct3_content_ll_1:
                ct3ContentCb1.setChecked(true);
                ct3ContentCb2.setChecked(false);

                tvText1.setTextColor(getResources().getColor(R.color.colorff));
                ctTimeCountCn.setTextColor(getResources().getColor(R.color.colorff));
                tvText2.setTextColor(getResources().getColor(R.color.colorff));
                tvText3.setTextColor(getResources().getColor(R.color.colorff));
                tvText4.setTextColor(getResources().getColor(R.color.colorff));

                tvText5.setTextColor(getResources().getColor(R.color.white));
                tvText6.setTextColor(getResources().getColor(R.color.white));

                break;
            // Mirror of the case above: the second box is ticked, its texts 5 and 6 take colorff,
            // and the first row's texts go white.
            case R.id.ct3_content_ll_2:
                ct3ContentCb1.setChecked(false);
                ct3ContentCb2.setChecked(true);

                tvText1.setTextColor(getResources().getColor(R.color.white));
                ctTimeCountCn.setTextColor(getResources().getColor(R.color.white));
                tvText2.setTextColor(getResources().getColor(R.color.white));
                tvText3.setTextColor(getResources().getColor(R.color.white));
                tvText4.setTextColor(getResources().getColor(R.color.white));

                tvText5.setTextColor(getResources().getColor(R.color.colorff));
                tvText6.setTextColor(getResources().getColor(R.color.colorff));

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ct_zw_count_ll:
                // Guards against a click arriving before initView has built the picker.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.ct_zw_time_ll:
                if (pvCustomOptions2 != null) {
                    pvCustomOptions2.show();
                }
                break;
        }
    }

    /**
     * Each call appends ten entries, so it must run only once, or every count would be listed
     * twice.
     */
    private void initCustomOptionPicker() {
        //选项选择器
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

        pvCustomOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1,int option2,int options3,View v) {
                // options1 indexes menuData; for example index 2 gives "3", which sets ctZwCount
                // to "3" and ctZwCountEn to "three". Every entry has a case, so the English word
                // is always updated here.
                String tx = menuData.get(options1);
                ctZwCount.setText(tx);
                switch (tx){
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
                        TextView tv_cancel= v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current position to the select
                                // listener above, and dismiss then closes the picker; cancel only
                                // closes it and leaves the texts as they were.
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
        // The list is filled before it is handed to the picker, so the wheel opens with all ten
        // items.
        pvCustomOptions.setPicker(menuData);//添加数据



    }
    /**
     * Builds the time picker the same way, with twelve items: 5 to 55 in steps of 5, then ">60".
     * Like the first builder, it must run only once.
     */
    private void initCustomOptionPicker2() {

        menuData2.add("5");
        menuData2.add("10");
        menuData2.add("15");
        menuData2.add("20");
        menuData2.add("25");
        menuData2.add("30");
        menuData2.add("35");
        menuData2.add("40");
        menuData2.add("45");
        menuData2.add("50");
        menuData2.add("55");
        menuData2.add(">60");


        //选项选择器
        pvCustomOptions2 = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1,int option2,int options3,View v) {
                // For example index 3 gives "20", which sets ctTimeCount to "20" and ctTimeCountCn
                // to the Chinese numeral for twenty; index 11 gives ">60".
                String tx = menuData2.get(options1);
                ctTimeCount.setText(tx);
                // Each of the twelve entries has a case, so a selection always updates the Chinese
                // label.
                switch (tx) {
                    case "5":
                        ctTimeCountCn.setText("五");
                        break;
                    case "10":
                        ctTimeCountCn.setText("十");
                        break;
                    case "15":
                        ctTimeCountCn.setText("十五");
                        break;
                    case "20":
                        ctTimeCountCn.setText("二十");
                        break;
                    case "25":
                        ctTimeCountCn.setText("二十五");
                        break;
                    case "30":
                        ctTimeCountCn.setText("三十");
                        break;
                    case "35":
                        ctTimeCountCn.setText("三十五");
                        break;
                    case "40":
                        ctTimeCountCn.setText("四十");
                        break;
                    case "45":
                        ctTimeCountCn.setText("四十五");
                        break;
                    case "50":
                        ctTimeCountCn.setText("五十");
                        break;
                    case "55":
                        ctTimeCountCn.setText("五十五");
                        break;
                    case ">60":
                        ctTimeCountCn.setText("大于六十");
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
                        TextView tv_cancel= v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in the first picker, confirm delivers the selection before
                                // closing, and cancel only closes.
                                pvCustomOptions2.returnData();
                                pvCustomOptions2.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions2.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // As above, the wheel receives the filled list only after build.
        pvCustomOptions2.setPicker(menuData2);//添加数据

    }
}
