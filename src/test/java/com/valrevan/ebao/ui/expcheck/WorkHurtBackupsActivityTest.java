/*
 * Logs in and opens the filing screen with setup() and visible(). It clicks the first picture
 * tile, then photoBtn in the most recently shown popup window. It expects the last permission
 * request to carry the activity's camera request code, and finally tears down the activity and
 * clears the user info.
 */
package com.valrevan.ebao.ui.expcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;

/** 工伤备案: taking a photo of the site asks for the camera before it opens. */
public class WorkHurtBackupsActivityTest extends ServerTestBase {

    @Test
    public void takingAPhotoWithoutCameraPermissionAsksForIt() throws Exception {
        login("13800000001", "abc123");
        ActivityController<WorkHurtBackupsActivity> c = Robolectric.buildActivity(WorkHurtBackupsActivity.class,
                new Intent()).setup().visible();
        try {
            // Runs the tasks posted during startup before the picture container's first child is
            // read. getChildAt(0) gives null while the container is empty.
            shadowOf(Looper.getMainLooper()).idle();
            ((ViewGroup) c.get().findViewById(R.id.backups_pictures)).getChildAt(0).performClick();
            shadowOf(c.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photoBtn).performClick();
            assertEquals(WorkHurtBackupsActivity.REQUEST_CODE_PERMISSION_CAMERA,
                    shadowOf(c.get()).getLastRequestedPermission().requestCode);
        } finally {
            c.pause().stop().destroy();
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
