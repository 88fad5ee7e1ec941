/*
 * Binds message entries into swipeable rows through CommonAdapter's convert callback. Each row
 * gets the date, title and content, and an unread dot driven by the message status. Three click
 * targets in the row report the row position to the one listener registered with setOnDelListener:
 * delete goes to onDel, the row body to onClick and the top button to onCollect.
 */
package com.vallaza.catmap.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ui.bean.MessageListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageListBean.ObjectBean> {


    private Context mContext;
    private onSwipeListener mOnSwipeListener;

    public MessageAdapter(Context context, int layoutId, List<MessageListBean.ObjectBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MessageListBean.ObjectBean dataBean, final int position) {
        TextView title = holder.getView(R.id.mine_message_item_title);

        ImageView dian = holder.getView(R.id.mine_message_item_dian);

        holder.setText(R.id.mine_message_item_date, dataBean.getSendDate());

        title.setText(dataBean.getTitle());

        holder.setText(R.id.mine_message_item_content, dataBean.getContent());
        // Only status 1 hides the dot; any other value, not just one specific unread code, shows
        // it.
        if (dataBean.getStatus() == 1) {
            //已读
            dian.setVisibility(View.GONE);
        } else {
            //未读
            dian.setVisibility(View.VISIBLE);
        }


        Button btnDelete = holder.getView(R.id.btnDelete);
        LinearLayout messageLL = holder.getView(R.id.message_item_ll);

        Button btnTop = holder.getView(R.id.btnTop);

        // Each click handler checks for a null listener at click time, so clicks before a listener
        // is set are ignored. Each one reports the position captured at this bind.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        messageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onClick(position);
                }
            }
        });


        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onCollect(position);
                }
            }
        });

    }

    /**
     * This single listener receives all three callbacks, not only deletions.
     */
    public void setOnDelListener(onSwipeListener onDelListener) {
        this.mOnSwipeListener = onDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);

        void onClick(int pos);

        void onCollect(int pos);
    }
}
