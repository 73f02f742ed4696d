package com.valrevan.pharmacy.view.infiniteviewpager.myadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrevan.pharmacy.entity.index.IndexInfoEntity;
import com.valrevan.pharmacy.sdk.image.ImageDisOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of the store front page: one image per configured entry.
 */
public class CarryPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<IndexInfoEntity.DataBean.RollImageConfigBean> dataList =
            new ArrayList<IndexInfoEntity.DataBean.RollImageConfigBean>();
    private String drugStoreId;

    public CarryPagerAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<IndexInfoEntity.DataBean.RollImageConfigBean> list, String drugStoreId) {
        this.drugStoreId = drugStoreId;
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(dataList.get(position).getImagePath(), image,
                ImageDisOpt.getDefaultImgDisOpt());
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
