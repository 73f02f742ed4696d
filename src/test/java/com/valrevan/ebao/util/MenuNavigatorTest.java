/*
 * Calls the MenuNavigator singleton with string ids from a plain activity and reads back, through
 * the activity's shadow, the intent each call started. Each getNextStartedActivity call consumes
 * one intent, so every navigate is followed by exactly one read, and a null read means nothing was
 * started. Icon lookups need no activity.
 */
package com.valrevan.ebao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jl.application.AndroidApplication;
import com.valrevan.ebao.ui.find.FindDrugStoreActivity;
import com.valrevan.ebao.ui.find.FindHospitalActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Uses the app's AndroidApplication so resources and the app-level setup the navigator relies on
 * are in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class MenuNavigatorTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    /** Home-grid ids open the public search screens directly; 19 asks for the designated hospitals. */
    @Test
    public void opensTheSearchScreens() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuNavigator.getInstance().navigate(home, "8");
        Intent hospital = shadowOf(home).getNextStartedActivity();
        assertEquals(FindHospitalActivity.class.getName(), hospital.getComponent().getClassName());
        // Id 8 opens the hospital search without a category extra, unlike id 19 below.
        assertNull(hospital.getStringExtra("ent_cat_id"));

        MenuNavigator.getInstance().navigate(home, "19");
        // For id 19 only the extra is checked, not the target class.
        assertEquals("6", shadowOf(home).getNextStartedActivity().getStringExtra("ent_cat_id"));

        MenuNavigator.getInstance().navigate(home, "20");
        assertEquals(FindDrugStoreActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Ids 21, 22, 24 and 28 have no screen.
        MenuNavigator.getInstance().navigate(home, "21");
        // Of the ids without a screen, only 21 is tried; a null here also relies on the earlier
        // reads having emptied the queue.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void iconsByIdWithADefault() {
        assertEquals(R.drawable.jbxxcx, MenuNavigator.getInstance().getIconResId("1"));
        assertEquals(R.drawable.sybxcx, MenuNavigator.getInstance().getIconResId("28"));
        // An unknown id such as 99 falls back to this drawable rather than failing.
        assertEquals(R.drawable.actionsheet_bottom_normal, MenuNavigator.getInstance().getIconResId("99"));
    }
}
