/*
 * An EditText for bank card numbers that regroups the digits into blocks of four separated by
 * spaces as they are typed. Once 16 or more digits pass a Luhn check, it looks up the bank name
 * through BinBankLookup and reports it to a BankNameListener. A right-side compound drawable from
 * the layout acts as a clear button: a text watcher shows it only while there is text, and a tap
 * on it empties the field. Reformatting calls setText from inside onTextChanged, so each reformat
 * re-enters that method with the spaced text, which then takes the lookup branch.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Description: 自定义银行卡号的编辑框，功能有：输入框中的文字为银行卡号，每 4 位数加一个空格;<br/>
 * 输入满 16 位后判断输入的卡号是否为银行卡（Luhn 校验）;<br/>
 * 是银行卡时通过 {@link BankNameListener} 返回银行名称，不是时通知监听器; <br/>
 * 清空图标的点击事件以及获取焦点时图标的显示处理.
 * <p>
 *     <strong>使用：</strong>
 *     <ol>
 *         <li>取得银行卡名称请实现 {@link #setBankNameListener(BankNameListener)}</li>
 *     </ol>
 * </p>
 */
public class BandCardEditText extends EditText {
    /**
     * Read only when a lookup finishes, so it can be set or replaced at any time; while it is
     * null, results are dropped.
     */
    private BankNameListener mBankNameListener; // 银行卡名称监听
    /**
     * Passed to BinBankLookup, which uses it to open the asset file.
     */
    private final Context mContext;
    private Context context;
    private Drawable imgEnable;
    private DeleteListener onDeleteListener;

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Runs after super, so the right drawable declared in XML already exists and can be
        // captured.
        initDrawable();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initDrawable();
    }

    public BandCardEditText(Context context) {
        super(context);
        this.mContext = context;
        initDrawable();
    }

    /**
     * Restores focusability after a clear, undoing the setFocusable(false) that onTextChanged
     * applies to overlong text.
     */
    private void init() {
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 判断输入的银行卡位数是否为14-21位
     *
     * @return
     */
    public boolean checkTextRight() {
        // Counts digits only, so "1234 5678 9012 34" has 14 digits and passes; both bounds are
        // inclusive.
        String num = getTextWithoutSpace();
        return 14 <= num.length() && num.length() <= 21;
    }

    /**
     * 获取输入的数字，没有空格
     *
     * @return
     */
    private String getTextWithoutSpace() {
        String text = super.getText().toString();
        return text.replace(" ", "");
    }


    /**
     * 文字长度在 5-25 之间时格式化卡号；卡号满 16 位后判断输入的卡是否为银行卡，并开启银行卡名称监听
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        String textStr = text.toString();
        // Text of four characters or fewer is left alone, since no space is due until the fifth
        // digit.
        if (!textStr.isEmpty() && textStr.length() > 4) {
            // Below 26 characters the text is either reformatted or checked. At 26 or more the
            // field is made unfocusable until the clear icon is tapped; 21 digits, for example,
            // format as five groups of four, each followed by a space, plus one more digit, which
            // is 26 characters.
            if (textStr.length() < 26) {
                // Accepts one to five groups of at least four digits, each followed by whitespace,
                // then one to four trailing digits. Any other shape, such as "12345" or text left
                // after a deletion, is rebuilt by formatCardNum, whose setText calls back into
                // this method with text that now matches.
                if (!textStr.matches("^(\\d{4,}\\s){1,5}(\\d{1,4}){1}$")) {    // 操作新输入文字
                    formatCardNum(text);
                } else {
                    int bankNumLen = getBankNum().length();
                    // For example, "6222 0000 0000 0001" has 16 digits and is checked. Every later
                    // change that keeps the pattern checks and reports again.
                    if (bankNumLen >= 16) {   // 卡号满 16 位时判断是什么银行
                        boolean isBC = isBankCard();
                        if (isBC) {
                            char[] bankNumPrefix = getBankNum().toCharArray();
                            // The lookup reads only the first six characters; having 16 or more
                            // digits guarantees they exist.
                            String bankName = BinBankLookup.getBankName(mContext,
                                    bankNumPrefix);
                            if (mBankNameListener != null) {
                                mBankNameListener.onBankNameFound(bankName);
                            }
                        } else {
                            // 不是银行卡
                            if (mBankNameListener != null) {
                                mBankNameListener.onNotBankCard();
                            }
                        }
                    }
                }
            } else {
                // 不允许自由输入
                setFocusable(false);
            }

        }
    }

    /**
     * 格式化银行卡号
     *
     * @param s
     */
    private void formatCardNum(CharSequence s) {
        // Removes every space, then adds one after the 4th, 8th, 12th, 16th and 20th digit unless
        // that digit is last. For example, "12345" becomes "1234 5" and 16 digits become "1234
        // 5678 9012 3456"; digits past the 20th get no further spaces.
        String nonSpaceStr = s.toString().trim().replace(" ", "");
        int length = nonSpaceStr.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(nonSpaceStr.charAt(i));
            if ((i == 3 || i == 7 || i == 11 || i == 15 || i == 19) && i != length - 1) {
                sb.append(" ");
            }
        }
        // setText moves the cursor, so it is put after the last character; an edit made in the
        // middle therefore also ends with the cursor at the end.
        int shouldSetCursorPosition = sb.length();
        setText(sb.toString());
        setSelection(shouldSetCursorPosition);
    }

    /**
     * 取得卡号，没有空格
     *
     * @return
     */
    private String getBankNum() {
        String feedbackResult = getText().toString().trim();
        feedbackResult = feedbackResult.replaceAll(" ", "");
        return feedbackResult;
    }

    /**
     * 判断卡号是否为银行卡
     *
     * @return
     */
    private boolean isBankCard() {
        String feedbackResult = getBankNum();
        return getBankCardCheckCode(feedbackResult);
    }

    /**
     * 校验银行卡卡号（Luhn 算法，从最后一位开始，偶数位乘 2）
     */
    private boolean getBankCardCheckCode(String bankCard) {
        boolean isValid = true;
        char[] chs = bankCard.toCharArray();
        int[] digits = new int[chs.length];
        for (int i = 0; i < chs.length; i++) {
            // parseInt throws NumberFormatException on any character that is not a digit.
            digits[i] = Integer.parseInt(String.valueOf(chs[i]));
        }
        // Walks leftwards from the last digit with position starting at 1. Odd positions add the
        // digit; even positions add twice the digit, minus 9 when that exceeds 9. The number
        // passes when the sum is a multiple of 10, e.g. "18": 8 + 1*2 = 10 passes, while "19": 9 +
        // 2 = 11 fails.
        int index = digits.length - 1;
        int position = 1;
        int luhmSum = 0;
        while (position <= digits.length) {
            if (position % 2 == 0) {
                if (digits[index] * 2 > 9) {
                    luhmSum += digits[index] * 2 - 9;
                } else {
                    luhmSum += digits[index] * 2;
                }
            } else if (position % 2 == 1) {
                luhmSum += digits[index];
            }
            position++;
            index--;
        }
        return luhmSum % 10 != 0 ? false : isValid;
    }


    /**
     * 设置银行卡名称监听器
     *
     * @param listener
     */
    public void setBankNameListener(BankNameListener listener) {
        this.mBankNameListener = listener;
    }

    /**
     * 编辑框的监听器，判断文字的改变
     */
    private void initDrawable() {
        // Index 2 is the right drawable; capturing it once lets setDrawable remove it and put it
        // back later.
        imgEnable = getCompoundDrawables()[2];
        this.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable en) {
                // Runs after every edit, including the ones formatCardNum makes, so the icon
                // follows whether the field is empty.
                setDrawable();
            }
        });
        this.setDrawable();
    }

    /**
     * 设置提示图片
     */
    private void setDrawable() {
        // Keeps the current left, top and bottom drawables and swaps only the right one.
        if (length() == 0)
            this.setCompoundDrawablesWithIntrinsicBounds(
                    this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], null,
                    this.getCompoundDrawables()[3]);
        else
            this.setCompoundDrawablesWithIntrinsicBounds(
                    this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], imgEnable,
                    this.getCompoundDrawables()[3]);
    }

    /**
     * 输入框的触摸监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //表示清空
        if (imgEnable != null && event.getAction() == MotionEvent.ACTION_UP) {

            // The icon counts as hit when x lies between the start of the right padding area,
            // which includes the drawable, and the inner edge of the plain padding. It also needs
            // y inside a band as tall as the drawable's bounds and centred vertically; e.g. a
            // 100-pixel-high view with a 40-pixel drawable accepts y from 31 to 69.
            int x = (int) event.getX();
            boolean isInnerWidth = (x > (this.getWidth() - this
                    .getTotalPaddingRight()))
                    && (x < (this.getWidth() - this.getPaddingRight()));

            int IMG_WIDTH = imgEnable.getBounds().height();
            int y = (int) event.getY();
            int imglength = (this.getHeight() - IMG_WIDTH) / 2;
            boolean isInnerHeight = (y > imglength)
                    && (y < imglength + IMG_WIDTH);
            boolean isClean = (isInnerWidth && isInnerHeight);
            if (isClean) {
                // Clearing triggers the text watcher, which hides the icon; init() then makes the
                // field focusable again.
                setText("");
                init();
                if (onDeleteListener != null)
                    onDeleteListener.onDelete();
            }
        }
        // The event still reaches EditText, so normal cursor and focus handling run.
        return super.onTouchEvent(event);
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Losing focus clears all four compound drawables, not just the icon. Gaining focus lets
        // setDrawable restore the icon alongside whatever left, top and bottom drawables are still
        // set.
        if (focused)
            setDrawable();
        else
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }



    /**
     * 监听银行卡名称
     */
    public interface BankNameListener {
        /**
         * 输入的不是银行卡
         */
        void onNotBankCard();

        /**
         * 通过卡号找到银行名称
         *
         * @param bankName
         */
        void onBankNameFound(String bankName);
    }

    /**
     * 删除按键事件的监听
     */
    public interface DeleteListener {
        void onDelete();
    }
}
