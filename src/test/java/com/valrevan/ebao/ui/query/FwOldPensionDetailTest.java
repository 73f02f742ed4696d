/*
 * Logs in, opens the screen with an empty intent and waits for queryOldTreatmentAccount to answer
 * with code 0. It then checks the views with ids empty and content.
 */
package com.valrevan.ebao.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;

/** Pension received: the screen asks the server for the user's pension of this year. */
public class FwOldPensionDetailTest extends ServerTestBase {

    @Test
    public void asksForTheLoggedInUsersPension() throws Exception {
        login("13800000001", "abc123");
        FwOldPensionDetailActivity activity = Robolectric.buildActivity(FwOldPensionDetailActivity.class,
                new Intent()).setup().get();
        assertEquals(0, await("queryOldTreatmentAccount").code);
        // The screen's reaction to the answer is queued on the main looper; this idle runs it
        // before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // this user draws no pension yet: the empty view shows instead of the list
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
    }
}
