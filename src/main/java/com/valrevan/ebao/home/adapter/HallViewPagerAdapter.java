package com.valrevan.ebao.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HallViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> mViews = new ArrayList<View>();

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list have
     * no effect until setViews is called again.
     */
    public void setViews(ArrayList<View> views) {
        mViews.clear();
        mViews.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the View itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view that instantiateItem added, so it is removed directly,
        // even if the list has been replaced while pages are attached.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }
}
