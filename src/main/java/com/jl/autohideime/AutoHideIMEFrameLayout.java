/*
 * Runs on every touch-down before any child sees it. If an EditText inside this layout has focus
 * and the touch lands outside that EditText's visible rectangle, it hides the soft keyboard and
 * clears the focus. The event is always passed on afterwards, so the touched child still receives
 * its press.
 */
package com.jl.autohideime;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Wrapper that hides the soft keyboard when the user touches down outside the focused EditText.
 */
public class AutoHideIMEFrameLayout extends FrameLayout {

    public AutoHideIMEFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText && !isTouchInside(focused, ev)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                // Dropping focus means later touch-downs find no focused EditText, so they do not
                // ask to hide the keyboard again.
                focused.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isTouchInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The touch's raw coordinates are compared with the view's globally visible rectangle.
        // Rect.contains excludes the right and bottom edges, so a touch on those pixels counts as
        // outside.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
