/*
 * Adds a rubber-band effect to a ScrollView: while the content sits at its top or bottom limit,
 * dragging moves the child by a third of the finger travel. On release an animation slides it back
 * to the saved layout. normal holds the child's resting bounds and is empty whenever the child is
 * not displaced. animationFinish makes touch handling pause while the slide-back runs.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class SpringScrollView extends ScrollView {
	private View inner;// 孩子View

	private float y;// 点击时y坐标

	private Rect normal = new Rect();// 矩形(这里只是个形式,只是用于判断是否需要动画.)

	private boolean animationFinish = true;// 动画是否结束.

	public SpringScrollView(Context context) {
		super(context);
	}

	public SpringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// Only the first child is moved; with no child, inner stays null and touches pass
			// straight to ScrollView.
			inner = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner != null) {
			commOnTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 点击事件
	 * 
	 * @param ev
	 */
	public void commOnTouchEvent(MotionEvent ev) {
		if (animationFinish) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 0 marks the start of a new drag, so the next MOVE measures from its own
				// position.
				y = 0f;
				if (isNeedAnimation()) {
					animation();
				}
				break;

			case MotionEvent.ACTION_MOVE:

				// 第一次按下时y和滑动后的y不能一样
				float preY = y == 0 ? ev.getY() : y;
				// 按下移动时y值
				float nowY = ev.getY();
				// 滑动的距离
				int deltaY = (int) (preY - nowY);

				y = nowY;

				if (isNeedMove()) {
					// The bounds are saved only on the first displaced move, so later moves never
					// overwrite the resting position.
					if (normal.isEmpty()) {
						// 保存正常的布局位置
						normal.set(inner.getLeft(), inner.getTop(),
								inner.getRight(), inner.getBottom());
					}

					// 移动布局
					int top = inner.getTop() - deltaY / 3;
					int left = inner.getLeft();
					int bottom = inner.getBottom() - deltaY / 3;
					int right = inner.getRight();

					inner.layout(left, top, right, bottom);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * ScrollView恢复动画
	 */
	public void animation() {
		// Animates from the current offset back to the saved top; this only shows the move
		// visually until onAnimationEnd re-lays out the child.
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, normal.top
				- inner.getTop());
		ta.setDuration(200);
		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animationFinish = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				inner.clearAnimation();

				inner.layout(normal.left, normal.top, normal.right,
						normal.bottom);
				// Emptying the rect marks the child as back in place, so isNeedAnimation returns
				// false until the next overscroll.
				normal.setEmpty();
				animationFinish = true;
			}
		});
		inner.startAnimation(ta);

	}

	/**
	 * 是否需要动画
	 * 
	 * @return
	 */
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	/**
	 * 是否需要移动布局 inner.getMeasuredHeight():获取的是控件的总高度
	 * 
	 * getHeight()：获取的是ScrollView的高度
	 * 
	 * @return
	 */
	public boolean isNeedMove() {
		// When the content is shorter than the view, offset is negative and only scrollY == 0 can
		// match.
		int offset = inner.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		// 0是顶部，后面那个是底部
		return scrollY == 0 || scrollY == offset;
	}
}
