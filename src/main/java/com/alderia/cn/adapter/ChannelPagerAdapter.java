/*
 * Supplies a ViewPager with fragments from one list and tab titles from a parallel channel list,
 * both read at the same position. The page count comes from the fragment list alone, so the
 * channel list must hold at least as many entries, in the same order.
 */
package com.alderia.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alderia.cn.model.Channel;

import java.util.List;

public class ChannelPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<Channel.ChannelsBean> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<Channel.ChannelsBean> channels, List<Fragment> fragments) {

        super(fm);

        this.channels = channels;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return channels.get(position).getName();
    }
}
