/*
 * Shares a web link through the Umeng social SDK to one of four targets chosen by an integer code,
 * and reports the outcome with a short toast. umShare builds a UMWeb carrying the title, the
 * description and a thumbnail made from shareLogo, then hands it to a ShareAction whose callback
 * is the shareListener field. That listener shows its toasts on the Activity given to the
 * constructor, not on the one passed to umShare.
 */
package com.vallaza.catmap.ui.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * Context used for every toast in shareListener; set once in the constructor.
     */
    private Activity mContext;

    public ShareUtils(Activity context) {
        mContext = context;
    }

    /**
     * shareType selects the SHARE_MEDIA target: 1 QQ, 2 QZONE, 3 WEIXIN, 4 WEIXIN_CIRCLE. Any
     * other value still builds the UMWeb but starts no share and shows no toast.
     */
    public void umShare(int shareType, Activity activity, String shareLogo, String shareUrl, String shareTitle, String shareContent) {
         UMImage thumb = new UMImage(activity, shareLogo);

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareContent);//描述
        switch (shareType) {//1:QQ 2:QQ空间 3:微信好友 4:微信朋友圈
            case 1:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case 2:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case 3:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
            case 4:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
        }
    }

    /**
     * One listener instance serves every share made through this object; onStart does nothing,
     * while result, error and cancel each show one fixed short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };
}
