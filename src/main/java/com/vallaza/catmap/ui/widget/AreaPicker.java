/*
 * Keeps the area chosen on a form. The constructor builds the picker with its own finish and
 * cancel buttons, then requests the area list. On code 100 with a non-empty list, it fills areas,
 * hands the list to the picker and picks the first entry. Picking goes through choose, which sets
 * chosen and the TextView. Until the list arrives, show does nothing and getChosen returns null.
 */
package com.vallaza.catmap.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.vallaza.catmap.R;
import com.vallaza.catmap.constant.Const;
import com.vallaza.catmap.constant.HttpIP;
import com.vallaza.catmap.nohttp.CallServer;
import com.vallaza.catmap.nohttp.CustomHttpListener;
import com.vallaza.catmap.ui.bean.AreaListBean;
import com.vallaza.catmap.ui.bean.AreaListBean.ObjectBean.MsgNoListBean;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * The country/area code of the account screens: loads the list (msgno_list.rm), shows the chosen
 * area in a TextView (the first until another is picked) and offers the list in an OptionsPickerView.
 */
public class AreaPicker {

    private final TextView areaText;
    private final List<MsgNoListBean> areas = new ArrayList<>();
    /**
     * This is a field rather than a local because the button listeners below read it when clicked,
     * after build() has returned and the field has been assigned.
     */
    private OptionsPickerView<MsgNoListBean> picker;
    private MsgNoListBean chosen;

    public AreaPicker(Activity activity, TextView areaText) {
        this.areaText = areaText;
        picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the wheel position; it indexes areas because this same list was
                // passed to setPicker.
                choose(areas.get(options1));
            }
        })
                .setContentTextSize(16)
                .setLayoutRes(R.layout.layout_pub_ct, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current position to the select
                                // listener above, which then calls choose. Cancel only closes the
                                // picker.
                                picker.returnData();
                                picker.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .build();
        CallServer.getRequestInstance().add(false, activity, NoHttp.createStringRequest(HttpIP.IP + "msgno_list.rm", Const.POST),
                new CustomHttpListener<AreaListBean>(activity, true, AreaListBean.class) {
                    @Override
                    public void doWork(AreaListBean data, int code) {
                        // A failure or an empty list leaves areas empty and chosen null, so show
                        // keeps the picker closed.
                        if (code == 100 && !data.getObject().getMsgNoList().isEmpty()) {
                            areas.addAll(data.getObject().getMsgNoList());
                            picker.setPicker(areas);
                            choose(areas.get(0));
                        }
                    }
                }, false);
    }

    /** Opens the list once it has come. */
    public void show() {
        if (!areas.isEmpty()) {
            picker.show();
        }
    }

    /** The chosen area, or null while the list has not come. */
    public MsgNoListBean getChosen() {
        return chosen;
    }

    private void choose(MsgNoListBean area) {
        chosen = area;
        // The text is the area name, a space, "+" and the value; for example, a value of 44 shows
        // as "<name> +44".
        areaText.setText(area.getMsgNoName() + " +" + area.getMsgNoVal());
    }
}
