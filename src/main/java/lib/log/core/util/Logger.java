/*
 * Writes lines to logcat. log joins its parts with single spaces and expands any Throwable into
 * its stack trace, while debug prints its parts as one bracketed, comma-separated list under a
 * fixed tag.
 */
package lib.log.core.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Logcat with a priority (android.util.Log's VERBOSE..ERROR) and any number of message parts.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(int priority, String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        Log.println(priority, tag, message.toString());
    }

    public static void error(String tag, Throwable e) {
        log(Log.ERROR, tag, e);
    }

    public static void debug(Object... parts) {
        Log.d("Logger", Arrays.toString(parts));
    }
}
