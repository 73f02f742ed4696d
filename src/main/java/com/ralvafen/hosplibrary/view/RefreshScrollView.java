/*
 * Wraps caller content in a vertical column under a text header of zero height, then drives that
 * header from touch events. A downward drag that begins with the view scrolled to the top grows
 * the header. Releasing at or past the threshold pins the header, sets refreshing and calls the
 * listener once. Until setupContainer and a listener are both in place, and while refreshing,
 * touches get plain ScrollView handling. stopRefresh must be called before pulling works again.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 可下拉刷新的 ScrollView：setupContainer 放入内容，在顶部下拉到一定距离松手即回调 onRefresh，
 * 刷新结束调 stopRefresh 收起刷新头。
 */
public class RefreshScrollView extends ScrollView {

    public interface OnRefreshScrollViewListener {
        void onRefresh();
    }

    /**
     * Both the release threshold and the pinned header height, in dp; setupContainer converts it
     * to pixels.
     */
    private static final int HEADER_HEIGHT_DP = 50;

    private TextView header;
    private OnRefreshScrollViewListener listener;
    private boolean refreshing;
    /**
     * Y of the touch where the pull began, or -1 while the current gesture is not a pull.
     */
    private float startY = -1;
    /**
     * Pixel threshold; it stays 0 until setupContainer runs.
     */
    private int headerHeight;

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放入内容视图（上方加一个刷新头）
     */
    public void setupContainer(Context context, View content) {
        // For example, at density 3 this gives 150 px.
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        container.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        container.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // ScrollView accepts a single direct child, so any earlier child is dropped before the new
        // column is added.
        removeAllViews();
        addView(container);
    }

    public void setOnRefreshScrollViewListener(OnRefreshScrollViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeader("", 0);
    }

    private void setHeader(String text, int height) {
        // There is nothing to resize before setupContainer has built the header.
        if (header == null) {
            return;
        }
        header.setText(text);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || listener == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can start only if the content is at its top when the finger goes down.
                startY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that scrolled the content back up to the top starts pulling from the
                // point where it reached the top.
                if (startY < 0 && getScrollY() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0) {
                    // The header grows by half the finger travel. At density 3 a 320 px drag gives
                    // pull 160, which is past the 150 px threshold, so the release text shows and
                    // the header is 160 px tall, capped at 300.
                    int pull = (int) ((ev.getY() - startY) / 2);
                    if (pull > 0) {
                        setHeader(pull >= headerHeight ? "松开刷新" : "下拉刷新", Math.min(pull, headerHeight * 2));
                        // Consuming the move keeps the ScrollView from scrolling while the header
                        // grows.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL is handled like a release, so a cancelled pull past the threshold also
            // starts a refresh.
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0) {
                    int pull = (int) ((ev.getY() - startY) / 2);
                    // This is reset before the threshold check, so the next gesture starts clean
                    // whichever branch runs.
                    startY = -1;
                    if (pull >= headerHeight) {
                        refreshing = true;
                        setHeader("正在刷新...", headerHeight);
                        // The header stays at full height, and further touches bypass this logic
                        // until stopRefresh clears refreshing.
                        listener.onRefresh();
                        return true;
                    }
                    // Short pulls snap the header back to zero height.
                    setHeader("", 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
