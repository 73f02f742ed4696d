/*
 * Drives the knowledge search box through the editor's search action and checks the history list
 * it keeps. Eleven distinct terms are searched, then an earlier one is repeated. The list must
 * hold ten entries with the repeat moved to the front. Header and footer counts are folded into
 * every index and total so only history rows are compared.
 */
package com.valrevan.ebao.ui.knowledge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.jl.application.AndroidApplication;
import com.valrevan.ebao.view.toast.SearchHistoryItem;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class KnowledgeSearchActivityTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    private static void search(EditText box, String key) {
        box.setText(key);
        // Fires the search as the keyboard's search key would, without a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searched terms are kept newest first, without duplicates, at most ten (the oldest drops out). */
    @Test
    public void keepsTheSearchHistory() {
        // Type 0 is passed as the screen's type extra.
        KnowledgeSearchActivity activity = Robolectric.buildActivity(KnowledgeSearchActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        EditText box = (EditText) activity.findViewById(R.id.searchEt);
        // After 词1 to 词11 the history is 词11 down to 词2, since 词1 is the eleventh and drops out.
        for (int i = 1; i <= 11; i++) {
            search(box, "词" + i);
        }
        // Repeating 词5 moves it to the front instead of adding a copy, giving 词5, 词11, 词10 … 词6,
        // 词4, 词3, 词2.
        search(box, "词5");

        ListView history = (ListView) activity.findViewById(R.id.history_listview);
        int headers = history.getHeaderViewsCount();
        assertEquals(10 + headers + history.getFooterViewsCount(), history.getAdapter().getCount());
        assertEquals("词5", ((SearchHistoryItem) history.getAdapter().getItem(headers)).getText());
        assertEquals("词11", ((SearchHistoryItem) history.getAdapter().getItem(headers + 1)).getText());
        // Position nine after the headers is the tenth and oldest entry, 词2.
        assertEquals("词2", ((SearchHistoryItem) history.getAdapter().getItem(headers + 9)).getText());
    }
}
