// Stand-in for BGABanner as a guide pager: shows the given images; the enter/skip views of the screen call the delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A ViewPager that shows one centre-cropped image for each resource given to setData.
 */
public class BGABanner extends ViewPager {
    private int[] resIds = new int[0];

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int... resIds) {
        this.resIds = resIds;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BGABanner.this.resIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(BGABanner.this.resIds[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getItemCount() {
        return resIds.length;
    }

    // The views are looked up in the screen that holds this banner; id 0 means none.
    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, final GuideDelegate delegate) {
        // Only click listeners are set here; BGABanner also shows the enter view and hides the
        // skip view on the last page.
        for (int id : new int[]{enterViewId, skipViewId}) {
            View view = id == 0 ? null : getRootView().findViewById(id);
            if (view != null) view.setOnClickListener(v -> delegate.onClickEnterOrSkip());
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
