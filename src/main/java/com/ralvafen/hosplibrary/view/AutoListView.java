/*
 * Extends ListView with pull-to-refresh and load-more at the bottom. Both features use two text
 * rows that are added once as a non-selectable header and footer. onTouchEvent grows the header
 * while the list is at its top and calls OnRefreshListener when the finger is released past
 * headerHeight. Scroll-idle events call tryLoad, which calls OnLoadListener once the last row
 * shows. The flags refreshing, loading and loadFull are shared between these paths. Callers must
 * answer each callback with onRefreshComplete or onLoadComplete, and report each page's size
 * through setResultSize so the view knows whether more pages remain.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部自动加载更多的 ListView。
 * 顶部有一个刷新头（位置 0，不可点击），底部有一个加载脚。
 * 每次返回的条数（setResultSize）小于每页条数（setPageSize，默认 10）时，认为已全部加载。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Height in dp of the header and footer rows when shown. init converts it once to pixels in
     * headerHeight, which is also the pull distance that triggers a refresh.
     */
    private static final int HEADER_HEIGHT_DP = 50;

    private TextView header;
    private TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    /**
     * Caller's scroll listener. The view stays registered as the real scroll listener and forwards
     * both callbacks here.
     */
    private OnScrollListener extraScrollListener;

    private int pageSize = 10;
    private boolean loading;
    private boolean refreshing;
    private boolean loadFull;

    /**
     * Y where the current pull began, or -1 when the gesture is not being tracked as a pull.
     */
    private float startY = -1;
    private int headerHeight;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // At density 2.0, 50 dp gives headerHeight 100 px.
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        // Both rows start at height 0, so nothing shows until a pull or a page result sets a
        // height.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addFooterView(footer, null, false);

        // Uses super because setOnScrollListener is overridden here to store the caller's listener
        // instead.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        extraScrollListener = l;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 本次返回的条数：决定是否还有下一页以及加载脚的文字
     */
    public void setResultSize(int resultSize) {
        // Zero results hide the footer and stop paging. Fewer than pageSize, e.g. 7 with page size
        // 10, show the all-loaded text and also stop. A full page keeps paging on.
        if (resultSize == 0) {
            loadFull = true;
            setFooter("", 0);
        } else if (resultSize < pageSize) {
            loadFull = true;
            setFooter("已加载全部", headerHeight);
        } else {
            loadFull = false;
            setFooter("上拉加载更多", headerHeight);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeader("", 0);
    }

    public void onLoadComplete() {
        loading = false;
        // After a short final page, setResultSize has already set the footer text, so it is left
        // as is.
        if (!loadFull) {
            setFooter("上拉加载更多", headerHeight);
        }
    }

    private void setHeader(String text, int height) {
        setRow(header, text, height);
    }

    private void setFooter(String text, int height) {
        setRow(footer, text, height);
    }

    /** Changes the height in place: new LayoutParams would lose the list's header/footer view type. */
    private static void setRow(TextView row, String text, int height) {
        row.setText(text);
        android.view.ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = height;
        row.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the touch begins with position 0 visible; otherwise
                // -1 marks the gesture as not tracked.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-list can still become a pull once scrolling brings
                // position 0 into view.
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && !refreshing && onRefreshListener != null) {
                    // The header grows at half the finger distance. A 240 px drag gives pull 120;
                    // with headerHeight 100 that shows the release text at height 120, and the
                    // height is capped at 200.
                    int pull = (int) ((ev.getY() - startY) / 2);
                    if (pull > 0) {
                        setHeader(pull >= headerHeight ? "松开刷新" : "下拉刷新", Math.min(pull, headerHeight * 2));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0 && !refreshing && onRefreshListener != null) {
                    int pull = (int) ((ev.getY() - startY) / 2);
                    // Releasing past headerHeight starts a refresh; any shorter pull collapses the
                    // header again.
                    if (pull >= headerHeight) {
                        refresh();
                    } else {
                        setHeader("", 0);
                    }
                }
                startY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on, so normal list scrolling still happens during a pull.
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        // Set before the callback so that further pulls and load attempts are blocked until
        // onRefreshComplete.
        refreshing = true;
        setHeader("正在刷新...", headerHeight);
        onRefreshListener.onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is checked only when scrolling stops, not on every onScroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            tryLoad();
        }
        if (extraScrollListener != null) {
            extraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (extraScrollListener != null) {
            extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 加载脚露出、没有在加载、还有下一页时，开始加载下一页
     */
    private void tryLoad() {
        if (onLoadListener == null || loading || loadFull || refreshing) {
            return;
        }
        // getAdapter counts the header and footer rows, so count - 1 is the footer's position.
        // Loading starts only once the footer is on screen.
        if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            loading = true;
            setFooter("正在加载...", headerHeight);
            onLoadListener.onLoad();
        }
    }
}
