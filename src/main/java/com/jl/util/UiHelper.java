/*
 * Thin wrappers over Toast, AlertDialog and DisplayMetrics, so screens can show short messages and
 * simple dialogs in one call. The dialogs need an Activity context to be shown; the toasts and
 * size helpers accept any Context.
 */
package com.jl.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 界面小工具：提示、对话框与屏幕尺寸
 */
public class UiHelper {

    private UiHelper() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastById(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 屏幕中间显示的提示
     */
    public static void showCenteredToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 只有一个"确定"按钮的提示框
     */
    public static void showAlert(Context context, String message) {
        // A null listener makes the button only dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * 带"取消"和一个确认按钮的对话框；title 为 null 时不显示标题
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // The cancel button likewise only dismisses; positiveListener runs on the confirm button,
        // and the dialog closes after it.
        builder.setMessage(message).setPositiveButton(positiveText, positiveListener)
                .setNegativeButton("取消", null).show();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Read from the current display metrics, so width and height swap when the orientation
        // changes.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 is 15.0
        // and gives 15, and 3 dp at 1.5 is 4.5 and gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
