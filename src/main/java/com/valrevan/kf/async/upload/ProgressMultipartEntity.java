/*
 * Wraps a multipart entity so every byte written while sending it is counted and reported. writeTo
 * places a ProgressOutputStream between the entity and the real stream. The stream forwards each
 * write and then passes the running total to the listener.
 */
package com.valrevan.kf.async.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

class ProgressMultipartEntity extends MultipartEntity {
    private final ProgressListener listener;

    public ProgressMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public ProgressMultipartEntity(final HttpMultipartMode mode,
                                   final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public ProgressMultipartEntity(HttpMultipartMode mode, final String boundary,
                                   final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // A new wrapper is made for each writeTo, so the count restarts at zero if the entity is
        // written again.
        super.writeTo(new ProgressOutputStream(outstream, this.listener));
    }

    public static interface ProgressListener {
        void onProgress(long writtenBytes);
    }

    public static class ProgressOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        /**
         * Cumulative bytes written through this stream, not a per-call delta.
         */
        private long count;

        public ProgressOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.count = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            // Overriding the array form forwards the whole slice at once, instead of byte by byte
            // as FilterOutputStream does by default; the listener fires only after the write
            // returns.
            out.write(buffer, offset, length);
            this.count += length;
            this.listener.onProgress(this.count);
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            this.count++;
            this.listener.onProgress(this.count);
        }

    }
    
}
