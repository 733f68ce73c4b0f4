// Stand-in for uCrop (com.yalantis.ucrop), not served by Maven Central: only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without asking: the centred part of the source with the requested aspect ratio, scaled
 * down to the maximum size, written as JPEG to the output uri; RESULT_OK with the output uri as
 * data, or RESULT_CANCELED when the image cannot be read or written.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_SOURCE);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0);
            float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            int width = image.getWidth();
            int height = image.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                width = Math.min(width, Math.round(height * aspectX / aspectY));
                height = Math.min(height, Math.round(width * aspectY / aspectX));
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                    (image.getHeight() - height) / 2, width, height);
            int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
            int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
            float scale = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1, Math.min(maxWidth / (float) width, maxHeight / (float) height));
            }
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
