/*
 * Wraps the pay SDK input's touch handling to detect a touch event that empties the text, and
 * reports it to an optional listener.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pay SDK's clearable input, plus a listener told when a tap on the clear icon empties the
 * text.
 */
public class EditTextWithDelete extends com.ralvafen.paysdk.view.EditTextWithDelete {

    public interface OnDeleteListener {
        void onDelete();
    }

    private OnDeleteListener onDeleteListener;

    public EditTextWithDelete(Context context) {
        super(context);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Text length is sampled before and after the superclass handles the event. Only a change
        // from some text to none calls onDelete, so typing or touching an empty field does not.
        boolean hadText = length() > 0;
        boolean handled = super.onTouchEvent(event);
        if (hadText && length() == 0 && onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
        return handled;
    }
}
