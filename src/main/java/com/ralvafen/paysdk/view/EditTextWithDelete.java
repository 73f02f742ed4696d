/*
 * An EditText that shows its right-hand compound drawable as a clear button only while it has text
 * and is enabled, and empties the field when that drawable is tapped. The drawable is captured
 * once into imgEnable and is then added or removed on each text change and focus change. An
 * optional regular expression and replacement, set together, rewrite each edit as it is typed.
 */
package com.ralvafen.paysdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ralvafen.paysdk.gridpasswordview.Util;

import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class EditTextWithDelete extends EditText {
    private Drawable imgEnable;
    private Context context;
    private String regEx;
    private String replaceStr;

    public EditTextWithDelete(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so the clear icon is whatever drawableRight was set
        // before init runs, such as from XML.
        imgEnable = getCompoundDrawables()[2];

        this.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable arg0) {
                if (regEx != null && replaceStr != null) {
                    String content = arg0.toString();
                    if (content.length() > 0) {
                        // For example, regEx "\s" with an empty replaceStr turns "12 34" into
                        // "1234"; the result is also trimmed.
                        String replaced = Pattern.compile(regEx).matcher(content).replaceAll(replaceStr).trim();
                        // Calling setText fires this watcher again, and the equality check ends
                        // the second pass once the text is stable. The cursor is then moved to the
                        // end.
                        if (!content.equals(replaced)) {
                            setText(replaced);
                            setSelection(replaced.length());
                        }
                    }
                }
                setDrawable();
            }
        });

        setDrawable();
    }


    //设置清除图标显示与隐藏，调用setCompoundDrawables为EditText绘制上去
    private void setDrawable() {
        if (length() < 1 || !isEnabled())
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        else
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], imgEnable, getCompoundDrawables()[3]);
        setCompoundDrawablePadding(Util.dp2px(context,10));
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Captures the clear icon only if none was found at construction, which covers drawables
        // set later by resource id. setDrawable uses the Drawable overload, so this does not
        // recurse.
        if (imgEnable == null) {
            imgEnable = getCompoundDrawables()[2];
            setDrawable();
        }
    }

    /**
     * 当手指抬起的位置在EditText的X轴坐标大于EditText的宽度-删除按钮的宽度-EditText隐藏的宽度时
     * 且X轴坐标小于EditText的宽度-EditText隐藏的宽度 且Y轴坐标大于EditText的竖直距离-删除按钮的高距离
     * 且Y轴坐标小于EditText的竖直距离+删除按钮的高度时，判断用户想删除内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imgEnable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getX();
            // The x test spans from the right drawable's left edge to the inner edge of the right
            // padding.
            boolean isInnerWidth = eventX > (getWidth() - getTotalPaddingRight())
                    && (eventX < (getWidth() - getPaddingRight()));

            Rect rect = imgEnable.getBounds();
            int height = rect.height();
            int eventY = (int) event.getY();
            // The icon is taken as vertically centred. With a view height of 100 and an icon 40
            // tall, distance is 30 and y must fall between 30 and 70.
            int distance = (getHeight() - height) / 2;
            boolean isInnerHeight = eventY > distance && eventY < (distance + height);
            if (isInnerWidth && isInnerHeight) {
                this.setText("");
            }
        }
        // The event is still passed on, so normal cursor and focus handling runs.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * 当EditText竖直方向成为焦点时，如果content不为空，显示清除图标；当EditText失去竖直方向焦点时，隐藏清除图标
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setDrawable();
        } else {
            // Losing focus drops the top, right and bottom drawables and keeps only the left. On
            // refocus, setDrawable restores the clear icon but reads top and bottom from the
            // now-empty slots.
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    null, null, null);
        }
    }

    /**
     * Filtering runs only when both regEx and replaceStr are non-null, and it takes effect from
     * the next text change.
     */
    public void setRegEx(String regEx){
        this.regEx = regEx;
    }

    public void setReplaceStr(String replaceStr){
        this.replaceStr = replaceStr;
    }

}
