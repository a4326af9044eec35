// Stand-in for PhotoPicker's PhotoPreview builder: opens PhotoPagerActivity on the given photos.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra("PHOTOS", photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra("CURRENT_ITEM", currentItem);
            return this;
        }

        // The preview has no delete button; callers pass false.
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            // This uses startActivity, so no result comes back, unlike PhotoPicker, which starts
            // the pager for a result.
            activity.startActivity(intent.setClass(activity, PhotoPagerActivity.class));
        }
    }
}
