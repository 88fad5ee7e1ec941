/*
 * Search screen that shows hot keywords from the server and a stored history of typed keywords,
 * both as tags in flow layouts. initData posts one request; when it finishes, it either fills the
 * hot tags or hides that section. initView sets the hint and the editor handler, and rebuilds the
 * history tags from preferences; it runs again on every restart, so history saved before leaving
 * appears on return. The Search_type extra chooses the preference key, and only type 1 opens
 * SearchResultStoreActivity or saves typed history. hisData, historyName and hisDataArray carry
 * the same history in three forms.
 */
package com.vallaza.catmap.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseSwipeBackActivity;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.SearchHotBean;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @class describe： 搜索界面
 */
public class SearchActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.search_list_queding)
    TextView searchQueding;

    @BindView(R.id.rearch_hot_text)
    TextView rearch_hot_text;

    @BindView(R.id.rearch_hot_flowlayout)
    TagFlowLayout rearchHotFlowlayout;


    @BindView(R.id.search_his_empty)
    TextView searchHisEmpty;
    @BindView(R.id.search_his_ll)
    LinearLayout searchHisLl;
    @BindView(R.id.rearch_history_flowlayout)
    TagFlowLayout rearchHistoryFlowlayout;

    /**
     * Adapter for the history tags; initView replaces it each time it runs, and the clear-history
     * click refreshes it.
     */
    private TagAdapter<String> mAdapter;

    /**
     * Filled only by the hot-keyword response and never cleared, so every response with code 100
     * appends to whatever is already there.
     */
    private List<SearchHotBean.ObjectBean.SearchsListBean> hotSearchList = new ArrayList<>();

    /**
     * Working history, newest first. historyName mirrors it for saving to preferences, and
     * hisDataArray is the snapshot that the tag adapter and its click handler index into.
     */
    private List<String> hisData = new ArrayList<>();//历史记录
    private String[] hisDataArray;
    private List<String> historyName = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the history tags from preferences, so a keyword saved by a search made before
        // leaving the screen shows on return. The hint and the listeners are also set again.
        initView();
    }

    @Override
    protected void initData() {
        // 热门搜索
        try {
            // Hot keywords are requested with mark=keywords, and only a response with code 100
            // adds entries to hotSearchList.
            mRequest = NoHttp.createStringRequest(HttpIP.IP + "searchs_list.rm", Const.POST);
            mRequest.add("mark", "keywords");
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<SearchHotBean>(mContext, true, SearchHotBean.class) {
                @Override
                public void doWork(SearchHotBean data, int code) {
                    if (code == 100) {
                        hotSearchList.addAll(data.getObject().getSearchsList());

                    }
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    super.onFinally(obj, code, isSucceed);
                    // Tests the list rather than the code, so any finish that leaves hotSearchList
                    // empty hides both the heading and the tags.
                    if (!hotSearchList.isEmpty()) {
                        rearch_hot_text.setVisibility(View.VISIBLE);
                        rearchHotFlowlayout.setVisibility(View.VISIBLE);
                        List<String> data = new ArrayList<>();
                        for (int i = 0; i < hotSearchList.size(); i++) {
                            data.add(hotSearchList.get(i).getSearchsVal());
                        }

                        // dataList is final because the tag adapter and the click listener capture
                        // it. Its positions match hotSearchList; for example, tag 2 shows
                        // hotSearchList.get(2).getSearchsVal().
                        final String[] dataList = data.toArray(new String[hotSearchList.size()]);
                        for (int i = 0; i < hotSearchList.size(); i++) {
                            dataList[i] = hotSearchList.get(i).getSearchsVal();
                        }
                        final LayoutInflater mInflater = LayoutInflater.from(mContext);
                        rearchHotFlowlayout.setAdapter(new TagAdapter<String>(dataList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // The view is inflated against the flow layout with attachToRoot
                                // false, so it takes that parent's layout params and the flow
                                // layout adds it itself.
                                TextView tv = (TextView) mInflater.inflate(R.layout.biaoqian_tv,
                                        rearchHotFlowlayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });

                        rearchHotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                String keyWord;
                                keyWord = dataList[position];
                                // A hot tag leads anywhere only for Search_type 1; for other types
                                // the tap is consumed and nothing happens. Unlike a typed search,
                                // a tapped tag is never added to history.
                                if (getIntent().getIntExtra("Search_type", 0) == 1) {
                                    Intent intent = new Intent(mContext, SearchResultStoreActivity.class);
                                    intent.putExtra("keyWord", keyWord);
                                    startActivity(intent);
                                }
                                return true;
                            }
                        });
                    } else {
                        rearch_hot_text.setVisibility(View.GONE);
                        rearchHotFlowlayout.setVisibility(View.GONE);
                    }

                }
            }, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Search_type defaults to 0 when the extra is absent, and in that case no hint is set
        // here.
        if (getIntent().getIntExtra("Search_type", 0) == 1) {
            //美食
            etSearch.setHint("请输入您要搜索的美食");
        } else if (getIntent().getIntExtra("Search_type", 0) == 2) {
            //其他
            etSearch.setHint("搜索");
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key, which runs the search on its down event; the
                // keyboard's search key comes with a null event.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        //虚拟键盘
                        String keyWord = etSearch.getText().toString().trim();//取出关键字
                        // Trimming first makes input of only spaces count as empty. The toast then
                        // replaces the search, and the action is still consumed.
                        if (keyWord.isEmpty()) {
                            toast("请输入关键字");
                            return true;
                        }

                        // A keyword already in history is not moved. A new one goes to index 0,
                        // and historyName is refilled from hisData. Example: with history [a, b],
                        // typing c gives [c, a, b], and typing a again leaves it unchanged.
                        if (!hisData.contains(keyWord)) {
                            hisData.add(0, keyWord);
                            historyName.clear();
                            historyName.addAll(hisData);
                        }

                        // History is written to preferences only here, under HISTORY_NAME_STORE,
                        // before the result screen starts. The history tags on screen are rebuilt
                        // only when initView runs again on restart.
                        if (getIntent().getIntExtra("Search_type", 0) == 1) {
                            //跳转到 美食
                            PreferencesUtils.putList(mContext, "HISTORY_NAME_STORE", historyName);

                            Intent intent = new Intent(mContext, SearchResultStoreActivity.class);
                            intent.putExtra("keyWord", keyWord);
                            startActivity(intent);
                        }
                    }
                    // Consumed, so the editor sends no Enter key of its own for the search key.
                    return true;
                }
                // Returning false leaves the editor's default handling of other actions in place.
                return false;
            }
        });
        // 历史记录
        historyName.clear();
        // Type 1 and type 2 read separate preference keys. For any other type the history stays
        // empty, and the section below is hidden.
        if (getIntent().getIntExtra("Search_type", 0) == 1) {
            //美食
            historyName.addAll(PreferencesUtils.getList(mContext, "HISTORY_NAME_STORE"));

        } else if (getIntent().getIntExtra("Search_type", 0) == 2) {
            //其他
            historyName.addAll(PreferencesUtils.getList(mContext, "HISTORY_NAME_ORTHER"));
        }

        hisData.clear();
        hisData.addAll(historyName);

        // The adapter gets a new array, so later changes to hisData reach the tags only when
        // initView builds another one.
        hisDataArray = hisData.toArray(new String[hisData.size()]);
        for (int i = 0; i < hisData.size(); i++) {
            hisDataArray[i] = hisData.get(i);
        }

        // An empty history hides both the history header row and the tag layout.
        if (hisDataArray.length > 0) {
            searchHisLl.setVisibility(View.VISIBLE);
            rearchHistoryFlowlayout.setVisibility(View.VISIBLE);
        } else {
            rearchHistoryFlowlayout.setVisibility(View.GONE);
            searchHisLl.setVisibility(View.GONE);
        }
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        mAdapter = new TagAdapter<String>(hisDataArray) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.biaoqian_tv,
                        rearchHistoryFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };

        rearchHistoryFlowlayout.setAdapter(mAdapter);
        rearchHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyWord;
                // position indexes the same snapshot array the adapter was built from, so it
                // matches the tapped tag.
                keyWord = hisDataArray[position];
                if (getIntent().getIntExtra("Search_type", 0) == 1) {
                    //1 美食
                    Intent intent = new Intent(mContext, SearchResultStoreActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.search_his_empty, R.id.search_list_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.search_his_empty:
                // Clearing empties both lists and hides the section. It then writes the empty list
                // under the key for the current type, so the next initView also finds no history.
                hisData.clear();
                historyName.clear();

                rearchHistoryFlowlayout.setVisibility(View.GONE);
                searchHisLl.setVisibility(View.GONE);
                mAdapter.notifyDataChanged();

                // A Search_type other than 1 or 2 writes nothing to preferences.
                if (getIntent().getIntExtra("Search_type", 0) == 1) {//1 美食
                    PreferencesUtils.putList(mContext, "HISTORY_NAME_STORE", historyName);
                }

                else if (getIntent().getIntExtra("Search_type", 0) == 2) {
                    PreferencesUtils.putList(mContext, "HISTORY_NAME_ORTHER", historyName);
                }

                break;
            case R.id.search_list_queding:
                // This button closes the screen without running a search.
                finish();
                break;
        }
    }
}
