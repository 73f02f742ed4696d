/*
 * Pages a fixed array of fragments in a pager, the array order giving the page order.
 */
package com.valrevan.ebao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The calculator tabs: one page per fragment, in the given order.
 */
public class MyCalPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public MyCalPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a fragment only while none is kept for that position, so the array
        // must hold one fragment per page and keep positions stable.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The array length fixes the page count; the array is stored as passed, not copied.
        return mFragments.length;
    }
}
