package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the bigkoo AlertView library's AlertView: an AlertDialog with the title, the message,
 * one button per destructive (red) and other label, and a cancel button. A click closes the dialog
 * and reports the button's index: destructive buttons from 0, then the others; cancel reports -1.
 */
public class AlertView {

    /** The callers pass null, so no look is named. */
    public enum Style {
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(buttons)
                .setNegativeButton(cancel, (d, which) -> listener.onItemClick(AlertView.this, -1))
                .create();
        int index = 0;
        for (String[] labels : new String[][]{destructive, others}) {
            if (labels == null) {
                continue;
            }
            for (String label : labels) {
                final int position = index++;
                Button button = new Button(context);
                button.setText(label);
                if (labels == destructive) {
                    button.setTextColor(Color.RED);
                }
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onItemClick(AlertView.this, position);
                });
                buttons.addView(button);
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
