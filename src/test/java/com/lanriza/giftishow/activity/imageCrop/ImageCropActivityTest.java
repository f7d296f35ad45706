/*
 * Robolectric test of the image crop screen. On setup it asks the gallery for a picture with
 * startActivityForResult. The test registers PNG bytes under a content URI, delivers that URI as
 * the gallery's answer and checks the image is shown. The back button then finishes with
 * RESULT_CANCELED.
 */
package com.lanriza.giftishow.activity.imageCrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.lanriza.giftishow.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void asksTheGalleryAndShowsThePickedImage() {
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        // The gallery request is the screen's first started activity, and its intent is needed to
        // deliver the matching result.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(gallery);

        // A 640x480 blank bitmap is encoded to PNG, giving the screen real image bytes to decode.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // openInputStream on this URI now returns the PNG bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Passing the original request intent lets Robolectric route the result to
        // onActivityResult with the right request code.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertNotNull(((ImageView) activity.findViewById(R.id.imv_image)).getDrawable());

        activity.findViewById(R.id.imv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
