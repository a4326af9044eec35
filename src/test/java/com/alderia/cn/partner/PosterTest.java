/*
 * Drives the poster screens under Robolectric against the in-process TestBackend. One test follows
 * a single poster from the list page to its share report and saved gallery file. The other checks
 * that a user who isn't a partner is turned away from the poster page. setUp restarts the backend,
 * empties the recorded OnekeyShare.shares and mounts the SD card, so share indexes and files start
 * fresh in every test. After each backend call, TestBackend.settle() runs before any view or table
 * is read.
 */
package com.alderia.cn.partner;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.PartnerWebActivity;
import com.alderia.cn.activity.PosterActivity;
import com.alderia.cn.activity.PosterInfoActivity;
import com.alderia.cn.activity.PosterSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.Backend;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the poster is drawn and the gallery decodes the saved file. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Emptied here so that shares.get(1) below is the second share of this test and not one
        // left over from an earlier test.
        OnekeyShare.shares.clear();
        Screens.sdCard();
    }

    @Test
    public void posterPageSharesAndSavesIntoTheGalleryForSharingAgain() {
        TestBackend.login("13800000001");
        PosterActivity list = Robolectric.buildActivity(PosterActivity.class).setup().get();
        TestBackend.settle();
        // Row 0 of the outer list is a category with its own nested RecyclerView of posters.
        // Tapping nested row 1 must start PosterInfoActivity with "position" 1.
        View row = Screens.row((RecyclerView) list.findViewById(R.id.rc), 0);
        assertEquals("宽带推广海报", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        Screens.row((RecyclerView) row.findViewById(R.id.rc), 1).performClick();
        Intent open = TestBackend.started(list, PosterInfoActivity.class);
        assertEquals(1, open.getIntExtra("position", 0));

        // The page is built from the captured intent, so it receives the same extras the list
        // sent.
        PosterInfoActivity info = Robolectric.buildActivity(PosterInfoActivity.class, open).setup().get();
        TestBackend.settle();
        assertEquals("百兆宽带包年特惠，扫码立即办理！", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        // The ImageView must hold a decoded bitmap, which needs the native graphics mode set on
        // the class.
        assertNotNull(((BitmapDrawable) ((ImageView) info.findViewById(R.id.iv)).getDrawable()).getBitmap());
        Screens.click(info.findViewById(R.id.ll_share));
        Screens.shareTo(R.id.ll_wechat);
        // The WeChat share leaves one poster_shares row, which records image id 2 for the poster
        // at position 1.
        assertEquals(2, Backend.table("poster_shares").getJSONObject(0).getIntValue("poster_image_id"));

        // The title bar's right action writes the poster to a non-empty file and passes its path
        // and image id to PosterSaveActivity.
        Screens.click(info.findViewById(R.id.tv_title_bar_right));
        Intent save = TestBackend.started(info, PosterSaveActivity.class);
        assertEquals(2, save.getIntExtra("poster_image_id", 0));
        assertTrue(new File(save.getStringExtra("path")).length() > 0);

        PosterSaveActivity saved = Robolectric.buildActivity(PosterSaveActivity.class, save).setup().get();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast must be a media-scanner request for the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        Screens.click(saved.findViewById(R.id.tv_sinaweibo));
        TestBackend.settle();
        // Index 1 because the WeChat share above is index 0. The Weibo share uses the saved file,
        // and a second report row follows.
        assertEquals(save.getStringExtra("path"), OnekeyShare.shares.get(1).imagePath);
        assertEquals(2, Backend.table("poster_shares").size());
    }

    @Test
    public void unregisteredPartnerLeavesThePosterForSignUp() {
        // This test user is not registered as a partner.
        TestBackend.login("13800000002");
        PosterInfoActivity info = Robolectric.buildActivity(PosterInfoActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        TestBackend.settle();
        // The page finishes itself once loaded, and it must have started PartnerWebActivity.
        assertTrue(info.isFinishing());
        TestBackend.started(info, PartnerWebActivity.class);
        Screens.click(info.findViewById(R.id.ll_share));
        // A share tap on the finished page records no share.
        assertTrue(OnekeyShare.shares.isEmpty());
    }
}
