/*
 * Shows toasts and AlertDialogs driven by plain callbacks. The dialog helpers build, show and
 * return the dialog. Each button closes the dialog before running its optional
 * DialogOnClickListener. popPhoneDialog reuses the two-button form with fixed cancel and call
 * labels and the number as the message.
 */
package com.ralvafen.hosplibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示与对话框
 */
public class UIUtils {

    /**
     * Callback with no arguments; the button handlers call it after dismissing the dialog.
     */
    public interface DialogOnClickListener {
        void onClick();
    }

    /**
     * Converts dp to px with the same rounding as DensityUtil.dip2px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        // A null context or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 两个按钮的对话框：左按钮 leftText/l1，右按钮 rightText/l2；标题为空时不显示标题
     */
    public static AlertDialog popDialog(Context context, String title, String msg, String leftText, String rightText,
                                        final DialogOnClickListener l1, final DialogOnClickListener l2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog without a title, so popPhoneDialog shows only
        // the number.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the callback runs; a null callback only closes it.
                dialog.dismiss();
                if (l1 != null) {
                    l1.onClick();
                }
            }
        });
        builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (l2 != null) {
                    l2.onClick();
                }
            }
        });
        // The dialog is returned after show, so callers can dismiss it later or check whether it
        // is still showing.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 一个按钮的提示对话框
     */
    public static AlertDialog popDialog(Context context, String title, String msg, String buttonText,
                                        final DialogOnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (l != null) {
                    l.onClick();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 拨号确认对话框：取消 cancel，呼叫 call
     */
    public static AlertDialog popPhoneDialog(Context context, String phone, DialogOnClickListener cancel,
                                             DialogOnClickListener call) {
        // The empty title suppresses the title bar; the negative button is cancel and the positive
        // button is call.
        return popDialog(context, "", phone, "取消", "呼叫", cancel, call);
    }
}
