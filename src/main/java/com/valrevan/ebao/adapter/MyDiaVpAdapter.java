/*
 * Pages through a list of ImageViews supplied by the caller. Each view may carry an image URL in
 * its tag, and that image is loaded when the page is created. setData installs the list and the
 * image loader, then refreshes. Returning POSITION_NONE makes every page be rebuilt on each
 * refresh.
 */
package com.valrevan.ebao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * @Description:弹出层的Adapter
 * 
 */
public class MyDiaVpAdapter extends PagerAdapter {
	private ArrayList<ImageView> mData;
	private ImageLoader mImageLoader;

	/**
	 * The loader is fetched here as well, so setData must run before any page is instantiated.
	 * Until it runs, getCount reports zero.
	 */
	public void setData(ArrayList<ImageView> mData) {
		this.mData = mData;
		mImageLoader = ImageLoader.getInstance();
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, because instantiateItem returns the view it
		// adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView v = null;
		try {
			v = mData.get(position);
			// Clearing the drawable first keeps an old picture from showing while the tag's URL
			// loads. Views without a tag stay blank.
			v.setImageResource(0);
			if(v.getTag() != null) {
				mImageLoader.displayImage(v.getTag().toString(), v);
			}
			container.addView(v);
		} catch (Exception e) {

		}
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			container.removeView((View) object);
		} catch (Exception e) {
		}
	}

	/**
	 * 解决notifyDatasetChanged不更新view
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
