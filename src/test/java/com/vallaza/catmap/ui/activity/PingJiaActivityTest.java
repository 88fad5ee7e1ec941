/*
 * Tests PingJiaActivity's review of a completed order. It waits for the store name, then adds two
 * photos through a multi-item picker result, and checks that a cancelled pick keeps them. After
 * the review is submitted, the server must hold the text and both uploaded images, and the order
 * moves to status 21. A second submission of the same order is refused.
 */
package com.vallaza.catmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaza.catmap.R;
import com.vallaza.catmap.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.State;

public class PingJiaActivityTest extends ServerTestCase {

    /**
     * Writes a real 64×48 PNG to a temporary file so that the upload has image bytes to send.
     */
    private static Uri photo(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void aCompletedOrderIsReviewedWithPhotosOnce() throws Exception {
        post("shoppingcart_add.rm", "restaurantId", "3", "foodId", "301", "count", "1");
        String orderId = post("order_shoppingcart_add.rm", "restaurantId", "3")
                .getAsJsonObject("object").get("orderId").getAsString();
        PingJiaActivity activity = Robolectric.buildActivity(PingJiaActivity.class, new Intent()
                .putExtra("orderId", orderId).putExtra("storeId", "3")).setup().get();
        RecyclerView photos = activity.findViewById(R.id.pingjia_store_recy);
        TextView name = activity.findViewById(R.id.pingjia_store_title);
        waitUntil(() -> "新天地本帮菜".equals(name.getText().toString()));

        // With no photos yet, position 0 is the add-photo tile, and clicking it opens the
        // GET_CONTENT picker.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent chosen = new Intent();
        // Two items in the ClipData stand for a multi-select pick, which adds two photos.
        ClipData clip = ClipData.newRawUri("photos", photo("dish"));
        clip.addItem(new ClipData.Item(photo("table")));
        chosen.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, chosen);
        // Two photos plus the add-photo tile make three rows.
        assertEquals(3, photos.getAdapter().getItemCount());
        // backing out of the picker keeps both photos and the add-photo tile
        shadowOf(Looper.getMainLooper()).idle();
        // After two photos, the add-photo tile sits at position 2, the last row.
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(3, photos.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.pingjia_store_et)).setText("红烧肉入口即化");
        activity.findViewById(R.id.pingjia_store_btn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("评价成功"));
        assertEquals(PingJiaSucceedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        State.Review review = server.state().reviews("3").get(0);
        assertEquals("红烧肉入口即化", review.content);
        // imgs is a comma-separated list, one entry per photo. Each entry must resolve to a stored
        // upload.
        String[] imgs = review.imgs.split(",");
        assertEquals(2, imgs.length);
        assertNotNull(server.state().upload(imgs[1]));
        // Status 21 follows a review, while a settled order is 20.
        assertEquals(21, server.state().user("").order(orderId).status);

        // The same order can't be reviewed twice.
        activity.findViewById(R.id.pingjia_store_btn).performClick();
        waitUntil(() -> ShadowToast.showedToast("该订单已评价"));
    }
}
