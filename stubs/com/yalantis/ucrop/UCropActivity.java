// Stand-in for uCrop's crop screen: centre-crops the source to the aspect ratio and writes a JPEG to the output.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra("source");
        Uri output = getIntent().getParcelableExtra("output");
        try {
            Bitmap bitmap;
            try (InputStream in = "file".equals(source.getScheme())
                    ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            float ratio = getIntent().getFloatExtra("ratioX", 0) / getIntent().getFloatExtra("ratioY", 1);
            if (ratio > 0) {
                if (w > h * ratio) {
                    w = Math.round(h * ratio);
                } else {
                    h = Math.round(w / ratio);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } catch (Exception e) {
            // Any failure ends with RESULT_CANCELED and no error extra. uCrop's own screen reports
            // errors with its RESULT_ERROR code and the throwable.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
