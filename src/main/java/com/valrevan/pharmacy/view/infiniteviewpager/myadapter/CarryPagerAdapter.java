package com.valrevan.pharmacy.view.infiniteviewpager.myadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrevan.ebao.web.WebViewActivity;
import com.valrevan.pharmacy.entity.index.IndexInfoEntity;
import com.valrevan.pharmacy.sdk.activity.DrugInfoActivity;
import com.valrevan.pharmacy.sdk.activity.SortDetailActivity;
import com.valrevan.pharmacy.sdk.image.ImageDisOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of the store front page: one image per configured entry; a tap acts on the entry's
 * jumpType as the front page's grids do (1/4 sort detail, 2 web page, 3 drug detail).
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
        final IndexInfoEntity.DataBean.RollImageConfigBean entry = dataList.get(position);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jumpType = entry.getJumpType();
                if ("1".equals(jumpType) || "4".equals(jumpType)) {
                    Intent intent = new Intent(context, SortDetailActivity.class);
                    intent.putExtra("from", SortDetailActivity.INDEX_ROLL);
                    intent.putExtra("configid", entry.getConfigId());
                    intent.putExtra("name", entry.getName());
                    intent.putExtra("drug_store_id", drugStoreId);
                    context.startActivity(intent);
                } else if ("2".equals(jumpType)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.ExtraWebViewURL, entry.getJumpTypeVal());
                    context.startActivity(intent);
                } else if ("3".equals(jumpType)) {
                    Intent intent = new Intent(context, DrugInfoActivity.class);
                    intent.putExtra("drugid", entry.getJumpTypeVal());
                    intent.putExtra("drug_store_id", drugStoreId);
                    context.startActivity(intent);
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
