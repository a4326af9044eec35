// Stand-in for ShareSDK's OnekeyShare: no sharing service; show() keeps the share in `shares` and completes it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shares nothing, unlike the library: show() snapshots viewToShare into viewImage and appends this
 * object to shares. If a callback is set, it reports completion on the main thread.
 */
public class OnekeyShare {
    public static final List<OnekeyShare> shares = new ArrayList<>();

    public String platform, title, text, url, titleUrl, imagePath;
    public String[] imageArray;
    public Bitmap viewImage;
    private View viewToShare;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    public void setViewToShare(View view) {
        this.viewToShare = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void show(Context context) {
        if (viewToShare != null && viewToShare.getWidth() > 0 && viewToShare.getHeight() > 0) {
            viewImage = BitmapHelper.captureView(viewToShare, viewToShare.getWidth(), viewToShare.getHeight());
        }
        viewToShare = null;
        synchronized (shares) {
            shares.add(this);
        }
        final PlatformActionListener l = callback;
        if (l != null) {
            final Platform p = ShareSDK.getPlatform(platform);
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(p, 9, new HashMap<String, Object>()));
        }
    }
}
