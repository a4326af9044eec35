/*
 * Robolectric tests for recommending an article from a shared or copied link: the login detour,
 * the channel picker, publishing, the help page, the gate read from stored interface settings, and
 * the recommendations list receiving a bad reply. Each test starts the in-process backend and also
 * a local HttpServer that answers every path with one small HTML page and counts its hits in
 * `fetched`. `link` points at that server, so a test can check whether the app ever fetched the
 * shared page. The server is stopped after each test.
 */
package com.alderia.cn.news;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.HowActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.RecommendActivity;
import com.alderia.cn.activity.RecommendCopyActivity;
import com.alderia.cn.activity.RecommendListActivity;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    /**
     * Local page server, bound in setUp to a port the OS picks and stopped in tearDown.
     */
    private HttpServer page;
    /**
     * Counts requests to any path, because the context is "/"; the handler runs on the server's
     * own thread, so the counter is atomic.
     */
    private final AtomicInteger fetched = new AtomicInteger();
    private String link;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Port 0 asks the OS for a free port; a backlog of 0 takes the system default.
        page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            fetched.incrementAndGet();
            byte[] html = "<html><head><title>好文</title></head><body><h1>好文</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count rather than the string length, because each
            // Chinese character encodes to three bytes.
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        link = "http://127.0.0.1:" + page.getAddress().getPort() + "/a/1";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        page.stop(0);
    }

    /**
     * Mimics a text/plain ACTION_SEND whose text has words before the link, and sets an explicit
     * class so Robolectric can build RecommendActivity from it.
     */
    private Intent share() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "好文推荐 " + link)
                .setClass(RuntimeEnvironment.getApplication(), RecommendActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A ButterKnife click; idling lets its debouncing take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the channel in the picker and presses 发布; returns the toast. */
    private static String pickChannelAndPublish(Activity activity) {
        click(activity, R.id.ll_type);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker lists three channels; the click below picks the third (position 2), and that
        // channel's label must then show in tv_type.
        assertEquals(3, picker.getListView().getAdapter().getCount());
        picker.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生活", text(activity, R.id.tv_type));
        // tv_title_bar_right is the publish button; the activity's answer comes back as a toast.
        click(activity, R.id.tv_title_bar_right);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sharedLinkAsksForLoginThenLoadsChannelsButTheBlankPatternTakesNoLink() {
        // With no one logged in, setup makes the activity start LoginActivity for a result
        // straight away.
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, share()).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(recommend).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is asked for with "back" set to true and request code 0.
        assertTrue(login.intent.getBooleanExtra("back", false));
        assertEquals(0, login.requestCode);

        // The user is logged in before the result is delivered, so the activity finds a user when
        // it continues.
        TestBackend.login("13800000001");
        // Delivering RESULT_OK hands control back to RecommendActivity, which then loads the
        // channels.
        shadowOf(recommend).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestBackend.settle();
        // AppUtil.extractMatch's pattern is blank: it matches "", so the shared page is never fetched
        assertEquals("", text(recommend, R.id.tv_url));
        // The page server saw no request at all.
        assertEquals(0, fetched.get());
        // Publishing with an empty link is refused with a toast, even though a channel is picked.
        assertEquals("还没有链接哦~~", pickChannelAndPublish(recommend));
        // The articles table still holds a single row, so the refused publish stored nothing.
        assertEquals(1, Backend.table("articles").size());

        click(recommend, R.id.btn_how);
        // btn_how starts HowActivity, which is then built from that intent to read its web view.
        Intent how = shadowOf(recommend).getNextStartedActivity();
        assertEquals(HowActivity.class.getName(), how.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(HowActivity.class, how).setup().get().findViewById(R.id.webView);
        assertEquals("https://www.service.example/copy/index", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void myRecommendationsSurviveAnHtmlReply() {
        TestBackend.login("13800000001");
        // Points the backend URL at the page server, which answers the list request with HTML
        // instead of JSON.
        System.setProperty("backend.url", "http://127.0.0.1:" + page.getAddress().getPort());
        RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        TestBackend.settle();
        // The refresh spinner must have stopped, so the list handles the HTML reply and does not
        // hang.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void interfacesGateRefusesUsersOutsideRecommendValues() {
        ((JSONObject) Backend.table("interfaces").get(10)).put("user_values", "4,5");
        // Wraps the whole interfaces table, including the entry just limited to user values "4,5",
        // in the form UserStore.saveInterfaces takes.
        String interfaces = new JSONObject().fluentPut("interfaces", Backend.table("interfaces")).toJSONString();
        TestBackend.login("13800000001");
        UserStore.saveInterfaces(interfaces);
        Robolectric.buildActivity(RecommendActivity.class, share()).setup();
        // The first user is turned away with a toast as soon as the screen is set up.
        assertEquals("你不能推荐资讯", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts lets the assertNull below see only what the second launch shows.
        ShadowToast.reset();
        TestBackend.login("13800000002");
        Robolectric.buildActivity(RecommendActivity.class, share()).setup();
        TestBackend.settle();
        // No toast for the second user, so that user is let through.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsTabRecommendReadsTheClipboardLinkWhichTheBlankPatternRefuses() {
        TestBackend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        TestBackend.settle();
        main.findViewById(R.id.tv_recommend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendCopyActivity.class.getName(), next.getComponent().getClassName());

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the copy screen is built, so the link is already there
        // when the screen reads it.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "好文推荐 " + link));
        RecommendCopyActivity copy = Robolectric.buildActivity(RecommendCopyActivity.class, next).setup().get();
        TestBackend.settle();
        // As with a shared link, the copied link leaves tv_url empty, the page is never fetched,
        // and publishing is refused.
        assertEquals("", text(copy, R.id.tv_url));
        assertEquals(0, fetched.get());
        assertEquals("还没有链接哦~~", pickChannelAndPublish(copy));
    }
}
