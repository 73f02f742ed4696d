/*
 * Downloads a file into a preallocated local file by splitting it into equal byte ranges, one per
 * thread. getFileSize asks the server for the length once and caches it. download sizes the local
 * file, starts the threads, waits for all of them, and rethrows a recorded IOException if any
 * thread failed. Workers add to a shared byte counter under this object's lock and report the
 * running total through the callback from their own threads.
 */
package com.ralvafen.downloader.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP with several threads, each fetching its own byte range. The file is
 * saved as dir/&lt;md5&gt;.apk, the name UpdateFileUtils.getVerifiedApk looks for.
 */
public class FileDownloader {
    private final Context context;
    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    /**
     * Stays -1 until getFileSize reads a length, which is then reused for the object's lifetime.
     */
    private int fileSize = -1;
    private int downloaded;
    /**
     * Set by whichever worker fails last, and read only after all workers have been joined.
     */
    private IOException failure;

    public FileDownloader(Context context, String downloadUrl, String md5, File fileSaveDir, int threadNum) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        // A count below 1 is raised to 1 so the block division never divides by zero.
        this.threadNum = threadNum < 1 ? 1 : threadNum;
        if (!fileSaveDir.exists()) {
            fileSaveDir.mkdirs();
        }
        this.saveFile = new File(fileSaveDir, md5 + ".apk");
    }

    /** The size the server reports for the file. */
    public int getFileSize() throws IOException {
        if (fileSize < 0) {
            HttpURLConnection conn = open();
            try {
                // Any status other than 200 stops the call before the length is read.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("server answered " + conn.getResponseCode());
                }
                fileSize = conn.getContentLength();
            } finally {
                conn.disconnect();
            }
            // getContentLength returns -1 when there is no Content-Length header or the length
            // doesn't fit in an int, so both cases end here.
            if (fileSize <= 0) {
                throw new IOException("unknown file size");
            }
        }
        return fileSize;
    }

    /** Downloads the file and returns the number of bytes written. */
    public int download(final DownloadProgressCallback callback) throws Exception {
        final int size = getFileSize();
        RandomAccessFile raf = new RandomAccessFile(saveFile, "rw");
        // Setting the length up front lets each thread seek to its own offset and write without
        // waiting for earlier ranges.
        raf.setLength(size);
        raf.close();
        downloaded = 0;
        failure = null;
        // Ceiling division: size 10 with 3 threads gives block 4, so the ranges are 0-3, 4-7 and
        // 8-9.
        int block = (size + threadNum - 1) / threadNum;
        Thread[] threads = new Thread[threadNum];
        for (int i = 0; i < threadNum; i++) {
            final int start = i * block;
            final int end = Math.min(size, start + block) - 1;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A range can be empty: size 2 with 4 threads gives block 1, so threads 2
                        // and 3 get start 2 and end 1 and do nothing.
                        if (start <= end) {
                            downloadRange(start, end, callback);
                        }
                    } catch (IOException e) {
                        synchronized (FileDownloader.this) {
                            failure = e;
                        }
                    }
                }
            });
            threads[i].start();
        }
        for (Thread t : threads) {
            // join also makes the workers' writes to failure and downloaded visible to this
            // thread.
            t.join();
        }
        if (failure != null) {
            throw failure;
        }
        // Equals size when every range completed.
        return downloaded;
    }

    private void downloadRange(int start, int end, DownloadProgressCallback callback) throws IOException {
        HttpURLConnection conn = open();
        RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
        try {
            // HTTP range ends are inclusive, matching the inclusive end computed in download.
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                throw new IOException("server answered " + code);
            }
            InputStream in = conn.getInputStream();
            // a server without range support sends the whole file: skip to this thread's part
            if (code == HttpURLConnection.HTTP_OK) {
                // skip may return fewer bytes than asked, so it loops; a result of zero or less is
                // treated as the end of the stream.
                long skip = start;
                while (skip > 0) {
                    long n = in.skip(skip);
                    if (n <= 0) {
                        throw new IOException("stream ended early");
                    }
                    skip -= n;
                }
            }
            out.seek(start);
            int remaining = end - start + 1;
            byte[] buffer = new byte[8192];
            int len;
            // Reads are capped at remaining, so a full-file 200 response stops at this thread's
            // end instead of writing over the next range.
            while (remaining > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                out.write(buffer, 0, len);
                remaining -= len;
                int done;
                // The counter is locked because several threads add to it; the snapshot is passed
                // to the callback outside the lock.
                synchronized (this) {
                    downloaded += len;
                    done = downloaded;
                }
                if (callback != null) {
                    callback.onProgress(done);
                }
            }
            in.close();
        } finally {
            out.close();
            conn.disconnect();
        }
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        // Every request gets a 5 s connect timeout and a 10 s read timeout, so a stalled range
        // fails with an IOException.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10 * 1000);
        // Asking for identity encoding keeps the response uncompressed, so byte offsets and the
        // content length refer to the file itself.
        conn.setRequestProperty("Accept-Encoding", "identity");
        return conn;
    }
}
