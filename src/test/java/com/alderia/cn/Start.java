package com.alderia.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start in its host, Robolectric, run by the README's start command: the backend
 * stand-in serves its seed, Robolectric creates App and launches the manifest's launcher activity
 * as Android would, and the visible text of the screen is printed and its picture saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend at " + TestBackend.start());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is null, and this line throws, unless the manifest declares a launcher
        // activity for this package.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TestBackend.settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        System.out.println("started " + launcher.getSimpleName() + ", showing:" + text);
        // Width and height come from the decor view as laid out by setup; the NATIVE graphics mode
        // makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if its target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture saved to target/start.png");
    }

    private void visibleText(View view, StringBuilder text) {
        // GONE and INVISIBLE views end the walk for their whole subtree, so text inside a hidden
        // container is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
