/*
 * Submits an evaluation for the first visit in the user's evaluation list and reopens it from the
 * evaluated tab. The overall rating and five sub-ratings are set, then the submit request must
 * succeed and close the detail screen. The openFirstRow helper waits for the list, clicks the
 * first data row and builds the detail screen from the started intent. Each sub-score read back
 * must equal the one given. The user is dropped in finally.
 */
package com.valrevan.ebao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RatingBar;

import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.treatment.constants.ApiActions;

/** 我的评价: a visit is evaluated from its row, the screen closes, and the evaluated row shows the sub-scores given. */
public class EstimateDetailActivityTest extends ServerTestBase {

    /**
     * Paired index by index with GIVEN, so both arrays must keep the same length and order.
     */
    private static final int[] BARS = {R.id.rating_envir, R.id.rating_level, R.id.rating_attitu, R.id.rating_wait, R.id.rating_money};
    /**
     * Distinct values, so a score shown on the wrong bar fails the comparison.
     */
    private static final float[] GIVEN = {3f, 5f, 2f, 4f, 1f};

    @Test
    public void submittedEvaluationClosesTheScreenAndKeepsTheSubScores() throws Exception {
        try {
            login("13800000001", "abc123");
            MyEstimateActivity list = Robolectric.buildActivity(MyEstimateActivity.class, new Intent()).setup().get();
            Activity detail = openFirstRow(list);
            ((RatingBar) detail.findViewById(R.id.ratingbar_rank_mark)).setRating(4f);
            for (int i = 0; i < BARS.length; i++) {
                ((RatingBar) detail.findViewById(BARS[i])).setRating(GIVEN[i]);
            }
            detail.findViewById(R.id.estimate_submit).performClick();
            assertEquals(0, await(ApiActions.SUBMIT_MY_EVALUATION).code);
            shadowOf(Looper.getMainLooper()).idle();
            // A successful submit closes the detail screen.
            assertTrue(detail.isFinishing());

            // Switching to the evaluated tab loads a new list, which openFirstRow waits for.
            list.findViewById(R.id.rb_estimated).performClick();
            Activity evaluated = openFirstRow(list); // the newest visit, just evaluated
            for (int i = 0; i < BARS.length; i++) {
                // A delta of 0 demands the exact rating back.
                assertEquals(GIVEN[i], ((RatingBar) evaluated.findViewById(BARS[i])).getRating(), 0f);
            }
        } finally {
            UserSession.getInstance().setUserInfo(null);
        }
    }

    /** Waits for the list, clicks its first row and starts the detail screen the row opens, with its detail loaded. */
    private Activity openFirstRow(MyEstimateActivity list) throws InterruptedException {
        await(ApiActions.MY_EVALUATIONS_LIST);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // No view is passed; the first data row is at the header count and its id is 0.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(EstimateDetailActivity.class, next).setup().get();
        // The detail request is awaited and idled so the returned screen has its fields filled.
        assertEquals(0, await(ApiActions.MY_EVALUATIONS_DETAIL).code);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }
}
