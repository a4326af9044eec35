// Stand-in for PhotoPicker's builder: picks through the system picker (PhotoPickerActivity) and returns file paths under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PhotoPicker {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;
        private boolean showGif;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        // The system picker decides whether a camera entry is offered.
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        // The system picker shows its own preview.
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        private Intent getIntent(Context context) {
            return new Intent(context, PhotoPickerActivity.class)
                    .putExtra("MAX_COUNT", photoCount)
                    .putExtra("SHOW_GIF", showGif);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }
    }
}
