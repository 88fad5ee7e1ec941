/*
 * Posts a request to antique_auth_record.rm, sending the saved "userId" preference as a token
 * header and dicValue as authStatus. The response is parsed as a JSONObject, but doWork leaves it
 * unused, and onFinally only defers to the base listener. The layout is inflated from
 * fragment_ct5_content, and initView sets nothing up.
 */
package com.vallaza.catmap.ui.fragment.child;

import android.annotation.SuppressLint;
import android.view.View;

import com.vallaza.catmap.R;
import com.vallaza.catmap.base.BaseFragment;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CT_5ContentFragment extends BaseFragment {

    /**
     * Sent unchanged as the authStatus parameter.
     */
    private String dicValue;

    /**
     * dicValue lives only in this field; nothing copies it into the fragment's arguments.
     */
    public CT_5ContentFragment(String dicValue) {
        this.dicValue = dicValue;
    }

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_ct5_content, null);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // Exceptions from building or queuing the request are caught and dropped.
        try {

            String url = HttpIP.IP + "antique_auth_record.rm";
            mRequest = NoHttp.createStringRequest(url, Const.POST);
            // The token header carries the stored "userId" value, or an empty string when none is
            // saved.
            mRequest.addHeader("token", PreferencesUtils.getString(mContext, "userId", ""));
            mRequest.add("authStatus", dicValue);

            // The response is parsed as a plain JSONObject, and doWork does nothing with it.
            CallServer.getRequestInstance().add(false, mContext, mRequest, new CustomHttpListener<JSONObject>(mContext, true, JSONObject.class) {
                @Override
                public void doWork(JSONObject data, int code) {

                }

                @Override
                public void onFinally(JSONObject obj, int code, boolean isSucceed) {
                    // Adds nothing to the base listener's handling.
                    super.onFinally(obj, code, isSucceed);
                }
            }, false);
        } catch (Exception e) {

        }
    }

}
