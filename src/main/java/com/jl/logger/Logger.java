/*
 * Operations a logger offers: configuration (init, initWithTag, withTagAndCount), one method per
 * severity taking a format message and arguments, and json and xml output. Logger2 keeps one
 * instance of it and forwards every static call to it.
 */
package com.jl.logger;

/**
 * Logger operations used by {@link Logger2}
 */

public interface Logger {

    /**
     * Returns a logger that uses this tag and stack method count.
     */
    Logger withTagAndCount(String tag, int methodCount);

    LoggerSettings init();

    LoggerSettings initWithTag(String tag);

    void debug(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void clear();

    void json(String json);

    void log(String message, Object... args);

    void xml(String xml);

    void warn(String message, Object... args);

    void info(String message, Object... args);

    void verbose(String message, Object... args);

    void wtf(String message, Object... args);

}
