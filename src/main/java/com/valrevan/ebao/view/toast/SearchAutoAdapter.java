/*
 * Lists the saved search terms one per row. The constructor and initSearchHistory read the
 * comma-joined string from private preferences into SearchHistoryItem rows, and clear deletes the
 * stored string and the rows together. Nothing here writes new terms, so whatever stores them must
 * use the same file and key for initSearchHistory to see them.
 */
package com.valrevan.ebao.view.toast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history saved by the knowledge search: the comma-separated terms stored under
 * "search_history" in the preferences file of the same name, newest first, at most maxCount.
 */
public class SearchAutoAdapter extends BaseAdapter {

    /**
     * Used both as the preferences file name and as the key inside it.
     */
    public static final String SEARCH_HISTORY = "search_history";

    private final Context mContext;
    private final int maxCount;
    private final List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();

    public SearchAutoAdapter(Context context, int maxCount) {
        this.mContext = context;
        this.maxCount = maxCount;
        initSearchHistory();
    }

    /** Reloads the terms from the preferences. */
    public void initSearchHistory() {
        items.clear();
        String history = prefs().getString(SEARCH_HISTORY, "");
        // Blank pieces are skipped, such as the single empty piece from an empty history or the
        // gaps in ",,". Terms are kept untrimmed. Once maxCount rows are held, the rest is
        // ignored, so with maxCount 3, "a,b,c,d" loads only a, b and c.
        for (String term : history.split(",")) {
            if (term.trim().length() > 0 && items.size() < maxCount) {
                items.add(new SearchHistoryItem(term));
            }
        }
        notifyDataSetChanged();
    }

    /** Deletes the saved history. */
    public void clear() {
        // commit writes synchronously, so the key is gone from disk before the rows are cleared.
        prefs().edit().remove(SEARCH_HISTORY).commit();
        items.clear();
        notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getText());
        return convertView;
    }
}
