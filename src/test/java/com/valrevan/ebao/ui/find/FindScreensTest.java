package com.valrevan.ebao.ui.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.ebao.ui.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.ui.map.FindHospitalMapActivity;
import com.valrevan.ebao.ui.map.FindOrgMapActivity;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.talrolor.core.callback.ListCallbackManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The three search screens (hospitals, pharmacies, agencies) open as the home grid opens them,
 * and their map button shows the same search on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyAppliction.class)
public class FindScreensTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        ListCallbackManager.getInstance().clearCallbacks();
    }

    private static String mapOf(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(R.id.btn_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        return map.getComponent().getClassName() + "|" + map.getStringExtra("hosType");
    }

    @Test
    public void searchScreensOpenTheirMaps() {
        assertEquals(FindHospitalMapActivity.class.getName() + "|6",
                mapOf(FindHospitalActivity.class, new Intent().putExtra("ent_cat_id", "6")));
        assertEquals(FindDrugStoreMapActivity.class.getName() + "|null", mapOf(FindDrugStoreActivity.class, new Intent()));
        assertEquals(FindOrgMapActivity.class.getName() + "|null", mapOf(FindOrgActivity.class, new Intent()));
    }
}
