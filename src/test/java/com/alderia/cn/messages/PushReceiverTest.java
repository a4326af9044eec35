/*
 * Robolectric tests of the notification-opened broadcast: each test sends a JPush-style Intent
 * carrying a JSON payload, idles the main looper so the receiver runs, then checks which screen
 * was started and with which extras. setUp empties the application's started-activity queue so
 * each open() sees only what its own broadcast started.
 */
package com.alderia.cn.messages;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.BannerInfoActivity;
import com.alderia.cn.activity.BulletinDetailActivity;
import com.alderia.cn.activity.GoodsDetailsActivity;
import com.alderia.cn.activity.InfomationDetailsActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.PackageInfoActivity;
import com.alderia.cn.activity.PosterInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        // The loop after this line pops every activity started before the test, so open() reads
        // only its own broadcast's result.
        app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /** Broadcasts an opened notification with this payload, as JPush does, and returns what was started. */
    private Intent open(String payload) {
        // Addressed like a real delivery: the opened-notification action, the app's package as
        // category, the payload in EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));
        shadowOf(app.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The receiver starts screens from a non-activity context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachPayloadKeyOpensItsScreenWithItsExtras() {
        assertEquals("https://www.app.example/banner", open("{\"banner_url\":\"https://www.app.example/banner\"}").getStringExtra("url"));
        // Key to screen pairs; each payload carries the number 2, which must arrive as the int
        // extra "id".
        Object[][] keys = {{"bulletin_id", BulletinDetailActivity.class}, {"mall_id", GoodsDetailsActivity.class},
                {"article_id", InfomationDetailsActivity.class}, {"package_id", PackageInfoActivity.class}};
        for (Object[] key : keys) {
            Intent started = open("{\"" + key[0] + "\":2}");
            assertOpens((Class<?>) key[1], started);
            assertEquals(2, started.getIntExtra("id", 0));
        }
        // Ids may come as strings: "3" and "7" become int extras, and image_id is passed on as
        // poster_image_id.
        Intent poster = open("{\"poster_id\":\"3\",\"image_id\":\"7\"}");
        assertOpens(PosterInfoActivity.class, poster);
        assertEquals(3, poster.getIntExtra("id", 0));
        assertEquals(7, poster.getIntExtra("poster_image_id", 0));
        // A payload with none of the known keys falls back to the home screen.
        assertOpens(MainActivity.class, open("{\"msg\":\"hello\"}"));
    }

    @Test
    public void bulletinNotificationShowsTheBulletinOnceLoggedIn() {
        TestBackend.login("13800000001");
        // The id given as a string still opens bulletin 1, whose title the built screen shows.
        Intent started = open("{\"bulletin_id\":\"1\"}");
        BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, started).setup().get();
        TestBackend.settle();
        assertEquals("春节期间任务发放安排", ((TextView) detail.findViewById(R.id.tv_title_bar)).getText().toString());
    }

    @Test
    public void theLastKeyInCodeOrderWinsAndBadIdsAreLeftOut() {
        // With several keys, the one the receiver checks last picks the screen: poster here, over
        // package and bulletin.
        Intent started = open("{\"poster_id\":\"x\",\"package_id\":5,\"bulletin_id\":1,\"banner_url\":\"u\"}");
        assertOpens(PosterInfoActivity.class, started);
        // the poster id is not a number, so the package's id stays, and the banner's url rides along
        assertEquals(5, started.getIntExtra("id", 0));
        assertEquals("u", started.getStringExtra("url"));
        // JSON order doesn't decide: the banner comes first in this payload, yet the bulletin
        // screen opens.
        assertOpens(BulletinDetailActivity.class, open("{\"banner_url\":\"u\",\"bulletin_id\":1}"));
        // other actions and payloads that are not JSON open nothing
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        shadowOf(app.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // No image_id in the payload, so no poster_image_id extra is added.
        assertFalse(started.hasExtra("poster_image_id"));
    }
}
