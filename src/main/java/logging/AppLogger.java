/*
 * Every static entry point, whatever its name, calls write, which checks the threshold, builds the
 * text with format and passes it to the current logger. The aliases differ only in their fixed
 * priority and in whether a throwable goes along. The Logger level helpers call println directly
 * and so skip both the threshold and formatting. install replaces the logger and sets the
 * threshold in one synchronized step.
 */
package logging;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's one logger. Every call writes one line to android.util.Log under the tag "AppLogger"
 * through the installed {@link Logger} (a {@link DefaultLogger} until {@link #install} is called).
 * A message with arguments is formatted with String.format when it holds a '%' placeholder;
 * otherwise the arguments are appended after it, separated by spaces.
 */
public final class AppLogger {

    public static final String TAG = "AppLogger";

    /** Writes log lines at a given priority (android.util.Log levels). */
    public abstract static class Logger {

        /**
         * The throwable argument may be null; every helper below passes null except logError.
         */
        public abstract void println(int priority, String message, Throwable throwable);

        public void debug(String message) {
            println(Log.DEBUG, message, null);
        }

        public void info(String message) {
            println(Log.INFO, message, null);
        }

        public void warn(String message) {
            println(Log.WARN, message, null);
        }

        public void error(String message) {
            println(Log.ERROR, message, null);
        }

        /**
         * A null throwable logs the text "null" with no stack trace.
         */
        public void logError(Throwable throwable) {
            println(Log.ERROR, String.valueOf(throwable), throwable);
        }
    }

    /** Writes to android.util.Log, adding the stack trace of a throwable when there is one. */
    public static class DefaultLogger extends Logger {

        @Override
        public void println(int priority, String message, Throwable throwable) {
            String text = message == null ? "null" : message;
            if (throwable != null) {
                // The trace follows a newline inside the same entry, so the message and its trace
                // go out in one Log.println call.
                text = text + '\n' + Log.getStackTraceString(throwable);
            }
            Log.println(priority, TAG, text);
        }
    }

    /** The installed logger; callers may also use it directly (logger.debug, instance.logError). */
    public static Logger logger = new DefaultLogger();
    /**
     * install keeps this field and logger in step, but assigning either field directly changes
     * only that one, and the static methods read only logger.
     */
    public static Logger instance = logger;

    /** 0 until install is called; then the lowest priority written (Log.VERBOSE). */
    private static int mLogLevel = 0;

    private AppLogger() {
    }

    /**
     * A null newLogger is stored as given, and the next write then throws NullPointerException.
     */
    public static synchronized void install(Logger newLogger) {
        logger = newLogger;
        instance = newLogger;
        mLogLevel = Log.VERBOSE;
    }

    public static int getmLogLevel() {
        return mLogLevel;
    }

    private static void write(int priority, Throwable throwable, String message, Object... args) {
        // Android priorities run from VERBOSE (2) to ASSERT (7), so neither threshold value, 0 or
        // 2, drops any standard level.
        if (priority < mLogLevel) {
            return;
        }
        logger.println(priority, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is returned untouched, so a literal '%' in a plain message
        // is never parsed.
        if (args == null || args.length == 0) {
            return message;
        }
        if (message != null && message.indexOf('%') >= 0) {
            try {
                // For example, format("user %s id %d", "ana", 5) gives "user ana id 5".
                return String.format(message, args);
            } catch (IllegalFormatException ignored) {
                // falls through to plain joining
            }
        }
        // This is the fallback join: format("saved", 3, "x") gives "saved 3 x", and format("rate
        // %x", "abc") fails the %x conversion and gives "rate %x abc".
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    // Debug
    public static void d(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void log(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void logFormat(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    // Info
    public static void i(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    // Warning
    public static void warn(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void logWarning(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void logWarningThrowable(Throwable throwable, String message, Object... args) {
        write(Log.WARN, throwable, message, args);
    }

    // Error
    public static void e(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        // This overload is picked over error(String, Object...) when the first argument is a
        // Throwable. A throwable passed last is only appended as text, with no stack trace.
        write(Log.ERROR, throwable, message, args);
    }

    public static void logError(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable throwable) {
        // No arguments are passed, so the throwable's toString is never run through String.format.
        write(Log.ERROR, throwable, String.valueOf(throwable));
    }

    public static void logErrorThrowable(Throwable throwable, String message, Object... args) {
        write(Log.ERROR, throwable, message, args);
    }

    public static void exception(Throwable throwable, String message, Object... args) {
        write(Log.ERROR, throwable, message, args);
    }

    public static void logException(Throwable throwable) {
        write(Log.ERROR, throwable, String.valueOf(throwable));
    }

    public static void logException(Throwable throwable, String message, Object... args) {
        write(Log.ERROR, throwable, message, args);
    }
}
