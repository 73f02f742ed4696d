/*
 * Displays images full screen in a swipeable ViewPager. setBigImgUrl builds one ImageView per path
 * and gives the list to an adapter created in the constructor, so it can run before the dialog's
 * view exists. onCreate then attaches that adapter, and show() sizes the window to the screen and
 * jumps to the index set by setInitIndex. Tapping any image closes the dialog.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valrevan.ebao.adapter.MyDiaVpAdapter;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;

/**
 * 支撑材料查看大图
 */
public class CusBackupsBigImgDia extends Dialog {
    private Context mContext;
    private ViewPager mPager;
    private MyDiaVpAdapter myDiaVpAdapter;
    private ArrayList<ImageView> mImgs = new ArrayList<ImageView>();
    private int index = 0;

    public CusBackupsBigImgDia(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        myDiaVpAdapter = new MyDiaVpAdapter();
    }

    /**
     * Read only in show(), so it takes effect only if set before show is called.
     */
    public void setInitIndex(int initIndex) {
        this.index = initIndex;
    }

    public void setBigImgUrl(String[] imgUrl) {
        // Earlier views are dropped, so each call replaces the whole set.
        mImgs.clear();
        for (int i = 0; i < imgUrl.length; i++) {
            ImageView imageView = new ImageView(mContext);
            // Each view starts without a drawable; the built URL is stored in the view's tag
            // instead of an image being loaded here.
            imageView.setImageResource(0);
            imageView.setTag(ImageDisplayHelper.buildImageUrl(imgUrl[i]));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CusBackupsBigImgDia.this.dismiss();
                }
            });
            mImgs.add(imageView);
        }
        myDiaVpAdapter.setData(mImgs);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bigimg_backups);
        mPager = (ViewPager) findViewById(R.id.big_img_backups);
        mPager.setAdapter(myDiaVpAdapter);
    }

    /**
     * 设置宽 高 位置
     */
    public void show() {
        // On the first show, super.show() runs onCreate, so mPager exists before setCurrentItem is
        // called below.
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = UiHelper.getScreenHeight(mContext);
        lp.width = UiHelper.getScreenWidth(mContext);
        dialogWindow.setAttributes(lp);
        mPager.setCurrentItem(index);
    }
}
