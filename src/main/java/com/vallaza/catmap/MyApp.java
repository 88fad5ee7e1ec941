/*
 * Sets up process-wide services once when the application starts: the NoHttp client, default
 * pull-to-refresh header and footer for SmartRefreshLayout, and the Umeng SDK with WeChat and QQ
 * platform keys. It also stores itself in a static field, so code without a Context can reach the
 * application through getAppContext.
 */
package com.vallaza.catmap;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yolanda.nohttp.NoHttp;

public class MyApp extends MultiDexApplication {

    /**
     * Set at the start of onCreate and null before that; getAppContext returns whatever it holds.
     */
    public static Application baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;

        // NoHttp must be initialised with a Context before any request goes through it.
        NoHttp.initialize(this);
        initWholeConfigure();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY","umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    private void initWholeConfigure() {
        // These creators are static defaults for every SmartRefreshLayout that sets no header or
        // footer of its own. Application.onCreate runs before any activity can inflate one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each new header also sets the layout's primary colours to white and color_666.
                layout.setPrimaryColorsId(R.color.white, R.color.color_666);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static Context getAppContext() {
        return MyApp.baseApplication;
    }

    /**
     * Builds a new default LayoutParams on each call, so one caller's changes never reach
     * another's.
     */
    public static WindowManager.LayoutParams getMywmParams() {
        return new WindowManager.LayoutParams();

    }
}
