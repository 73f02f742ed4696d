/*
 * Extends AutoListView and draws a copy of the current section's header row over the top of the
 * list. After the children are drawn, dispatchDraw finds the nearest pinned-type row at or above
 * the first visible item, gets its view from the adapter, and draws it at the top. The copy is
 * pushed up as the next section header arrives. The view and its position are cached, and the
 * cache is cleared when the adapter is replaced or reports a data change.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 分组标题吸顶的 AutoListView：适配器中 isItemViewTypePinned 为真的行是分组标题，
 * 向上滚动时当前分组的标题停在列表顶部。
 */
public class PinnedSectionListView extends AutoListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Kept as passed in, before ListView wraps it with the header and footer rows, so its
     * positions exclude the AutoListView header.
     */
    private ListAdapter sectionAdapter;
    private View pinnedView;
    /**
     * Adapter position of the section whose view is cached in pinnedView; -1 forces a fresh
     * getView on the next draw.
     */
    private int pinnedPosition = -1;
    private boolean shadowVisible = true;
    private final Paint shadowPaint = new Paint();
    /**
     * Clearing pinnedPosition makes the next draw rebind pinnedView to the changed data.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        shadowPaint.setColor(Color.parseColor("#33000000"));
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter can
        // reset the cache.
        if (sectionAdapter != null) {
            sectionAdapter.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        sectionAdapter = adapter;
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinned(int adapterPosition) {
        // A plain adapter has no pinned rows, so nothing is pinned.
        if (!(sectionAdapter instanceof PinnedSectionListAdapter)) {
            return false;
        }
        return ((PinnedSectionListAdapter) sectionAdapter)
                .isItemViewTypePinned(sectionAdapter.getItemViewType(adapterPosition));
    }

    /**
     * 顶部第一行所属分组的标题位置（适配器位置），没有则为 -1
     */
    private int findSection(int adapterPosition) {
        // Walks back from the first visible item: with first 7 and section headers at 0 and 5 it
        // returns 5. The start is capped at the last adapter index.
        for (int i = Math.min(adapterPosition, sectionAdapter.getCount() - 1); i >= 0; i--) {
            if (isPinned(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionAdapter == null || getChildCount() == 0) {
            return;
        }
        // Subtracting the AutoListView header turns first into an adapter position; a negative
        // value while the refresh header is on screen means nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0) {
            return;
        }
        int section = findSection(first);
        // Nothing is pinned when no section lies above, or when the section header is itself the
        // top row and still fully in view.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
            return;
        }
        // getView runs only when the section changes, and reuses the previous view as the convert
        // view.
        if (pinnedView == null || pinnedPosition != section) {
            pinnedView = sectionAdapter.getView(section, pinnedView, this);
            pinnedPosition = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The pinned view is not a child, so it is measured and laid out here to the list's inner
        // width and its natural height.
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());

        // 下一个分组标题顶上来时，把吸顶标题推上去
        int offset = 0;
        int next = first + 1;
        if (next < sectionAdapter.getCount() && isPinned(next) && getChildCount() > 1) {
            // With a 60 px pinned header and the next header's top at 40, offset is -20, so the
            // pinned header slides up by the overlap.
            int nextTop = getChildAt(1).getTop();
            if (nextTop < pinnedView.getMeasuredHeight()) {
                offset = nextTop - pinnedView.getMeasuredHeight();
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            // A 4 px translucent strip drawn just below the pinned header.
            canvas.drawRect(0, pinnedView.getMeasuredHeight(), width, pinnedView.getMeasuredHeight() + 4, shadowPaint);
        }
        canvas.restore();
    }
}
