/*
 * Joins a prefix and a value into one log string, under several names that all do the same join.
 * The log methods send that string straight to a logger's debug output. All methods are static.
 */
package logging;

import app.device.Logger2;

/**
 * Builds the app's log lines: a message prefix followed by a value, returned or sent to a logger's
 * debug output.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** The prefix followed by the tag, as in "... Received: " + tag. */
    public static String prefixed(Object tag, String prefix) {
        // The tag is passed first but printed last; a null tag prints as "null".
        return prefix + tag;
    }

    public static String concat(String prefix, Object value) {
        // Java string concatenation writes a null prefix or value as "null", so none of these
        // joins throws on null.
        return prefix + value;
    }

    public static String appendBoolean(String prefix, boolean value) {
        // A boolean prints as "true" or "false": "enabled: " and true give "enabled: true".
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String formatBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static String formatBooleanMessage(String prefix, boolean value) {
        return prefix + value;
    }

    public static String formatWithFlag(String prefix, boolean value) {
        return prefix + value;
    }

    public static String concatBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    /** As in "isEnabled = 1 default state: 0". */
    public static String formatWithDefault(Object value, Object defaultValue, String prefix, String middle) {
        // The parameters come in a different order from the output: value and default are passed
        // first, but the prefix and middle lead them in the string.
        return prefix + value + middle + defaultValue;
    }

    public static String describe(Object value) {
        // String.valueOf returns "null" for a null object rather than calling toString on it.
        return String.valueOf(value);
    }

    public static String eventName(Object value) {
        return String.valueOf(value);
    }

    public static void logBoolean(String prefix, boolean value, Logger2 logger) {
        // The whole line is built before the logger is called.
        logger.debug(prefix + value);
    }

    public static void logWithFlag(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logValue(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logBooleanMessage(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void flag(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logWithState(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }
}
