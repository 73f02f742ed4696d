/*
 * Turns a list of hospital evaluations into list rows that show the content text, the user name,
 * the time, a star rating and an optional image grid. setHospEvaluations replaces the adapter's
 * own copy of the data and asks the list to redraw. getView reuses rows through a ViewHolder kept
 * in the view tag and rebinds every field from the evaluation at that position. Each row's
 * expanded or collapsed state is stored in mSelectMap by position, so a recycled view shows the
 * state of the row it now holds. After binding, a posted Runnable reads the text's line count to
 * decide whether the expand toggle is shown.
 */
package com.valrevan.ebao.ui.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrevan.app.vo.assistant.HospEvaluation;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class HospitalCommentAdapter extends BaseAdapter {

    /**
     * The adapter keeps its own list, filled by copying, and the field starts non-null, so
     * getCount returns the size of that copy.
     */
    private List<HospEvaluation> hospEvaluations = new ArrayList<HospEvaluation>();

    private Context mContext;
    /**
     * Maps a row position to whether its content is expanded. A position with no entry reads as
     * false, which means collapsed.
     */
    private SparseBooleanArray mSelectMap = new SparseBooleanArray(); // 选中map
    /**
     * Bound to the thread that builds the adapter. It defers the line-count check in getView until
     * after the current message, so the TextView has had a chance to lay out its new text.
     */
    private Handler handler = new Handler();

    public HospitalCommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears before copying, so each call replaces the data and does not append to it. Passing
     * null makes ArrayList.addAll throw after the old data has already been cleared.
     */
    public void setHospEvaluations(List<HospEvaluation> hospEvaluations) {
        this.hospEvaluations.clear();
        this.hospEvaluations.addAll(hospEvaluations);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hospEvaluations == null ? 0 : hospEvaluations.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and id 0 below, so callers can't use getItem or getItemId to
        // identify an evaluation.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.comment_list_item, null);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.contentTV);
            holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeTv);
            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.gradeRb);
            holder.toggleButton = (ToggleButton) convertView
                    .findViewById(R.id.tBtn);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final TextView contentView = holder.contentText;
        final ToggleButton toggleView = holder.toggleButton;

        // position must be below the size of the copied list, which getCount guarantees for rows
        // the list asks for.
        final HospEvaluation hospEvaluation = hospEvaluations.get(position);
        if (TextUtils.isEmpty(hospEvaluation.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(hospEvaluation.getContent());
        }
        holder.timeText.setText(hospEvaluation.getEval_time());
        holder.leftText.setText(hospEvaluation.getUsername());
        // The rating falls back to 0 stars when the grade is null or not a number, for example ""
        // or "abc". "4.5" gives 4.5 stars.
        float grade = 0;
        try {
            grade = Float.valueOf(hospEvaluation.getGrade());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ratingBar.setRating(grade);
        List<String> images = hospEvaluation.getImages();
        if (images != null && images.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            // A new image adapter is built on each bind, so a recycled grid never keeps the images
            // of the row it showed before.
            CommentImageAdapter adapter = new CommentImageAdapter(mContext);
            adapter.setImages(images);
            holder.gridView.setAdapter(adapter);
        }
        else {
            holder.gridView.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked below. Restoring the stored state therefore
        // runs this code, but CompoundButton calls it only when the checked state actually
        // changes.
        holder.toggleButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked)
                    {
                        if (isChecked)
                        {
                            // When expanded, the current line count becomes the line limit, so the
                            // whole text can show.
                            int max = contentView.getLineCount();
                            contentView.setMaxLines(max);
                        } else
                        {
                            // Collapsed rows show two lines. This matches the threshold in the
                            // posted check, which hides the toggle for text of two lines or fewer.
                            contentView.setMaxLines(2);
                        }

                        // Saves the state by position, so scrolling away and back restores this
                        // row's expansion.
                        mSelectMap.put(position, isChecked);
                    }
                });
        // The whole expression evaluates to the value stored for this position, and to false when
        // nothing is stored.
        holder.toggleButton
                .setChecked(mSelectMap.get(position) == true ? true : false
                        && mSelectMap.get(position) == true ? true : false);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // For example, content that wraps to 3 lines keeps the toggle visible. One or two
                // lines hide it, because collapsing would change nothing.
                if (contentView.getLineCount() <= 2)
                {
                    toggleView.setVisibility(View.GONE);
                } else
                {
                    toggleView.setVisibility(View.VISIBLE);
                }
     }
        });

        return convertView;
    }

    class ViewHolder {
        TextView contentText;
        ToggleButton toggleButton;
        TextView leftText;
        TextView timeText;
        RatingBar ratingBar;
        GridView  gridView;
    }
}
