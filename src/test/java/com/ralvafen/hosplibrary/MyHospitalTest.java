/*
 * Exercises the hospital module's home, hospital list, map and dial flows on top of HospTestBase,
 * whose helpers do the starting, waiting and view lookups. Most tests choose a hospital first,
 * open the home screen and wait until its name has loaded. They then click one view and check
 * either the intent that was started or the choice that was saved. The last test gives the user an
 * ended token and checks that the module reports it to the host callback and closes.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralvafen.hosplibrary.activity.DoctorHomePageActivity;
import com.ralvafen.hosplibrary.activity.HomeActivity;
import com.ralvafen.hosplibrary.activity.HospitalListActivity;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.ui.hosp.HospMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-4 (my hospital, choose hospital, map, call) and 17 (the host's callbacks). */
public class MyHospitalTest extends HospTestBase {

    /**
     * Waits until the hospital name field is non-empty, which shows the hospital details have
     * arrived; callers read the other fields only after that.
     */
    private HomeActivity openHome() throws Exception {
        final HomeActivity home = start(HomeActivity.class, null);
        await(() -> text(home, R.id.hosp_name).length() > 0);
        return home;
    }

    @Test
    public void homeShowsTheChosenHospitalAndItsExperts() throws Exception {
        chooseHospital("02");
        HomeActivity home = openHome();
        assertEquals("市第一人民医院", text(home, R.id.hosp_name));
        assertEquals("人民路1号", text(home, R.id.hosp_address));
        assertEquals(View.VISIBLE, home.findViewById(R.id.phone_rl).getVisibility());
        GridView experts = (GridView) home.findViewById(R.id.his_doc);
        assertEquals(2, experts.getAdapter().getCount());
        // Position 1 is the second of the two experts, so the doctorId extra must be that expert's
        // id.
        experts.performItemClick(null, 1, 1);
        Intent doctor = nextStarted();
        assertEquals(DoctorHomePageActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D0203", doctor.getStringExtra("doctorId"));
    }

    @Test
    public void firstVisitChoosesAHospitalThatIsKeptPerUser() throws Exception {
        // No hospital has been chosen in this test, so the home screen sends the user to the
        // hospital list first.
        start(HomeActivity.class, null);
        Intent next = nextStarted();
        assertEquals(HospitalListActivity.class.getName(), next.getComponent().getClassName());

        HospitalListActivity hospitals = start(HospitalListActivity.class, next);
        ListView list = (ListView) hospitals.findViewById(R.id.hospitalList);
        awaitRows(list, 2);
        assertEquals("市第一人民医院", text(row(list, 1), R.id.hospitalName)); // the first page starts at the first hospital
        assertEquals("市中心医院", text(row(list, 2), R.id.hospitalName));
        clickRow(list, 2);
        assertTrue(hospitals.isFinishing());
        // Choosing the second row stores its id in two places: the static
        // PalmHospApplication.hospitalId, and the "palm_hosp_config" preferences under
        // "hospitalId" plus the user's person id. Each user therefore keeps a separate choice.
        assertEquals("03", PalmHospApplication.hospitalId);
        assertEquals("03", app.getSharedPreferences("palm_hosp_config", Context.MODE_PRIVATE)
                .getString("hospitalId" + user.getPersonId(), ""));
    }

    @Test
    public void addressOpensTheMapCentredOnTheHospital() throws Exception {
        chooseHospital("02");
        HomeActivity home = openHome();
        home.findViewById(R.id.address_ll).performClick();
        Intent map = nextStarted();
        assertEquals(HospMapActivity.class.getName(), map.getComponent().getClassName());
        // The property is set only while the map screen runs and is cleared in finally, so later
        // tests never see it even when an assertion fails.
        System.setProperty("stub.location", "34.70,113.60");
        try {
            final HospMapActivity activity = start(HospMapActivity.class, map);
            // The map centre is set asynchronously, so the test waits for a target before
            // comparing its latitude to within 1e-4.
            await(() -> ((MapView) activity.findViewById(R.id.bmapView)).getMap().getMapStatus().target != null);
            assertEquals(34.7466, ((MapView) activity.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-4);
        } finally {
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void phoneRowLetsTheUserPickANumberToDial() throws Exception {
        chooseHospital("02");
        HomeActivity home = openHome();
        home.findViewById(R.id.phone_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists each entry as "hospital name:number"; click finds the entry by its
        // exact text.
        click(dialog.getWindow().getDecorView(), "市第一人民医院:0371-60000002");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries only the number part, as a tel: URI, with the name dropped.
        assertEquals("tel:0371-60000002", dial.getDataString());
    }

    @Test
    public void endedLoginIsReportedToTheHostAndClosesTheModule() throws Exception {
        chooseHospital("02");
        // The token is replaced before the home screen starts, so its first request meets an ended
        // login. The callback must then receive code 403 and the home screen must finish.
        user.setpToken("T-ended");
        final String[] reported = new String[1];
        PalmHospApplication.getInstance(app).setPalmHospCallBack(new PalmHospApplication.PalmHospitalCallBack() {
            @Override
            public void onPalmHospExceptionCallBack(String message, String code) {
                reported[0] = code;
            }

            @Override
            public void onPalmHospStatisticsEventCallBack(Context context, String eventId, String label) {
            }
        });
        final HomeActivity home = start(HomeActivity.class, null);
        await(() -> reported[0] != null);
        assertEquals("403", reported[0]);
        assertTrue(home.isFinishing());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the label. Buttons
     * extend TextView, so they match too. The first match is clicked and the search stops; it
     * returns false when nothing matched.
     */
    private static boolean click(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
