/*
 * Drives a KeyboardView used for password entry. The constructor loads the "symbols" layout
 * through MResource, shuffles its keys, attaches it and registers a listener. Key presses then
 * flow to the KeyboardPasswordView: delete calls onDelete, cancel hides the keyboard, shift, mode
 * change and two fixed codes are ignored, and any other code is appended as a character.
 * showKeyboard and hideKeyboard only toggle the view's visibility.
 */
package com.ralvafen.paysdk.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import com.ralvafen.paysdk.support.MResource;

import java.util.List;

public class KeyboardUtil {
    private Keyboard symbolKeyboard;//数字键盘
    private KeyboardView keyboardView;
    private Activity act;
    private Context ctx;
    public boolean isnun = false;// 是否数字键盘
    public boolean isupper = false;// 是否大写

    private KeyboardPasswordView passwordView;

    public KeyboardUtil(Context ctx, KeyboardView keyBoardView, KeyboardPasswordView kpv) {
        this.ctx = ctx;
        this.passwordView = kpv;
        MResource mres = MResource.init(ctx);
        symbolKeyboard = new Keyboard(ctx, mres.xml("symbols"));
        keyboardView = keyBoardView;
        // Shuffling happens before setKeyboard, so the first layout the user sees is already
        // shuffled.
        randomKey(symbolKeyboard);
        keyboardView.setKeyboard(symbolKeyboard);
        keyboardView.setEnabled(true);
        // No key preview popup appears while a key is pressed.
        keyboardView.setPreviewEnabled(false);

        keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {// 取消
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
                passwordView.onDelete();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT
                    || primaryCode == Keyboard.KEYCODE_MODE_CHANGE// 忽略
                    || primaryCode == 57419 || primaryCode == 57421) {
                // 功能键不输入
            } else {
                // 输入键盘值
                passwordView.append(Character.toString((char) primaryCode));
            }
        }

    };

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // A view that is already VISIBLE is left untouched.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        // INVISIBLE rather than GONE, so the hidden keyboard keeps its layout space; showKeyboard
        // accepts either state.
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when the lower-cased string occurs as a substring of the alphabet: "B" and "ab" match,
     * "ba" does not, and the empty string matches because indexOf returns 0 for it.
     */
    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        if (wordstr.indexOf(str.toLowerCase()) > -1) {
            return true;
        }
        return false;
    }

    /**
     * Runs as many random swap attempts as there are keys. Each attempt swaps the primary code,
     * label and icon of two keys picked with Math.random, while the keys' positions and sizes stay
     * put. An attempt is skipped when either key is delete or mode change, so those keys never
     * move, and picking the same key twice changes nothing. With cnt 10, a Math.random value of
     * 0.73 gives index 7.
     */
    public void randomKey(Keyboard keyboard) {
        List<Keyboard.Key> keylist = keyboard.getKeys();
        int cnt = keylist.size();

        for (int i = 0; i < cnt; i++) {
            int index1 = (int) (Math.random() * cnt);
            int index2 = (int) (Math.random() * cnt);

            Keyboard.Key key1 = keylist.get(index1);
            // Only codes[0] is swapped; any further codes in the array stay with their key.
            int kcode = key1.codes[0];
            if (kcode == Keyboard.KEYCODE_DELETE
                    || kcode == Keyboard.KEYCODE_MODE_CHANGE) {// 如果是回退与切换功能键，就跳过
                continue;
            }
            CharSequence label = key1.label;
            Drawable icon = key1.icon;

            Keyboard.Key key2 = keylist.get(index2);
            int kcode2 = key2.codes[0];

            if (kcode2 == Keyboard.KEYCODE_DELETE
                    || kcode2 == Keyboard.KEYCODE_MODE_CHANGE) {// 如果是回退与切换功能键，就跳过
                continue;
            }

            key1.codes[0] = key2.codes[0];
            key1.label = key2.label;
            key1.icon = key2.icon;

            key2.codes[0] = kcode;
            key2.label = label;
            key2.icon = icon;

        }

    }
}
