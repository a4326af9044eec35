// Stand-in for PhotoPicker's preview screen: pages through the photos (paths or URLs) with Fresco.
package me.iwf.photopicker;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only PHOTOS and CURRENT_ITEM are read. The library's preview can also show a delete
        // button and return the edited list, which this screen never does.
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("PHOTOS");
        final int count = photos == null ? 0 : photos.size();
        final TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                String photo = photos.get(position);
                image.setImageURI(photo.startsWith("/") ? Uri.fromFile(new File(photo)) : Uri.parse(photo));
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + count);
            }
        });
        int current = getIntent().getIntExtra("CURRENT_ITEM", 0);
        title.setText((current + 1) + "/" + count);
        pager.setCurrentItem(current, false);
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        root.addView(title);
        setContentView(root);
    }
}
