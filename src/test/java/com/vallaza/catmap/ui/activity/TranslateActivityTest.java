package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TranslateActivityTest extends ServerTestCase {

    @Test
    public void translatesBothWaysAndRefusesAnEmptyEntry() {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        EditText entry = activity.findViewById(R.id.edit_content);
        TextView result = activity.findViewById(R.id.text_content);

        activity.findViewById(R.id.translation_btn).performClick();
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        entry.setText("你好，谢谢");
        activity.findViewById(R.id.translation_btn).performClick();
        waitUntil(() -> result.getText().toString().equals("hello，thank you"));

        activity.findViewById(R.id.translation_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        entry.setText("Good morning");
        activity.findViewById(R.id.translation_btn).performClick();
        waitUntil(() -> result.getText().toString().equals("早上好"));
    }
}
