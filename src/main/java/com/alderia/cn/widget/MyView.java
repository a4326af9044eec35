/*
 * Supplies a prebuilt view as a RecyclerArrayAdapter item view and returns it unchanged.
 */
package com.alderia.cn.widget;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A list header that shows a view built beforehand.
 */
public class MyView implements RecyclerArrayAdapter.ItemView {

    private final View view;

    public MyView(View view) {
        this.view = view;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns the same instance on every call, so the view must not already have a parent when
        // the adapter adds it.
        return view;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
