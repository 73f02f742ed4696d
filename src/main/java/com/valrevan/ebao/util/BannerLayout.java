/*
 * A looping image carousel: setViewRes or setViewUrls turns a list of images into ImageViews, then
 * setViews adds a ViewPager and a row of indicator dots and starts auto-play. The pager's adapter
 * reports Integer.MAX_VALUE pages and maps each position onto the view list by modulo, so
 * scrolling appears endless in both directions from a start near the middle. A Handler advances
 * one page every autoPlayDuration milliseconds by reposting its own message; touches, window
 * visibility and the public start and stop methods cancel or restart that message. Styling comes
 * from BannerLayoutStyle attributes read once in init, before any views exist.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.valrevan.app.vo.firstpage.SysFirstPage;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.kf.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {
    /**
     * banner 选中的指示器高度
     */
    private int selectedIndicatorHeight = 6;
    /**
     * banner 选中的指示器宽度
     */
    private int selectedIndicatorWidth = 6;
    /**
     * banner 未选中的指示器高度
     */
    private int unSelectedIndicatorHeight = 6;
    /**
     * banner 未选中的指示器宽度
     */
    private int unSelectedIndicatorWidth = 6;
    /**
     * banner 选中的指示器颜色
     *
     * @see Color#RED
     */
    private int selectedIndicatorColor = Color.RED;
    /**
     * banner 未被选择的指示器颜色
     */
    private int unSelectedIndicatorColor = 0x88888888;
    /**
     * 选中指示器的图标 Drawable
     */
    private Drawable selectedDrawable;
    /**
     * 未选中指示器的图标 Drawble
     */
    private Drawable unSelectedDrawable;
    /**
     * banner 指示器的形状
     *
     * @see IndicatorShape
     */
    private IndicatorShape indicatorShape = IndicatorShape.oval;
    /**
     * banner 指示器的位置
     *
     * @see IndicatorPosition
     */
    private IndicatorPosition indicatorPosition = IndicatorPosition.centerBottom;
    /**
     * 每项间隔时间 (自动播放时, 默认值为4000)
     */
    private int autoPlayDuration = 4000;
    /**
     * 就是ViewPager item 切换动画 时间
     */
    private int scrollDuration = 900;
    /**
     * 指示器间隔
     */
    private int indicatorSpace = 3;
    /**
     * 指示器与父容器 EdgeMargin
     */
    private int indicatorMargin = 10;
    /**
     * ViewPager
     */
    private ViewPager pager;
    /**
     * item 数量
     */
    private int itemCount;
    /**
     * 指示器容器
     */
    private LinearLayout indicatorContainer;
    /**
     * 是否自动播放
     */
    private boolean isAutoPlay = true;
    /**
     * Each auto-play message moves one page forward with animation and schedules the next, so a
     * single pending message keeps the loop going. If no pager exists yet, the message is dropped
     * and nothing is rescheduled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
                }
            }
            return false;
        }
    });
    /**
     * Message code for auto-play. It is read only when messages are sent or handled, so declaring
     * it after the handler causes no problem.
     */
    private int WHAT_AUTO_PLAY = 1000;
    /**
     * Read at click time, so a listener set after the views are built still receives clicks.
     */
    private BannerItemClickListener onBannerItemClickListener;

    public BannerLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        selectedIndicatorColor = a.getColor(
                R.styleable.BannerLayoutStyle_selectedIndicatorColor, selectedIndicatorColor);
        unSelectedIndicatorColor = a.getColor(
                R.styleable.BannerLayoutStyle_unselectedIndicatorColor, unSelectedIndicatorColor);
        // Enum attributes arrive as ints and are matched against ordinals, so the attribute values
        // must follow IndicatorShape's declaration order (rect 0, oval 1); a value with no match
        // leaves oval.
        int ordinal = a.getInt(R.styleable.BannerLayoutStyle_indicatorShape, IndicatorShape.oval.ordinal());

        IndicatorShape[] values = IndicatorShape.values();
        for (IndicatorShape shape : values) {
            if (shape.ordinal() == ordinal) {
                this.indicatorShape = shape;
                break;
            }
        }

        // getDimension returns pixels and passes the field defaults through unchanged, so without
        // attributes the dots are 6 pixels; the int cast truncates fractional sizes.
        selectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorWidth, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unselectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unselectedIndicatorWidth, unSelectedIndicatorWidth);

        int index = a.getInt(
                R.styleable.BannerLayoutStyle_indicatorPosition, IndicatorPosition.centerBottom.ordinal());
        // Uses the same ordinal mapping: 0 centerBottom, 1 rightBottom, 2 leftBottom, 3 centerTop,
        // 4 rightTop, 5 leftTop; a value with no match keeps centerBottom.
        for (IndicatorPosition position : IndicatorPosition.values()) {
            if (index == position.ordinal()) {
                indicatorPosition = position;
            }
        }
        indicatorSpace = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);
        // Both values are in milliseconds: autoPlayDuration is the pause between automatic moves,
        // and scrollDuration is the length of each scroll animation.
        autoPlayDuration = a.getInt(
                R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = a.getInt(
                R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        isAutoPlay = a.getBoolean(
                R.styleable.BannerLayoutStyle_isAutoPlay, isAutoPlay);

        defaultImage = a.getResourceId(
                R.styleable.BannerLayoutStyle_defaultImage, defaultImage);
        // The TypedArray must be recycled after the last attribute read.
        a.recycle();
        // indicator shape
        GradientDrawable unSelectedGd = new GradientDrawable();
        GradientDrawable selectedGd = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                unSelectedGd.setShape(GradientDrawable.RECTANGLE);
                selectedGd.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                unSelectedGd.setShape(GradientDrawable.OVAL);
                selectedGd.setShape(GradientDrawable.OVAL);
                break;
        }
        // indicator un selected color
        unSelectedGd.setColor(unSelectedIndicatorColor);
        // indicator height and width
        unSelectedGd.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // Each GradientDrawable is wrapped in a one-layer LayerDrawable, and these two instances
        // are shared by every indicator dot.
        Drawable[] unSelectedArr = new Drawable[1];
        unSelectedArr[0] = unSelectedGd;
        unSelectedDrawable = new LayerDrawable(unSelectedArr);
        // indicator selected color
        selectedGd.setColor(selectedIndicatorColor);
        // indicator height and width
        selectedGd.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        Drawable[] selectedArr = new Drawable[1];
        selectedArr[0] = selectedGd;
        selectedDrawable = new LayerDrawable(selectedArr);
    }

    public void setViewRes(List<Integer> res) {
        List<View> views = new ArrayList<>();
        itemCount = res.size();
        // An empty list is rejected. One image becomes three identical views so that the current
        // page and its two neighbours, which ViewPager keeps attached by default, map to different
        // View objects; every copy reports index 0 on click.
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        } else if (itemCount < 2) {
            views.add(getImageView(res.get(0), 0));
            views.add(getImageView(res.get(0), 0));
            views.add(getImageView(res.get(0), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(res.get(0), 0));
            views.add(getImageView(res.get(1), 1));
            views.add(getImageView(res.get(0), 0));
            views.add(getImageView(res.get(1), 1));
        } else {
            // With three or more images, each image gets exactly one view.
            for (int i = 0; i < res.size(); i++) {
                views.add(getImageView(res.get(i), i));
            }
        }
        setViews(views);
    }

    @NonNull
    private ImageView getImageView(Integer res, final int position) {
        //--把view转化成ImageView
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(position);
            }
        });
        // Glide loads the resource asynchronously and centre-crops it into the view.
        Glide.with(getContext()).load(res).centerCrop().into(imageView);
        return imageView;
    }

    /**
     * Same layout as setViewRes, but the source is each SysFirstPage entry's image id.
     */
    public void setViewUrls(List<SysFirstPage> urls) {
        List<View> views = new ArrayList<>();
        itemCount = urls.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        } else if (itemCount < 2) {
            views.add(getImageView(urls.get(0).getImage_id(), 0));
            views.add(getImageView(urls.get(0).getImage_id(), 0));
            views.add(getImageView(urls.get(0).getImage_id(), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(urls.get(0).getImage_id(), 0));
            views.add(getImageView(urls.get(1).getImage_id(), 1));
            views.add(getImageView(urls.get(0).getImage_id(), 0));
            views.add(getImageView(urls.get(1).getImage_id(), 1));
        } else {
            for (int i = 0; i < urls.size(); i++) {
                views.add(getImageView(urls.get(i).getImage_id(), i));
            }
        }
        setViews(views);
    }

    @NonNull
    private ImageView getImageView(String url, final int position) {
        //--把view转化成ImageView
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(position);
            }
        });
        if (defaultImage != 0) {
            // The id is turned into a loadable address by ImageDisplayHelper.buildImageUrl before
            // Glide fetches it.
            Glide.with(getContext()).load(ImageDisplayHelper.buildImageUrl(url)).centerCrop().into(imageView);
        } else {
            Glide.with(getContext()).load(ImageDisplayHelper.buildImageUrl(url)).centerCrop().into(imageView);
        }
        return imageView;
    }

    /**
     * The pager is created and added before setSliderTransformDuration, which installs a scroller
     * into it.
     */
    private void setViews(List<View> views) {
        pager = new ViewPager(getContext());
        addView(pager);
        setSliderTransformDuration(
                            scrollDuration);
        // The indicator row is placed by the RelativeLayout rules chosen from indicatorPosition
        // and inset by indicatorMargin on all four sides.
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
        }
        layoutParams.setMargins(
                indicatorMargin, indicatorMargin, indicatorMargin,
                indicatorMargin);
        addView(indicatorContainer, layoutParams);
        // Adds one dot per real item (itemCount), not per view, so one or two images still show
        // one or two dots. Each dot is padded by indicatorSpace on every side, so neighbouring
        // dots sit 2 × indicatorSpace apart.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            //--设置默认点的背景
            imageView.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(imageView);
        }
        PagerAdapter pagerAdapter;
        //设置适配器
        pagerAdapter = new LoopPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        //把ViewPager设置为默认初始位置,向后滚动
        int firstItem = 1073741823 - (1073741823 % itemCount);
        pager.setCurrentItem(firstItem);//--设置到最中间
        // firstItem is a multiple of itemCount, so this always lights dot 0.
        switchIndicator(firstItem % itemCount);
        //--在小圆点的显示上,我们要监听ViewPager的滑动
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reduces the large adapter position to a dot index.
                switchIndicator(position % itemCount);
            }
        });
        // Auto-play starts only once the pager exists, since messages that arrive earlier are
        // dropped without rescheduling.
        startAutoPlay();
    }
    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so every
     * animated page change, auto-play included, lasts period milliseconds. Requires pager to be
     * set; if the field is missing or inaccessible, the stack trace is printed and the default
     * scroller stays.
     */
    public void setSliderTransformDuration(int period) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // A null interpolator makes Scroller use its default interpolator.
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(),
                    null, period);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoPlay() {
        // Removing any pending message first keeps at most one in the queue, so repeated calls do
        // not speed up rotation; the next move waits a full autoPlayDuration.
        stopAutoPlay();
        if (isAutoPlay)
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play runs only while the window is visible.
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void stopAutoPlay() {
        // When isAutoPlay is false no message is ever posted, so there is nothing to remove.
        if (isAutoPlay)
            handler.removeMessages(WHAT_AUTO_PLAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on ACTION_DOWN stops the timer from moving the page during a drag, and UP or
        // CANCEL restarts it with a full delay. The event is always passed on, so the pager still
        // scrolls and clicks still fire.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void switchIndicator(int i) {
        // Resets every dot except index i; an i outside the range of dots leaves all of them
        // unselected.
        for (int position = 0; position < indicatorContainer.getChildCount(); position++) {
            ImageView img = (ImageView) indicatorContainer.getChildAt(position);
            //--判断是不是我们需要点亮的view
            if (position == i) {
                img.setImageDrawable(selectedDrawable);
            } else {
                img.setImageDrawable(unSelectedDrawable);
            }
        }
    }

    private enum IndicatorShape {
        rect,
        oval,
    }

    private enum IndicatorPosition {
        centerBottom,
        rightBottom,
        leftBottom,
        centerTop,
        rightTop,
        leftTop,
    }

    /**
     * getCount reports Integer.MAX_VALUE, and each position shows views[position % size].
     * destroyItem removes nothing, so instantiateItem detaches a view that is still in the
     * container before adding it again.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override//设置数据的数量
        public int getCount() {
            return Integer.MAX_VALUE;//--指定成最大数,达到无限循环的目的
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are identified by the View object itself, which instantiateItem returns; an
            // empty list yields null.
            return arg0 == arg1;
        }

        @Override //--类似BaseAdapter的getView()
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (views.size() > 0) {
                view = views.get(position % views.size());
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * Uses its own duration for every scroll and ignores the duration ViewPager requests; the
     * default of 1000 applies when it is built without one.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int po);
    }

    public void setOnBannerItemClickListener(BannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    /**
     * Resource id taken from the defaultImage attribute, or 0 when the attribute is absent.
     */
    private int defaultImage;
}
