/*
 * Collects text fields and file streams for a request and turns them into an HttpEntity. Every
 * instance starts with a version field holding the app's version name. toHttpEntity builds a
 * URL-encoded UTF-8 form when no stream was added; otherwise it builds an in-memory multipart body
 * through MultipartEntity2, which reads each stream fully and closes it. The request classes call
 * toHttpEntity once, in their constructors.
 */
package com.jl.model;

import com.jl.application.AndroidApplication;
import com.jl.util.AppUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams2 {

    /**
     * Boundaries are drawn from these 64 characters, all legal in a MIME boundary and in an
     * unquoted header parameter.
     */
    private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toCharArray();
    /**
     * Adding a key again replaces the earlier value, and the iteration order, which decides the
     * part order, is not the insertion order.
     */
    protected ConcurrentHashMap<String, String> textParams;
    protected ConcurrentHashMap<String, FilePart> fileParams;

    public RequestParams2() {
        init();
    }

    public RequestParams2(String key, String value) {
        init();
        addParam(key, value);
    }

    private void init() {
        textParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FilePart>();
        // This is added on every instance, so a built form is never empty; addParam with the key
        // version overwrites it. The application instance must already exist.
        textParams.put("version", AppUtils2.getVersionName(AndroidApplication.getInstance().getApplicationContext()));
    }

    public void addParam(String key, String value) {
        // Null keys or values are dropped silently, where ConcurrentHashMap would otherwise throw.
        if (key != null && value != null) {
            textParams.put(key, value);
        }
    }

    public void addFile(String key, File file) {
        // A missing file is only logged; no part is added and the request goes out without it.
        try {
            addStream(key, new FileInputStream(file), file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void addStream(String key, InputStream inputstream, String fileName) {
        addStreamWithType(key, inputstream, fileName, null);
    }

    public void addStreamWithType(String key, InputStream inputstream, String fileName, String contentType) {
        // A null stream is skipped; a null contentType later becomes application/octet-stream.
        if (key != null && inputstream != null) {
            fileParams.put(key, new FilePart(inputstream, fileName, contentType));
        }
    }

    public String getParam(String key) {
        return textParams.get(key);
    }

    public HttpEntity toHttpEntity() {
        HttpEntity entity = null;
        // Any stream switches the whole request to multipart, with the text fields written as
        // parts before the files.
        if (!fileParams.isEmpty()) {
            MultipartEntity2 multiPartEntity = new MultipartEntity2();
            entity = multiPartEntity;

            for (ConcurrentHashMap.Entry<String, String> entry : textParams.entrySet()) {
                multiPartEntity.addTextPart(entry.getKey(), entry.getValue());
            }

            int currentIndex = 0;
            // isLast marks the final map entry so that its part writes the closing boundary. Each
            // stored FilePart has a stream because addStreamWithType refuses null, so the last
            // entry always closes the body.
            int lastIndex = fileParams.entrySet().size() - 1;

            for (ConcurrentHashMap.Entry<String, FilePart> entry : fileParams.entrySet()) {
                FilePart file = entry.getValue();
                if (file.stream != null) {
                    boolean isLast = currentIndex == lastIndex;
                    if (file.contentType != null) {
                        multiPartEntity.addStreamPartWithType(entry.getKey(), file.getFileName(), file.stream, file.contentType, isLast);
                    } else {
                        multiPartEntity.addStreamPart(entry.getKey(), file.getFileName(), file.stream, isLast);
                    }
                }

                currentIndex++;
            }
        } else {
            try {
                entity = new UrlEncodedFormEntity(toNameValuePairs(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    protected List<BasicNameValuePair> toNameValuePairs() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (ConcurrentHashMap.Entry<String, String> entry : textParams.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        return params;
    }

    private static class FilePart {
        public InputStream stream;
        public String fileName;
        public String contentType;

        public FilePart(InputStream stream, String fileName, String contentType) {
            this.stream = stream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            // This name is used in the filename attribute when the caller gave none.
            return (fileName != null ? fileName : "nofilename");
        }
    }


    /**
     * Multipart body held in a byte buffer. For a version field and one file under key img with
     * boundary B, the buffer holds --B, the version part, --B, the img headers and bytes, then
     * --B--, each ending in CRLF.
     */
    class MultipartEntity2 implements org.apache.http.HttpEntity {
        private String boundary = null;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        boolean finished = false;
        boolean started = false;

        public MultipartEntity2() {
            StringBuilder buf = new StringBuilder();
            Random rand = new Random();
            // The boundary is 30 characters from the 64-letter alphabet, picked with
            // java.util.Random.
            for (int i = 0; i < VolleyConfig.MAX_BOUNDARY_LENGTH; i++) {
                buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
            }
            this.boundary = buf.toString();
        }

        public void writeStart() {
            // started ensures only the first part writes the opening boundary.
            if (!started) {
                try {
                    buffer.write(("--" + boundary + "\r\n").getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            started = true;
        }

        public void writeEnd() {
            // finished makes repeated calls, such as those from getContentLength, append nothing.
            if (!finished) {
                try {
                    buffer.write(("\r\n--" + boundary + "--\r\n").getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finished = true;
            }
        }

        public void addTextPart(String key, String value) {
            writeStart();
            try {
                buffer.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes());
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                buffer.write(value.getBytes());
                buffer.write(("\r\n--" + boundary + "\r\n").getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void addStreamPart(final String key, String fileName, InputStream stream, boolean isLast) {
            addStreamPartWithType(key, fileName, stream, "application/octet-stream", isLast);
        }

        public void addStreamPartWithType(final String key, String fileName, InputStream stream, String contentType, boolean isLast) {
            writeStart();
            try {
                String cType = "Content-Type: " + contentType + "\r\n";
                buffer.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n").getBytes());
                buffer.write(cType.getBytes());
                buffer.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());

                final byte[] tmp = new byte[4096];
                int l = 0;
                // The whole stream is copied into memory in 4096-byte chunks, and the finally
                // block closes it, so a RequestParams2 with streams can be turned into an entity
                // only once.
                while ((l = stream.read(tmp)) != -1) {
                    buffer.write(tmp, 0, l);
                }
                if (!isLast) {
                    buffer.write(("\r\n--" + boundary + "\r\n").getBytes());
                } else {
                    writeEnd();
                }
                buffer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void addFilePart(final String key, File file, boolean isLast) {
            try {
                addStreamPart(key, file.getName(), new FileInputStream(file), isLast);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        public long getContentLength() {
            // The closing boundary is appended if no part wrote it, then the buffered size is
            // reported.
            this.writeEnd();
            return buffer.toByteArray().length;
        }

        public Header getContentType() {
            return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
        }

        public boolean isChunked() {
            return false;
        }

        @Override
        public boolean isRepeatable() {
            return false;
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

        public void writeTo(OutputStream outstream) throws IOException {
            // The buffer is written as it stands, without calling writeEnd, so the body's end
            // depends on a part flagged isLast or on an earlier getContentLength call.
            outstream.write(buffer.toByteArray());
        }

        @Override
        public Header getContentEncoding() {
            return null;
        }

        @Override
        public void consumeContent() throws IOException, UnsupportedOperationException {
            if (isStreaming()) {
                throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
            }
        }

        @Override
        public InputStream getContent() throws IOException, UnsupportedOperationException {
            // Each call returns a fresh stream over a copy of the buffer, so the content can be
            // read more than once.
            return new ByteArrayInputStream(buffer.toByteArray());
        }
    }

}
