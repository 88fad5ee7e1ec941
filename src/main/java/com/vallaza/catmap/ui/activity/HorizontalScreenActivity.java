/*
 * A landscape screen that shows one question passed in the "ctContentBean" extra, along with its
 * answers as a single-choice list. initView wires the back button, the RecyclerView and its
 * adapter over mList. initData fills the title, the English text and mList from the extra, then
 * refreshes the adapter. Tapping an answer marks only that answer as checked.
 */
package com.vallaza.catmap.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.ui.adapter.CtContentAnswerAdapter;
import com.vallaza.catmap.ui.bean.Ct1ListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏界面
 */
public class HorizontalScreenActivity extends BaseSwipeBackActivity {
    @BindView(R.id.ct_check_back)
    ImageView ctCheckBack;
    @BindView(R.id.ct_check_title)
    TextView ctCheckTitle;
    @BindView(R.id.ct_check_content)
    TextView ctCheckContent;
    @BindView(R.id.recy)
    RecyclerView recy;

    /**
     * Created in initView; initData uses it, so initView has to run first.
     */
    private CtContentAnswerAdapter mAdapter;

    /**
     * The adapter was given this exact list object, so filling it and calling notifyDataSetChanged
     * updates what is shown.
     */
    private List<Ct1ListBean.ObjectBean.HelpListBean.AnswerList> mList =new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_horizontal_screen;
    }

    @Override
    protected void initData() {
        // The extra must be present and hold a HelpListBean; otherwise the cast or the getters
        // below fail.
        Ct1ListBean.ObjectBean.HelpListBean contentBean= (Ct1ListBean.ObjectBean.HelpListBean) getIntent().getSerializableExtra("ctContentBean");
        ctCheckTitle.setText(contentBean.getQuestion());
        ctCheckContent.setText(contentBean.getQuestionEn());
        // addAll appends, so each run of initData adds the answers to whatever mList already
        // holds.
        mList.addAll(contentBean.getAnswerList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        ctCheckBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        mAdapter = new CtContentAnswerAdapter(mContext, R.layout.item_ct_content_answer, mList);
        recy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every other answer and checks the tapped one, so exactly one answer is
                // checked after a tap; the full refresh redraws them all.
                for (int i = 0; i < mList.size(); i++) {
                    if(i==position){
                        mList.get(i).setChecked(true);
                    }else {
                        mList.get(i).setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled by this listener.
                return false;
            }
        });

    }
}
