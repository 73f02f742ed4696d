/*
 * Every public method ends in the private synchronized log. That method consumes the per-thread
 * one-shot tag and method count, formats the message with String.format, and can prefix the thread
 * name and some caller stack frames. It then picks the printer method that matches the level. json
 * and xml pretty-print their input and hand it to debug, and parse failures go to error. Tag and
 * method count fall back to the instance tag and LoggerSettings whenever no one-shot value was
 * set.
 */
package com.jl.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Logger used by {@link Logger2}: formats the message, adds the thread name and the calling
 * methods as the settings ask, and hands every line to the settings' printer.
 */
final class LoggerImpl implements Logger {

    /**
     * Spaces per nesting level when pretty-printing JSON.
     */
    private static final int JSON_INDENT = 4;

    private String tag = "PRETTYLOGGER";
    private LoggerSettings settings = new LoggerSettings();

    /**
     * A tag or method count given with withTagAndCount is used by the next call on this thread
     * only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<String>();
    /**
     * Paired with localTag; null means settings.getMethodCount() decides how many frames are
     * printed.
     */
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<Integer>();

    @Override
    public Logger withTagAndCount(String tag, int methodCount) {
        // A null tag leaves any earlier thread-local tag in place, while the count is always
        // replaced.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public LoggerSettings init() {
        return settings;
    }

    @Override
    public LoggerSettings initWithTag(String tag) {
        // An empty tag (the application passes "") keeps the default one.
        if (tag != null && tag.trim().length() > 0) {
            this.tag = tag;
        }
        return settings;
    }

    @Override
    public void debug(String message, Object... args) {
        log(Level.DEBUG, message, args);
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        String text = message;
        if (throwable != null) {
            // With a throwable, the stack trace follows " : ", so message "save failed" gives
            // "save failed : java.io.IOException..." and a null message gives only the trace.
            text = (message == null ? "" : message + " : ") + android.util.Log.getStackTraceString(throwable);
        }
        log(Level.ERROR, text, args);
    }

    @Override
    public void clear() {
        settings = null;
    }

    @Override
    public void json(String json) {
        // Blank input logs a note instead of reaching the JSON parser.
        if (json == null || json.trim().length() == 0) {
            debug("Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            // The first non-blank character decides object versus array; anything else is reported
            // as invalid without parsing.
            if (trimmed.startsWith("{")) {
                debug(new JSONObject(trimmed).toString(JSON_INDENT));
            } else if (trimmed.startsWith("[")) {
                debug(new JSONArray(trimmed).toString(JSON_INDENT));
            } else {
                error(null, "Invalid Json: " + json);
            }
        } catch (JSONException e) {
            // Parse errors log the parser's message followed by the original, untrimmed input.
            error(null, e.getMessage() + "\n" + json);
        }
    }

    @Override
    public void log(String message, Object... args) {
        log(Level.DEBUG, message, args);
    }

    @Override
    public void xml(String xml) {
        if (xml == null || xml.trim().length() == 0) {
            debug("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            // A transformer with no stylesheet copies the document unchanged, so only the output
            // properties below change its layout.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // INDENT alone does not fix the width; this processor-specific key sets it to two
            // spaces.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // The output starts with the XML declaration; breaking after the first '>' puts the
            // root element on its own line.
            debug(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            error(null, e.getMessage() + "\n" + xml);
        }
    }

    @Override
    public void warn(String message, Object... args) {
        log(Level.WARN, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        log(Level.INFO, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        log(Level.VERBOSE, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Level.WTF, message, args);
    }

    /**
     * print maps each level to one printer method, and DEBUG is also its fallback.
     */
    private enum Level {DEBUG, ERROR, WARN, INFO, VERBOSE, WTF}

    private synchronized void log(Level level, String message, Object... args) {
        String logTag = localTag.get();
        Integer count = localMethodCount.get();
        // Both one-shot values are removed before the NONE check, so a withTagAndCount call is
        // used up even when nothing is printed.
        localTag.remove();
        localMethodCount.remove();
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        if (logTag == null) {
            logTag = tag;
        }
        // A per-call count, even 0, overrides the settings; 0 prints no stack frames.
        int methodCount = count != null ? count : settings.getMethodCount();
        // Without args the message is used literally, so a '%' in it prints as is; with args it is
        // a format string.
        String text = (args == null || args.length == 0) ? message : String.format(message, args);

        StringBuilder sb = new StringBuilder();
        if (settings.isShowThreadInfo()) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Example: the trace is [Thread.getStackTrace, LoggerImpl.log, LoggerImpl.debug,
        // Logger2.d, Activity.onCreate] with offset 0. callerIndex returns 4, so a count of 2
        // lists onCreate and then the frame that called it.
        int start = callerIndex(trace) + settings.getMethodOffset();
        // The trace.length bound stops early when the offset or count runs past the stack.
        for (int i = 0; i < methodCount && start + i < trace.length; i++) {
            StackTraceElement e = trace[start + i];
            sb.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
        }
        sb.append(text);
        print(level, logTag, sb.toString());
    }

    /**
     * Index of the first stack frame outside this logger package.
     */
    private static int callerIndex(StackTraceElement[] trace) {
        for (int i = 1; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (!cls.equals(LoggerImpl.class.getName()) && !cls.equals(Logger2.class.getName())
                    && !cls.equals(Thread.class.getName())) {
                return i;
            }
        }
        // No frame outside the three checked class names was found; log then prints no frames.
        return trace.length;
    }

    private void print(Level level, String logTag, String text) {
        LogPrinter printer = settings.getPrinter();
        switch (level) {
            case ERROR:
                printer.error(logTag, text);
                break;
            case WARN:
                printer.warn(logTag, text);
                break;
            case INFO:
                printer.info(logTag, text);
                break;
            case VERBOSE:
                printer.verbose(logTag, text);
                break;
            case WTF:
                printer.wtf(logTag, text);
                break;
            default:
                printer.debug(logTag, text);
                break;
        }
    }
}
