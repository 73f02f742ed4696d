/*
 * Sends log messages to standard output, or to standard error for error, and ignores the tag. Long
 * messages are split into lines of at most 2000 characters.
 */
package com.jl.logger;

/**
 * Log Render to Console
 */

public class ConsolePrinter implements LogPrinter {

    private static final int CHUNK_SIZE = 2000;

    @Override
    public void debug(String tag, String msg) {
        printToStdout(msg);
    }

    @Override
    public void error(String tag, String msg) {
        printToStderr(msg);
    }

    @Override
    public void warn(String tag, String msg) {
        printToStdout(msg);
    }

    @Override
    public void info(String tag, String msg) {
        printToStdout(msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        printToStdout(msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        printToStdout(msg);
    }

    private void printToStdout(String msg) {
        // Example: 4500 characters gives 2 full chunks, 0-2000 and 2000-4000, and then the rest,
        // 4000-4500. Exactly 4000 gives two chunks and then an empty line. msg must not be null.
        int chunkCount = msg.length() / CHUNK_SIZE;     // Chunk count rounded down
        if (chunkCount == 0) {
            System.out.println(msg);
        } else {
            for (int i = 0; i < chunkCount; i++) {
                int max = CHUNK_SIZE * (i + 1);
                System.out.println(msg.substring(CHUNK_SIZE * i, max));
            }
            // Prints what is left after the full chunks, which is an empty line when the length is
            // an exact multiple of 2000.
            System.out.println(msg.substring(CHUNK_SIZE * chunkCount));
        }
    }

    /**
     * Uses the same chunking as printToStdout, writing to standard error.
     */
    private void printToStderr(String msg) {
        int chunkCount = msg.length() / CHUNK_SIZE;     // Chunk count rounded down
        if (chunkCount == 0) {
            System.err.println(msg);
        } else {
            for (int i = 0; i < chunkCount; i++) {
                int max = CHUNK_SIZE * (i + 1);
                System.err.println(msg.substring(CHUNK_SIZE * i, max));
            }
            System.err.println(msg.substring(CHUNK_SIZE * chunkCount));
        }
    }
}
