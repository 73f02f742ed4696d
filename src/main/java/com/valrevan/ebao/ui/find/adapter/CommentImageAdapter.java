/*
 * Feeds a grid with one square thumbnail per image string. setImages copies the caller's strings
 * into mImages and refreshes the grid, and getView asks the shared ImageLoader to fill each cell
 * from the thumbnail URL that ImageDisplayHelper builds.
 */
package com.valrevan.ebao.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one hospital review, as square thumbnails in a grid.
 */
public class CommentImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mImages = new ArrayList<String>();

    public CommentImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setImages(List<String> images) {
        // Replaces rather than appends; a null list leaves the grid empty.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the stored string, not the thumbnail URL built from it.
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell is already a sized ImageView, so only new cells get the 72 dp square and
        // the center crop.
        if (imageView == null) {
            imageView = new ImageView(mContext);
            int size = UiHelper.dpToPx(mContext, 72);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs on every bind, so a reused cell is reloaded with the image for its new position.
        ImageLoader.getInstance().displayImage(ImageDisplayHelper.buildThumbUrl(mImages.get(position)),
                imageView, ImageDisplayHelper.getInstance().imageOptions);
        return imageView;
    }
}
