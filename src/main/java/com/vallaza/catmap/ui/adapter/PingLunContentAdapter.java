/*
 * Binds one comment per row, showing the poster's avatar and nickname, the text, the date, a reply
 * count when there are replies, and a like count with a like toggle. A tap on the like area calls
 * goZan. goZan posts a like or an unlike depending on the bean's isPraise flag. When the server
 * answers with code 100, the callback flips that flag, changes the count by one and updates the
 * same row views it captured at bind time.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.nohttp.ToastUtil;
import com.vallaza.catmap.ui.bean.CommendStatusBean;
import com.vallaza.catmap.ui.bean.RecommendOthersBean;
import com.vallaza.catmap.ui.widget.CircleImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONObject;

public class PingLunContentAdapter extends CommonAdapter<RecommendOthersBean.ObjectBean.CommentListBean> {

    private int mPosition;
    private onSwipeListener mOnSwipeListener;
    private Context mContext;
    /**
     * Holds the request from the latest goZan call; every tap builds a new one.
     */
    public Request<String> mRequest;


    public PingLunContentAdapter(Context context, int layoutId, List<RecommendOthersBean.ObjectBean.CommentListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final RecommendOthersBean.ObjectBean.CommentListBean data, int position) {

        CircleImageView viewImg = holder.getView(R.id.pingjia_img);
        // The avatar path from getUserHead is appended to the base URL; a failed load falls back
        // to the app logo.
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + data.getUserHead())
                .centerCrop()
                .error(R.mipmap.app_logo)
                .into(viewImg);
        holder.setText(R.id.pingjia_nickname, data.getNickName());
        holder.setText(R.id.pingjia_content, data.getContent());
        holder.setText(R.id.pingjia_date, data.getCreateDate());
        TextView viewCount = holder.getView(R.id.pingjia_huifu);
        // Example: replyCounts 3 shows the view with "3" followed by the reply text. A count of 0
        // or below hides the view, so a recycled holder does not keep an old count.
        if (data.getReplyCounts() > 0) {
            viewCount.setVisibility(View.VISIBLE);
            viewCount.setText(data.getReplyCounts() + "  回复");
        } else {
            viewCount.setVisibility(View.GONE);
        }

        final LinearLayout zanLl = holder.getView(R.id.pingjia_zan_ll);
        final ImageView zanIv = holder.getView(R.id.pingjia_zan_iv);
        final TextView zanCout = holder.getView(R.id.pingjia_zan_count);
        zanCout.setText(data.getPraise() + "");

        // isPraise 1 selects ico_zan and anything else selects ico_zan_h. goZan applies the same
        // rule after a successful toggle, so the icon and the flag stay matched.
        if (data.getIsPraise() == 1) {
            zanIv.setImageResource(R.mipmap.ico_zan);
        } else {
            zanIv.setImageResource(R.mipmap.ico_zan_h);
        }

        // Captures the bean rather than a position, so goZan reads and changes the same object
        // that the list holds.
        zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goZan(zanIv, zanCout, data);
            }
        });
    }

    /**
     * Example: with isPraise 1 and praise 7, it posts praise_cancle.rm with the id as targetId; on
     * code 100, isPraise becomes 0, praise becomes 6, the icon becomes ico_zan_h and the count
     * reads "6". With isPraise 0, it posts comment_praise.rm with the id as commentId and adds one
     * instead.
     */
    private void goZan(final ImageView zanIv, final TextView zanCout, final RecommendOthersBean.ObjectBean.CommentListBean commentBean) {
        try {
            if (commentBean.getIsPraise() == 1) {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "praise_cancle.rm", Const.POST);
                mRequest.add("targetId", commentBean.getCommentId());
            } else {
                mRequest = NoHttp.createStringRequest(HttpIP.IP + "comment_praise.rm", Const.POST);
                mRequest.add("commentId", commentBean.getCommentId());
            }
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<CommendStatusBean>(mContext, true, CommendStatusBean.class) {
                @Override
                public void doWork(CommendStatusBean data, int code) {

                    // The bean and the views change only on code 100. Any other code leaves them
                    // untouched, but the toast with the server's info text is shown in both cases.
                    if (code == 100) {

                        if (commentBean.getIsPraise() == 1) {
                            commentBean.setIsPraise(0);
                            zanIv.setImageResource(R.mipmap.ico_zan_h);
                            commentBean.setPraise(commentBean.getPraise() - 1);
                            zanCout.setText(commentBean.getPraise() + "");
                        } else {
                            commentBean.setIsPraise(1);
                            zanIv.setImageResource(R.mipmap.ico_zan);
                            commentBean.setPraise(commentBean.getPraise() + 1);
                            zanCout.setText(commentBean.getPraise() + "");
                        }
                    }
                    ToastUtil.showToast(mContext, data.getInfo());
                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed)
                {
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the listener for this adapter. No binding code in this class calls it.
     */
    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {

        void onBtn1Click(int pos);

        void onBtn2Click(int po);

        void onContentClick(int po);
    }
}
