/*
 * Sets text in which every occurrence of a given substring gets its own colour and pixel size,
 * applied as spans on a SpannableString.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可把文字中指定的一段设为别的颜色和字号的 TextView
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param text  全部文字
     * @param part  要突出的那段文字（出现的每一处）
     * @param color 那段文字的颜色
     * @param size  那段文字的字号(px)
     */
    public void setSpecifiedTextsColorAndSize(String text, String part, int color, int size) {
        SpannableString span = new SpannableString(text);
        // A null or empty part sets plain text with no spans. The length check also keeps an empty
        // part from matching at the same index again and again.
        if (part != null && part.length() > 0) {
            int start = text.indexOf(part);
            while (start >= 0) {
                int end = start + part.length();
                span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching on from end means matches never overlap: in "aaa" with part "aa", only
                // index 0 is marked.
                start = text.indexOf(part, end);
            }
        }
        setText(span);
    }
}
