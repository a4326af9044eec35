/*
 * Builds one tab view per title and shows the matching fragment in R.id.fl_content, adding each
 * fragment on first selection and hiding or showing it afterwards. It registers with EventBus in
 * initData and unregisters in onDestroy. Events can switch to the partner tab or reload the unread
 * counts, which are posted as a sticky MessageEvent. On start it may open the partner guide or the
 * area setup, and it caches the interfaces list.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.TaskFragment;
import com.alderia.cn.fragment.home.MallFragment;
import com.alderia.cn.fragment.home.MyFragment;
import com.alderia.cn.fragment.home.NewsFragment;
import com.alderia.cn.fragment.home.PartnerFragment;
import com.alderia.cn.model.event.MessageEvent;
import com.alderia.cn.model.event.MoveEvent;
import com.alderia.cn.model.event.UpdateNumEvent;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.yby.xdz.R;

/**
 * The home screen: bottom tabs over the task, partner, news, mall and "my" pages.
 */
public class MainActivity extends BaseActivity {

    /**
     * titles and fragments are paired by index. initView sizes tabs by titles, and showTab uses
     * the same index into fragments, so both arrays need the same length and order.
     */
    private final String[] titles = {"任务", "合伙人", "资讯", "商城", "我的"};
    private final Fragment[] fragments = {new TaskFragment(), new PartnerFragment(), new NewsFragment(), new MallFragment(), new MyFragment()};
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // A new install or a new version shows the partner guide again.
        if (UserStore.isFirstStartApp() || !UserStore.isVersionFlag()) {
            UserStore.setFirstStartApp(false);
            UserStore.setVersionFlag(true);
            // Clearing the guide flag makes loadData open PartnerGudieActivity for a logged-in
            // user.
            UserStore.setPartnerGuide(false);
        }
        // Balanced by the unregister call in onDestroy. It runs even when a subclass-level finish
        // would skip initView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        LinearLayout ll_tabs = findViewById(R.id.ll_tabs);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            tabs[i] = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, ll_tabs, false);
            tabs[i].setText(titles[i]);
            tabs[i].setOnClickListener(v -> showTab(index));
            ll_tabs.addView(tabs[i]);
        }
        showTab(0);
    }

    @Override
    protected void loadData() {
        if (UserStore.isLogin() && !UserStore.isPartnerGuide()) {
            UserStore.setPartnerGuide(true);
            startActivity(new Intent(context, PartnerGudieActivity.class));
        }
        // A user with no area or no company yet (a new registration) completes the profile first.
        if (UserStore.isLogin() && (TextUtils.isEmpty(UserStore.getProvince()) || UserStore.getCTId() == 0)) {
            // Started after the guide, so it opens above the guide when both apply.
            startActivity(new Intent(context, SetAreaActivity.class));
        }
        // Sent without Authorization, and the raw body is stored only on a 200 reply.
        OkHttpUtils.get().url("https://www.app.example/api/v5/interfaces.json").build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        if (statusCode == 200) UserStore.saveInterfaces(body);
                    }
                });
        loadMessageCount();
    }

    private void loadMessageCount() {
        // A logged-out user makes no request, and no MessageEvent is posted.
        if (!UserStore.isLogin()) return;
        OkHttpUtils.get().url("https://www.server.example/api/v6/notices/unread.json")
                .addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        if (statusCode == 200) {
                            JSONObject json = JSON.parseObject(body);
                            // Posted as sticky, so subscribers registered later still receive the
                            // last counts. fastjson's getIntValue gives 0 for a missing key.
                            EventBus.getDefault().postSticky(new MessageEvent(json.getIntValue("notice"), json.getIntValue("apprise")));
                        }
                    }
                });
    }

    public void showTab(int index) {
        // Reselecting the current tab does nothing.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // Each fragment is added once and then hidden or shown, so it keeps its views between
        // switches. For example, going from tab 0 to tab 3 hides fragment 0 and adds fragment 3;
        // going back to 0 then shows fragment 0 again.
        if (fragments[index].isAdded()) transaction.show(fragments[index]);
        else transaction.add(R.id.fl_content, fragments[index]);
        transaction.commit();
        tabs[index].setSelected(true);
        current = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNum(UpdateNumEvent event) {
        loadMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMove(MoveEvent event) {
        // Finds the partner page by type, index 1 in the current array, so reordering the arrays
        // keeps this event working.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] instanceof PartnerFragment) showTab(i);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
