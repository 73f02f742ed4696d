/*
 * Checks how RequestParams2 turns its parameters into an HttpEntity: a URL-encoded UTF-8 form
 * while there are only plain values, and a multipart body once a file is added. The same params
 * object is reused, so the second entity carries the earlier value plus the file.
 */
package com.jl.model;

import static org.junit.Assert.assertTrue;

import com.jl.application.AndroidApplication;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class RequestParams2Test {

    /** Parameters go out form-encoded in UTF-8 with the app version; adding a file makes a multipart body. */
    @Test
    public void paramsBuildFormOrMultipartBody() throws Exception {
        RequestParams2 params = new RequestParams2("name", "张三");
        HttpEntity form = params.toHttpEntity();
        // The form body is URL-decoded so the Chinese value can be compared as plain text.
        String body = URLDecoder.decode(EntityUtils.toString(form, "UTF-8"), "UTF-8");
        assertTrue(form.getContentType().getValue().startsWith("application/x-www-form-urlencoded"));
        assertTrue(body.contains("name=张三"));
        assertTrue(body.contains("version=1.0"));

        // Only the file's existence and name matter here, so three arbitrary bytes are enough
        // content.
        File photo = File.createTempFile("injury", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        params.addFile("img", photo);
        HttpEntity multipart = params.toHttpEntity();
        // The multipart body is not URL-encoded. It is searched directly for the part headers of
        // the version field and the file name.
        String content = EntityUtils.toString(multipart, "UTF-8");
        assertTrue(multipart.getContentType().getValue().startsWith("multipart/form-data; boundary="));
        assertTrue(content.contains("name=\"version\""));
        assertTrue(content.contains("filename=\"" + photo.getName() + "\""));
    }
}
