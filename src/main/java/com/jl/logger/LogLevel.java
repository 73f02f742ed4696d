package com.jl.logger;

/**
 * Setting log level.
 */

public enum LogLevel {

    /**
     * Log will be printed
     */
    FULL,

    /**
     * No log will be printed
     */
    NONE
}
