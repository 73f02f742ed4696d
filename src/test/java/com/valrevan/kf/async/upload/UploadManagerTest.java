/*
 * Uploads the same small file twice through the UploadManager singleton, once per picture type,
 * and collects the handler messages as they arrive. Both tasks must be counted right after
 * queuing. The test then polls until both answers are in and pairs them with their types whatever
 * the arrival order. It checks each answer's file_id against the ids the stub server recorded.
 * cancelAll runs last and must leave no tasks.
 */
package com.valrevan.kf.async.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.SmallRoutes;
import stub.server.StubServer;

/**
 * Photo upload of a work-injury filing as WorkHurtBackupsActivity drives it: each picture goes to
 * the stand-in server in-process (needs -Djdk.net.hosts.file=stubs/server/hosts) and its answer
 * comes back to the screen's handler as message 0xf010 with the picture type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {

    @Test
    public void picturesAreUploadedAndAnsweredToTheHandler() throws Exception {
        StubServer server = StubServer.shared();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final List<UploadResult> results = new ArrayList<UploadResult>();
        // The handler is bound to the main looper, so messages are delivered only inside the
        // poll's idle calls, on the test thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0xf010) {
                    results.add((UploadResult) msg.obj);
                }
            }
        };
        // A temporary .jpg on disk, since uploadImage takes a file path.
        File photo = File.createTempFile("site", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        out.close();

        UploadManager manager = UploadManager.getInstance(screen);
        manager.setHandler(handler);
        manager.uploadImage(photo.getPath(), 0);
        manager.uploadImage(photo.getPath(), 1);
        // Checked straight after queuing, before the main looper has run.
        assertEquals(2, manager.getTaskCount());
        // Up to 500 polls, 20 ms apart, about 10 s.
        for (int i = 0; i < 500 && results.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, results.size());
        // Answers may arrive in either order; scene is the index of the type-0 result. Example:
        // types [1, 0] give scene 1, so index 0 must hold type 1.
        int scene = results.get(0).type == 0 ? 0 : 1;
        assertEquals(0, results.get(scene).type);
        assertEquals(1, results.get(1 - scene).type);
        for (UploadResult r : results) {
            JSONObject answer = new JSONObject(r.response);
            assertEquals(0, answer.getInt("code"));
            // The file_id must name an upload the server actually stored, not merely a well-formed
            // answer.
            assertTrue(SmallRoutes.of(server).uploadedIds().contains(answer.getString("file_id")));
        }

        manager.cancelAll();
        assertEquals(0, manager.getTaskCount());
    }
}
