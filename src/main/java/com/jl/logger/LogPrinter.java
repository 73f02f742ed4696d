/*
 * Destination for formatted log output, with one method per severity. Each method takes a tag and
 * a message; LogcatPrinter passes both to Logcat, and ConsolePrinter ignores the tag.
 */
package com.jl.logger;

/**
 * Output target for log messages
 */

public interface LogPrinter {

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void warn(String tag, String msg);

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void wtf(String tag, String msg);
}
