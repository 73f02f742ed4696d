/*
 * Static front end that holds a single Logger and forwards every call to it. init replaces that
 * logger with a new LoggerImpl, so any settings configured earlier are dropped. clear empties the
 * logger and sets the field to null, so init must run again before any other static method.
 */
package com.jl.logger;

/**
 * Design for Easy assess Logger
 */
public final class Logger2 {

    /**
     * Created when the class loads, so calls work with default settings even if init is never
     * called.
     */
    private static Logger logger = new LoggerImpl();

    private static final String DEFAULT_TAG = "PRETTYLOGGER";

    private Logger2() {
    }

    /**
     * use default tag
     */
    public static LoggerSettings init() {
        return init(DEFAULT_TAG);
    }

    /**
     * use custom tag
     *
     * @param tag custom tag
     * @return LoggerSettings
     */
    public static LoggerSettings init(String tag) {
        logger = new LoggerImpl();
        // Returns the new logger's settings so callers can chain configuration onto init.
        return logger.initWithTag(tag);
    }

    public static void clear() {
        logger.clear();
        logger = null;
    }

    public static Logger withTag(String tag) {
        // The method count is read from the current logger's settings, so the tagged logger keeps
        // the configured depth.
        return logger.withTagAndCount(tag, logger.init().getMethodCount());
    }

    public static Logger withMethodCount(int methodCount) {
        // A null tag is passed through, and the logger implementation decides which tag to use.
        return logger.withTagAndCount(null, methodCount);
    }

    public static Logger getLogger(String tag, int methodCount) {
        return logger.withTagAndCount(tag, methodCount);
    }

    public static void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    public static void log(String message, Object... args) {
        // log forwards to error with no throwable, so its messages come out at error level.
        logger.error(null, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        logger.error(throwable, message, args);
    }

    public static void info(String message, Object... args) {
        logger.info(message, args);
    }

    public static void verbose(String message, Object... args) {
        logger.verbose(message, args);
    }

    public static void warn(String message, Object... args) {
        logger.warn(message, args);
    }

    public static void wtf(String message, Object... args) {
        logger.wtf(message, args);
    }

    public static void json(String json) {
        logger.json(json);
    }

    public static void xml(String xml) {
        logger.xml(xml);
    }
}
