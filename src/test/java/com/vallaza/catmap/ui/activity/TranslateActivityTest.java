/*
 * Exercises the translation screen. An empty entry only raises a prompt toast, Chinese input is
 * translated to English, and after the direction switch English input is translated to Chinese.
 * The second test points the translation request at a server endpoint whose reply has no
 * translation. It joins the worker thread the click starts, then checks that no thread crashed and
 * that the result view kept its empty text.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;
import com.vallaza.catmap.constant.HttpIP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TranslateActivityTest extends ServerTestCase {

    @Test
    public void translatesBothWaysAndRefusesAnEmptyEntry() {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        EditText entry = activity.findViewById(R.id.edit_content);
        TextView result = activity.findViewById(R.id.text_content);

        activity.findViewById(R.id.translation_btn).performClick();
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs queued main-thread work, so the toast and anything it posted
        // settle before text is entered.
        shadowOf(Looper.getMainLooper()).idle();

        entry.setText("你好，谢谢");
        activity.findViewById(R.id.translation_btn).performClick();
        waitUntil(() -> result.getText().toString().equals("hello，thank you"));

        // The switch flips the translation direction, and the looper is idled so the change is
        // applied before the English text goes in.
        activity.findViewById(R.id.translation_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        entry.setText("Good morning");
        activity.findViewById(R.id.translation_btn).performClick();
        waitUntil(() -> result.getText().toString().equals("早上好"));
    }

    @Test
    public void aReplyWithoutATranslationKeepsTheLastResult() throws Exception {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_content)).setText("你好");
        // An uncaught exception on a background thread would not fail the test by itself, so a
        // default handler collects such exceptions for the assertion below.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // the server's envelope, not the translation service's reply
        System.setProperty("catmap.translate", HttpIP.IP + "problem_list.rm");
        try {
            // Threads alive before the click are snapshotted, so the loop below picks out only the
            // ones started afterwards.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            activity.findViewById(R.id.translation_btn).performClick();
            for (Thread worker : Thread.getAllStackTraces().keySet()) {
                // Only new threads carrying the default name prefix of an unnamed Thread are
                // joined, so any crash has reached the handler before the check.
                if (!running.contains(worker) && worker.getName().startsWith("Thread-")) {
                    worker.join();
                }
            }
        } finally {
            System.clearProperty("catmap.translate");
            // The previous handler is restored even when the click throws.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<>(), crashes);
        // The looper is idled again so any result posted back to the main thread is applied before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.text_content)).getText().toString());
    }
}
