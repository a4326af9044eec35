/*
 * Array form of a titled fragment pager: page i shows fragments[i], with titles[i] as its tab
 * title. The length of fragments sets the page count, so titles needs at least that many entries;
 * a shorter titles array throws ArrayIndexOutOfBoundsException when that page's title is
 * requested.
 */
package com.alderia.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public FragmentArrayPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {


        super(fm);

        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
