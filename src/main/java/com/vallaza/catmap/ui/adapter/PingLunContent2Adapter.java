/*
 * Binds one reply comment per row, showing its text, its date and its like count, and lets the
 * user toggle a like on it. A tap on the like area calls goZan, which posts a like or an unlike
 * request depending on the comment's isPraise flag at that moment. Only when the server answers
 * with code 100 does the callback flip the flag, move the count by one and redraw the icon and the
 * number. In this adapter the reply-count view is always hidden.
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
import com.vallaza.catmap.ui.bean.ReplyDetailBean;
import com.vallaza.catmap.ui.widget.CircleImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONObject;

public class PingLunContent2Adapter extends CommonAdapter<ReplyDetailBean.ObjectBean.CommentListBean> {

    private int mPosition;
    private onSwipeListener mOnSwipeListener;
    private Context mContext;
    /**
     * Holds the request built by the latest goZan call; each tap replaces it.
     */
    public Request<String> mRequest;


    public PingLunContent2Adapter(Context context, int layoutId, List<ReplyDetailBean.ObjectBean.CommentListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ReplyDetailBean.ObjectBean.CommentListBean data, int position) {

        CircleImageView viewImg = holder.getView(R.id.pingjia_img);
        Glide.with(mContext)
                .load(HttpIP.IP_BASE + "")
                .centerCrop()
                .error(R.mipmap.app_logo)
                .into(viewImg);
        holder.setText(R.id.pingjia_nickname, "1231");
        holder.setText(R.id.pingjia_content, data.getContent());
        holder.setText(R.id.pingjia_date, data.getCreateDate());
        TextView viewCount = holder.getView(R.id.pingjia_huifu);
        viewCount.setVisibility(View.GONE);

        final LinearLayout zanLl = holder.getView(R.id.pingjia_zan_ll);
        final ImageView zanIv = holder.getView(R.id.pingjia_zan_iv);
        final TextView zanCout = holder.getView(R.id.pingjia_zan_count);
        zanCout.setText(data.getPraise() + "");

        // isPraise 1 shows ico_zan and any other value shows ico_zan_h. goZan uses the same test
        // to choose between cancelling and liking.
        if (data.getIsPraise() == 1) {
            zanIv.setImageResource(R.mipmap.ico_zan);
        } else {
            zanIv.setImageResource(R.mipmap.ico_zan_h);
        }

        // The click handler keeps this holder's icon and count views and the bean itself. A
        // successful toggle is therefore written into the list data, and a later rebind shows the
        // new state.
        zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goZan(zanIv, zanCout, data);
            }
        });
    }

    /**
     * The request is chosen from the bean's state at tap time. Example: with praise 4 and isPraise
     * 0, it posts to comment_praise.rm with commentId; on code 100, isPraise becomes 1, praise
     * becomes 5, the icon becomes ico_zan and the count reads "5". With isPraise 1, the cancel
     * endpoint is used and the id is sent as targetId instead.
     */
    private void goZan(final ImageView zanIv, final TextView zanCout, final ReplyDetailBean.ObjectBean.CommentListBean commentBean) {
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

                    // Any code other than 100 leaves the bean and the views as they were, so the
                    // icon and the count keep their old values. The server's info text is shown as
                    // a toast either way.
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

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {

        void onBtn1Click(int pos);

        void onBtn2Click(int po);

        void onContentClick(int po);
    }
}
