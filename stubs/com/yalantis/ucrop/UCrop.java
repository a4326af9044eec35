// Stand-in for uCrop's builder: UCropActivity centre-crops the image to the ratio and answers request code 69.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra("source", source).putExtra("output", destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("ratioX", x).putExtra("ratioY", y);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), 69);
    }
}
