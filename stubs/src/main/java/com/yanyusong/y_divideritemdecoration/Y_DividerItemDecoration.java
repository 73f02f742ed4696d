/* Stand-in for Y_DividerItemDecoration (com.yanyusong, jcenter only): leaves room for and paints the side lines that getDivider gives for each item position. */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(SideLine line) {
        return line != null && line.isHave ? Math.max(1, (int) (line.widthDp * density + 0.5f)) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = getDivider(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        if (d == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(d.leftSideLine), px(d.topSideLine), px(d.rightSideLine), px(d.bottomSideLine));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider d = getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
            if (d == null) {
                continue;
            }
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            draw(c, d.leftSideLine, l - px(d.leftSideLine), t, l, b);
            draw(c, d.topSideLine, l, t - px(d.topSideLine), r, t);
            draw(c, d.rightSideLine, r, t, r + px(d.rightSideLine), b);
            draw(c, d.bottomSideLine, l, b, r, b + px(d.bottomSideLine));
        }
    }

    /**
     * startPaddingDp and endPaddingDp are never applied, so each line spans the whole item edge,
     * unlike the library, which insets the line by those paddings.
     */
    private void draw(Canvas c, SideLine line, int left, int top, int right, int bottom) {
        if (line == null || !line.isHave) {
            return;
        }
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
