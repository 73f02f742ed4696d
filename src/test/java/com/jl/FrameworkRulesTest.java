package com.jl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jl.application.AndroidApplication;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestParams2;
import com.jl.net.ResultCodeChecker;
import com.jl.util.Encryptor;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class FrameworkRulesTest {

    /** Network failures get the local codes the shared error handler toasts, so screens stay quiet. */
    @Test
    public void volleyErrorsMapToHandledCodes() {
        assertEquals(-10000, ResultCodeChecker.getErrorCode(new TimeoutError()));
        assertEquals(-10001, ResultCodeChecker.getErrorCode(new NoConnectionError()));
        assertEquals(-10002, ResultCodeChecker.getErrorCode(new ServerError()));
        assertTrue(ResultCodeChecker.isHandledCode(-10001));
        assertTrue(ResultCodeChecker.isHandledCode(1000));
        assertFalse(ResultCodeChecker.isHandledCode(70013));
        assertFalse(ResultCodeChecker.isSuccessCode(1));
    }

    /** Passwords leave the app as their MD5 hex digest. */
    @Test
    public void passwordIsSentAsMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Encryptor.encrypt("123456"));
    }

    /** Parameters go out form-encoded in UTF-8 with the app version; adding a file makes a multipart body. */
    @Test
    public void paramsBuildFormOrMultipartBody() throws Exception {
        RequestParams2 params = new RequestParams2("name", "张三");
        HttpEntity form = params.toHttpEntity();
        String body = URLDecoder.decode(EntityUtils.toString(form, "UTF-8"), "UTF-8");
        assertTrue(form.getContentType().getValue().startsWith("application/x-www-form-urlencoded"));
        assertTrue(body.contains("name=张三"));
        assertTrue(body.contains("version=1.0"));

        File photo = File.createTempFile("injury", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        params.addFile("img", photo);
        HttpEntity multipart = params.toHttpEntity();
        String content = EntityUtils.toString(multipart, "UTF-8");
        assertTrue(multipart.getContentType().getValue().startsWith("multipart/form-data; boundary="));
        assertTrue(content.contains("name=\"version\""));
        assertTrue(content.contains("filename=\"" + photo.getName() + "\""));
    }

    /** Going back to the home screen finishes every screen above it and keeps the home screen. */
    @Test
    public void finishAllKeepsOnlyTheGivenScreen() {
        Activity home = Robolectric.buildActivity(Home.class).create().get();
        Activity login = Robolectric.buildActivity(Activity.class).create().get();
        ActivityCollector.getInstance().addActivity(home);
        ActivityCollector.getInstance().addActivity(login);

        ActivityCollector.getInstance().finishAll(Home.class);
        assertTrue(login.isFinishing());
        assertFalse(home.isFinishing());

        ActivityCollector.getInstance().finishAll(null);
        assertTrue(home.isFinishing());
    }

    public static class Home extends Activity {
    }
}
