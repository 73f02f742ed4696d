/*
 * Search dialog for one knowledge category that splits the work with its owner. The IME search
 * action passes the trimmed text to the owner's listener. The owner then runs the search and calls
 * setKnowData with the hits, or setEmptyView when there are none. A tapped row opens
 * KnowledgeDetailActivity for that document. The views are looked up in onCreate, so results can
 * be delivered only after the dialog has been shown once.
 */
package com.valrevan.ebao.view.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.app.vo.document.DocDetail;
import com.valrevan.ebao.adapter.ZsListAdapter;
import com.valrevan.ebao.ui.knowledge.KnowledgeDetailActivity;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.kf.R;

import java.util.List;

/**
 * Full-screen search over one knowledge category. The owner runs the search (onSearch) and hands
 * the results back with setKnowData or setEmptyView; a row opens the article.
 */
public class KnowLedgeSearchDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface OnSearchingActionListener {
        void onSearch(String key);
    }

    /**
     * Kept for building the adapter and for starting the article screen from a row.
     */
    private final Context mContext;
    /** The category title, shown as the hint and passed on to the article screen. */
    private final String title;
    private EditTextWithDelete mSearchEt;
    private AutoListView mSearchListview;
    private View mEmpty;
    private ZsListAdapter mAdapter;
    private OnSearchingActionListener mListener;

    /**
     * The title is kept for the hint and for the article screen; nothing else is set up until
     * onCreate.
     */
    public KnowLedgeSearchDialog(Context context, int theme, String title, String flag) {
        super(context, theme);
        this.mContext = context;
        this.title = title;
    }

    public void setOnSearchingActionListener1(OnSearchingActionListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cata_search_dialog2);
        mSearchEt = (EditTextWithDelete) findViewById(R.id.searchEt);
        mSearchListview = (AutoListView) findViewById(R.id.search_listview);
        mEmpty = findViewById(android.R.id.empty);
        mAdapter = new ZsListAdapter(mContext);
        mSearchListview.setAdapter(mAdapter);
        mSearchListview.setOnItemClickListener(this);
        mSearchEt.setHint(title);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mListener != null) {
                        // An empty key is still passed on when the field is blank.
                        mListener.onSearch(mSearchEt.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The layout attributes are applied after super.show(), so the window fills the screen
        // from the top each time it is shown.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void setKnowData(List<DocDetail> list, int type) {
        // Both result calls switch the same two views, so afterwards exactly one of the list and
        // the empty view is visible.
        mEmpty.setVisibility(View.GONE);
        mSearchListview.setVisibility(View.VISIBLE);
        mAdapter.setDefaultData(list, type);
        mSearchListview.setResultSize(0);
    }

    public void setEmptyView() {
        mSearchListview.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the AutoListView's header views, so those are subtracted before asking
        // the adapter for the DocDetail.
        DocDetail detail = mAdapter.getItem(position - mSearchListview.getHeaderViewsCount());
        Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
        intent.putExtra("tt", title);
        intent.putExtra(KnowledgeDetailActivity.DOC_ID, detail.getDoc_ss_id());
        mContext.startActivity(intent);
    }
}
