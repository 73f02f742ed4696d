/*
 * Shows a row of equal-width tabs above a hidden panel that holds one filter view per tab.
 * Clicking a tab shows only its view, opens the panel and highlights its title. Clicking the same
 * tab again, or calling onPressBack, hides the panel. selected holds the open tab's index, or -1
 * when closed, and tabs and views stay index-aligned.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选栏：一排标签，点一个标签在下方展开它对应的筛选视图，再点一次或 onPressBack 收起
 */
public class ExpandTabView extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout panel;
    /**
     * tabs[i] and views[i] always belong together, because both are filled in the same loop step.
     */
    private final ArrayList<TextView> tabs = new ArrayList<TextView>();
    private final ArrayList<View> views = new ArrayList<View>();
    /**
     * -1 means the panel is closed.
     */
    private int selected = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * titles[i] 是第 i 个标签的文字，views[i] 是它展开的视图
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> viewList) {
        // Clearing everything and resetting selected lets setValue be called again with new data.
        tabBar.removeAllViews();
        panel.removeAllViews();
        tabs.clear();
        views.clear();
        selected = -1;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // Only as many tabs as both lists can supply are built; e.g. 3 titles and 2 views give 2
        // tabs.
        for (int i = 0; i < titles.size() && i < viewList.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextColor(Color.parseColor("#484747"));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second click on the open tab closes it; a click on any other tab switches
                    // the panel to that tab.
                    if (selected == index) {
                        onPressBack();
                    } else {
                        open(index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);

            View view = viewList.get(i);
            // A view can have only one parent, so it is detached from any earlier container before
            // being added to the panel.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(GONE);
            panel.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            views.add(view);
        }
    }

    private void open(int index) {
        for (int i = 0; i < views.size(); i++) {
            // All views share one FrameLayout, so hiding the others leaves only the chosen one
            // visible.
            views.get(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setTextColor(Color.parseColor(i == index ? "#2fb6fb" : "#484747"));
        }
        panel.setVisibility(VISIBLE);
        selected = index;
    }

    /**
     * 收起展开的视图；原来有展开的返回 true
     */
    public boolean onPressBack() {
        // Returns false when nothing is open, so the caller can carry on with its own handling.
        if (selected < 0) {
            return false;
        }
        views.get(selected).setVisibility(GONE);
        tabs.get(selected).setTextColor(Color.parseColor("#484747"));
        panel.setVisibility(GONE);
        selected = -1;
        return true;
    }

    public void setTitle(String title, int position) {
        // Out-of-range positions are ignored here, and getTitle returns an empty string for them.
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }

    public String getTitle(int position) {
        if (position >= 0 && position < tabs.size()) {
            return tabs.get(position).getText().toString();
        }
        return "";
    }
}
