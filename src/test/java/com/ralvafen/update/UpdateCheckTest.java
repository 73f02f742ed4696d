/*
 * Tests the update check through EbaoUpdate, the download file check and the update dialog. setUp
 * turns off forced update and installs a listener that copies the result code and info into
 * fields. check() calls EbaoUpdate.update and pumps the main looper until the code leaves its -100
 * sentinel. The MD5 test fetches the check answer and the file itself with readUrl, then writes
 * them into the update folder to try getVerifiedApk with matching and damaged contents.
 */
package com.ralvafen.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvafen.update.common.EbaoUpdate;
import com.ralvafen.update.common.EbaoUpdateInfo;
import com.ralvafen.update.common.IEbaoUpdateListener;
import com.ralvafen.update.utils.ResourceLookup;
import com.ralvafen.update.utils.UpdateFileUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.SmallRoutes;
import stub.server.StubServer;

/**
 * The update check as the "Mine" tab runs it (EbaoUpdate with the prompt off), the download it
 * relies on, and the forced-update dialog, against the stand-in update server in-process (needs
 * -Djdk.net.hosts.file=stubs/server/hosts). The app's version code is 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {
    private Application app;
    private StubServer server;
    /**
     * -100 means no answer yet. JUnit makes a new instance for each test, so it starts at -100
     * every time.
     */
    private int result = -100;
    private EbaoUpdateInfo info;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.shared();
        // EbaoUpdate keeps these settings statically, so every test resets them here. This undoes
        // the force that twoChecksAtOnceBothOpenTheUpdateDialog turns on.
        EbaoUpdate.setUpdateForce(false);
        EbaoUpdate.setUpdateListener(new IEbaoUpdateListener() {
            @Override
            public void onUpdate(int code, EbaoUpdateInfo updateInfo) {
                result = code;
                info = updateInfo;
            }
        });
    }

    private void check() throws Exception {
        EbaoUpdate.update(app);
        // At most 500 rounds of an idle and a 20 ms sleep, leaving early once the listener has set
        // a code; the assert below fails if none came.
        for (int i = 0; i < 500 && result == -100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", result != -100);
    }

    @Test
    public void newerReleaseIsReported() throws Exception {
        // A latest version code of 2 is above the app's 1, so the check must report code 0 with
        // isUpdate set.
        SmallRoutes.of(server).setLatestRelease(2, "1.1");
        check();
        assertEquals(0, result);
        assertTrue(info.isUpdate);
        assertEquals("1.1", info.ver_name);
        assertEquals(2, info.versionCode);
        // the prompt is off, so no dialog opens by itself
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void twoChecksAtOnceBothOpenTheUpdateDialog() throws Exception {
        SmallRoutes.of(server).setLatestRelease(2, "1.1");
        // With force on, each of the two overlapping checks must start its own dialog. The loop
        // counts started dialogs up to two, checking each one's class, and fails if fewer arrive.
        EbaoUpdate.setUpdateForce(true); // a new version opens the dialog by itself
        EbaoUpdate.update(app);
        EbaoUpdate.update(app);
        int dialogs = 0;
        for (int i = 0; i < 500 && dialogs < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                assertEquals(EbaoUpdateDialogActivity.class.getName(), next.getComponent().getClassName());
                dialogs++;
            } else {
                Thread.sleep(20);
            }
        }
        assertEquals(2, dialogs);
    }

    @Test
    public void sameVersionIsNoUpdate() throws Exception {
        SmallRoutes.of(server).setLatestRelease(1, "1.0");
        check();
        // An equal version code gives code 1 and isUpdate false.
        assertEquals(1, result);
        assertFalse(info.isUpdate);
    }

    @Test
    public void onlyADownloadWithTheAnnouncedMd5IsOffered() throws Exception {
        SmallRoutes.of(server).setLatestRelease(3, "1.2");
        // version=1 is the app's own version code; the answer's md5 and url fields give the file's
        // name and contents below.
        JSONObject answer = new JSONObject(new String(readUrl("http://update-server.example/autoupd-server/autoupd/checkver.htm?version=1"), "UTF-8"));
        String md5 = answer.getString("md5");
        File updateDir = UpdateFileUtils.getUpdateDir(app);
        // The file is named after the announced md5 plus ".apk", which is the name getVerifiedApk
        // is asked for.
        FileOutputStream good = new FileOutputStream(new File(updateDir, md5 + ".apk"));
        good.write(readUrl(answer.getString("url")));
        good.close();
        assertNotNull(UpdateFileUtils.getVerifiedApk(app, md5));

        // a damaged file is not offered for installing
        FileOutputStream out = new FileOutputStream(new File(updateDir, md5 + ".apk"));
        out.write("damaged".getBytes());
        out.close();
        // The same name with other contents gives null, so the file's contents, not its name,
        // decide. The test also expects null for a name with a "../" prefix.
        assertNull(UpdateFileUtils.getVerifiedApk(app, md5));
        assertNull(UpdateFileUtils.getVerifiedApk(app, "../" + md5));
    }

    @Test
    public void forcedUpdateDialogCannotBeLeftWithBack() {
        Intent intent = new Intent(app, EbaoUpdateDialogActivity.class).putExtra("force", true);
        EbaoUpdateDialogActivity dialog = Robolectric.buildActivity(EbaoUpdateDialogActivity.class, intent).setup().get();
        ResourceLookup res = ResourceLookup.getInstance(app);
        assertEquals("关闭", ((TextView) dialog.findViewById(res.getId("ebao_update_id_cancel"))).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(res.getId("ebao_update_id_ok"))).getText().toString());
        // With force on, back leaves the dialog open, while the cancel button still finishes it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(res.getId("ebao_update_id_cancel")).performClick();
        assertTrue(dialog.isFinishing());
    }

    /**
     * Reads the whole response body in 4096-byte chunks until read returns -1.
     */
    private static byte[] readUrl(String url) throws Exception {
        java.io.InputStream in = new java.net.URL(url).openStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
