/*
 * Fetches the channel list and builds one InformationFragment per channel as the pages of a
 * ViewPager, with tabs from a TabLayout tied to it. channels and fragments are parallel lists
 * shared with ChannelPagerAdapter: entry i of fragments is built from entry i of channels. The
 * recommend button opens RecommendCopyActivity for a logged-in user and LoginActivity otherwise.
 */
package com.alderia.cn.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.RecommendCopyActivity;
import com.alderia.cn.adapter.ChannelPagerAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.fragment.InformationFragment;
import com.alderia.cn.model.Channel;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.yby.xdz.R;

/**
 * 资讯 tab: one page of posts per channel, and the entry to recommend a copied link.
 */
public class NewsFragment extends BaseFragment {

    /**
     * Parallel to fragments: the two must keep the same length and order, which loadChannels does
     * by clearing and filling both together.
     */
    private final List<Channel.ChannelsBean> channels = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private ChannelPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager makes the channel pages children of this fragment.
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps the selected tab
        // in step with the shown page.
        tabLayout.setupWithViewPager(viewPager);
        // Login is checked at tap time, so a login made after the view was built is seen.
        view.findViewById(R.id.tv_recommend).setOnClickListener(v -> startActivity(new Intent(context,
                UserStore.isLogin() ? RecommendCopyActivity.class : LoginActivity.class)));
        loadChannels();
    }

    private void loadChannels() {
        OkHttpUtils.get().url("https://www.app.example/api/v5/posts/channel.json")
                .addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // A reply that arrives after the fragment has been detached, or that has a
                        // status other than 200, leaves the current channels in place.
                        if (statusCode != 200 || !isAdded()) return;
                        channels.clear();
                        fragments.clear();
                        // Each channel's id becomes the channel_id argument of a new
                        // InformationFragment.
                        for (Channel.ChannelsBean channel : JSON.parseObject(body, Channel.class).getChannels()) {
                            channels.add(channel);
                            fragments.add(InformationFragment.newInstance(channel.getId()));
                        }
                        // Notified only after both lists are complete, so the pager never sees
                        // them with different lengths.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
