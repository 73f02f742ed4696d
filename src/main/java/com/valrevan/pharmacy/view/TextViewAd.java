package com.valrevan.pharmacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valrevan.pharmacy.entity.index.IndexInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice that shows the scrolling-text entries in turn, each for mInterval ms; a tap
 * hands the entry shown to the listener.
 */
public class TextViewAd extends TextView {
    public interface onClickLitener {
        void onClick(Object object);
    }

    private final List<IndexInfoEntity.DataBean.GundongConfigBean> mTexts =
            new ArrayList<IndexInfoEntity.DataBean.GundongConfigBean>();
    private int mDuration;
    private int mInterval = 1000;
    private int mIndex;
    private onClickLitener mListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!mTexts.isEmpty()) {
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex).getName());
                postDelayed(this, mInterval + mDuration);
            }
        }
    };

    public TextViewAd(Context context) {
        this(context, null);
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mTexts.isEmpty()) {
                    mListener.onClick(mTexts.get(mIndex));
                }
            }
        });
    }

    public void setmTexts(List<IndexInfoEntity.DataBean.GundongConfigBean> texts) {
        removeCallbacks(next);
        mTexts.clear();
        mTexts.addAll(texts);
        mIndex = 0;
        if (!mTexts.isEmpty()) {
            setText(mTexts.get(0).getName());
            postDelayed(next, mInterval + mDuration);
        }
    }

    public void setBackColor(int color) {
        setBackgroundColor(color);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    public void setmInterval(int interval) {
        mInterval = interval;
    }

    public void setOnClickLitener(onClickLitener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
