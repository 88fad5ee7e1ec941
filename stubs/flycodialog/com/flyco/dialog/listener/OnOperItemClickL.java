package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Stand-in for FlycoDialog's OnOperItemClickL: reports a click on one of the dialog's items. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
