/*
 * Robolectric test showing that on a first start MainActivity launches the partner guide. The
 * guide has five banner pages, and its enter button shows on the last page. Pressing enter
 * finishes the guide and leaves the partner tab as the visible fragment.
 */
package com.alderia.cn.partner;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.PartnerGudieActivity;
import com.alderia.cn.fragment.home.PartnerFragment;
import com.alderia.cn.util.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerGuideTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void firstStartShowsTheGuideWhoseEnterOpensThePartnerTab() {
        TestBackend.login("13800000001");
        // The first-start flag is set before MainActivity is built, so setup launches the guide.
        UserStore.setFirstStartApp(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        PartnerGudieActivity guide = Robolectric.buildActivity(PartnerGudieActivity.class,
                TestBackend.started(main, PartnerGudieActivity.class)).setup().get();
        BGABanner pages = guide.findViewById(R.id.banner_guide);
        View enter = guide.findViewById(R.id.tv_in);
        assertEquals(5, pages.getItemCount());
        // Moving to the fifth page, index 4, makes the enter button visible.
        pages.setCurrentItem(4);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        TestBackend.settle();
        assertTrue(guide.isFinishing());
        Fragment shown = null;
        // The loop keeps the last visible fragment it finds, which must be the partner tab.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = fragment;
        }
        assertTrue(shown instanceof PartnerFragment);
    }
}
