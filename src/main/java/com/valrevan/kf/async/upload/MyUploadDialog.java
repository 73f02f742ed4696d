/*
 * Shows a centred dialog that stacks one progress row per upload and updates each row by its
 * index. Each row view is registered with setProgressLayout and then added to the content layout
 * by show. progross finds the row's bar and labels at the same index in three parallel lists.
 * removeUploadView empties both the layout and the lists.
 */
package com.valrevan.kf.async.upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;

public class MyUploadDialog extends Dialog implements UploadProgressListener {

    private LinearLayout mLayout;
    private Context mContext;
    private View mBarLayout;
    private ArrayList<ProgressBar> mPblist = new ArrayList<ProgressBar>();
    private ArrayList<TextView> mPercentlist = new ArrayList<TextView>();
    private ArrayList<TextView> mSizelist = new ArrayList<TextView>();

    public MyUploadDialog(Context context) {
        super(context, R.style.dialog_identify_card);
        this.mContext = context;
    }

    /**
     * Each call appends to all three lists, so a row's index is its registration order; this must
     * match the index its task reports.
     */
    public void setProgressLayout(View v) {
        mBarLayout = v;
        mPblist.add((ProgressBar) mBarLayout.findViewById(R.id.progressbar));
        mPercentlist.add((TextView) mBarLayout.findViewById(R.id.percentage));
        mSizelist.add((TextView) mBarLayout.findViewById(R.id.size));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_backups_progress_bar);
        mLayout = (LinearLayout) this.findViewById(R.id.dialog_upload_content);
    }

    @Override
    public void show() {
        super.show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 30;
        // Adds only the most recently registered row, so each setProgressLayout call is paired
        // with one show; mLayout exists only after the first show has run onCreate.
        mLayout.addView(mBarLayout, params);
        Window window = this.getWindow();
        WindowManager.LayoutParams params1 = window.getAttributes();
        params1.gravity = Gravity.CENTER;
        params1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width; for example, 1080 px becomes 864.
        params1.width = (int) (UiHelper.getScreenWidth(mContext) * 0.8);
        window.setAttributes(params1);
    }

    @Override
    public void progross(int index, int progress, long totalSize) {
        mPblist.get(index).setProgress(progress);
        mPercentlist.get(index).setText(progress + "%");
        // Derives the bytes sent from the percent; for example, 40% of 2500 gives 1000/2500.
        // Multiplying before dividing keeps the long arithmetic from truncating to zero.
        mSizelist.get(index).setText(progress * totalSize / 100 + "/" + totalSize);
    }

    public void removeUploadView() {
        if (mLayout != null) {
            mLayout.removeAllViews();
        }
        mPblist.clear();
        mPercentlist.clear();
        mSizelist.clear();
    }

}
