/*
 * Custom view that draws five rows of a WheelAdapter centred on currentItem, with two lines
 * framing the middle row and an optional label after its text. Vertical drags add to scrollOffset;
 * each half item height crossed moves currentItem by one through setCurrentItem, which wraps in
 * cyclic mode, stops at the ends otherwise and tells every changing listener. Releasing the finger
 * resets the offset, so the wheel snaps to the current row without animation. All sizes derive
 * from TEXT_SIZE, so it has to be set before layout.
 */
package com.valrevan.ebao.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮: shows the items of a WheelAdapter around the current one; dragging up or down moves the
 * current item (wrapping round when cyclic) and tells the changing listeners.
 */
public class WheelView extends View {

	/** Text size of the items in pixels; WheelDatePicker sizes it from the screen height. */
	public int TEXT_SIZE = 36;

	/**
	 * Odd so that one row sits in the middle: the draw loop runs offsets -2 to 2.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	/**
	 * Kept within 0 to count-1 once an adapter with items is set; setAdapter pulls it back when
	 * the new adapter is shorter.
	 */
	private int currentItem = 0;
	private boolean isCyclic = false;
	private String label;

	/**
	 * Listeners are never removed, and one added twice is called twice.
	 */
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	private float lastTouchY;
	/**
	 * Pixels dragged since the last step, positive downward; reset to 0 on release.
	 */
	private float scrollOffset;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.GRAY);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Shrinking the adapter moves currentItem to the last item without notifying listeners,
		// e.g. 31 items down to 28 moves item 30 to 27; an empty adapter leaves it at 0.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setLabel(String newLabel) {
		label = newLabel;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// The double modulo keeps negatives in range: with 12 items, -1 gives ((-1 % 12) +
				// 12) % 12 = 11 and 12 gives 0.
				index = ((index % count) + count) % count;
			} else {
				// Out-of-range indexes on a non-cyclic wheel are ignored rather than clamped.
				return;
			}
		}
		// Listeners hear only real changes, with the old and the new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		// Integer math: 36 gives 54 pixels, and an odd size rounds down, e.g. 25 gives 37.
		return TEXT_SIZE * 3 / 2;
	}

	private String getItemText(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		// Non-cyclic rows beyond either end get null and are left blank in onDraw.
		if ((index < 0 || index >= count) && !isCyclic) {
			return null;
		}
		return adapter.getItem(((index % count) + count) % count);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter != null ? Math.max(adapter.getMaximumLength(), 1) : 1;
		int labelLength = label != null ? label.length() : 0;
		// Room for the widest item, the label and one spare character, each counted as TEXT_SIZE
		// wide: 4 characters and a one-character label give 6 × 36 = 216 pixels, and the height is
		// 54 × 5 = 270.
		int width = (maxLength + labelLength + 1) * TEXT_SIZE;
		int height = getItemHeight() * VISIBLE_ITEMS;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		itemPaint.setTextSize(TEXT_SIZE);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text = text + label;
			}
			itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// TEXT_SIZE / 3 pushes the baseline down so the text sits roughly centred in its row;
			// scrollOffset moves all rows with the finger.
			float y = centerY + i * itemHeight + scrollOffset + TEXT_SIZE / 3f;
			canvas.drawText(text, getWidth() / 2f, y, itemPaint);
		}
		// The two lines bound the middle row's band, one item height tall around centerY.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// Consuming the event even without an adapter keeps the rest of the gesture coming
			// here, where it is ignored.
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				scrollOffset += event.getY() - lastTouchY;
				lastTouchY = event.getY();
				int itemHeight = getItemHeight();
				// Dragging down shows earlier items; each item height moved is one step.
				while (scrollOffset > itemHeight / 2f && (isCyclic || currentItem > 0)) {
					// Example: with an item height of 54, a 30-pixel drag down passes 27, steps to
					// the previous item and leaves the offset at -24.
					scrollOffset -= itemHeight;
					setCurrentItem(currentItem - 1);
				}
				// When not cyclic these conditions stop stepping at the first and last item; the
				// offset then keeps growing, so the rows follow the finger past the end until
				// release.
				while (scrollOffset < -itemHeight / 2f && (isCyclic || currentItem < adapter.getItemsCount() - 1)) {
					scrollOffset += itemHeight;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// No fling or settle step: the offset just returns to 0, leaving currentItem as
				// the chosen row.
				scrollOffset = 0;
				invalidate();
				break;
		}
		// Returning true claims the whole gesture from its DOWN event, so MOVE and UP events keep
		// arriving here.
		return true;
	}
}
