/*
 * Mutable, chainable settings for the logger. The defaults are 2 stack methods, thread info shown,
 * offset 0, level FULL, and a printer created only when first requested. Every setter returns this
 * so calls can be chained, and each deprecated setter simply calls the matching "2" version.
 */
package com.jl.logger;

/**
 * Settings of the logger
 */
public final class LoggerSettings {

    /**
     * Number of stack methods to show with a log entry. setMethodCount2 keeps it at zero or above.
     */
    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    private LogPrinter printer;
    private LogLevel logLevel = LogLevel.FULL;

    public LoggerSettings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    @Deprecated
    public LoggerSettings setMethodCount(int methodCount) {
        return setMethodCount2(methodCount);
    }

    public LoggerSettings setMethodCount2(int methodCount) {
        // Negative counts are clamped, so for example -3 is stored as 0.
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    @Deprecated
    public LoggerSettings setLogLevel(LogLevel logLevel) {
        return setLogLevel2(logLevel);
    }

    public LoggerSettings setLogLevel2(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    @Deprecated
    public LoggerSettings setMethodOffset(int offset) {
        return setMethodOffset2(offset);
    }

    public LoggerSettings setMethodOffset2(int offset) {
        // Stored as given, with no range check.
        this.methodOffset = offset;
        return this;
    }

    public LoggerSettings setPrinter(LogPrinter printer) {
        this.printer = printer;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LogPrinter getPrinter() {
        // Falls back to Logcat when no printer has been set, or when setPrinter(null) was called,
        // and keeps that printer for later calls.
        if (printer == null) {
            printer = new LogcatPrinter();
        }
        return printer;
    }
}
