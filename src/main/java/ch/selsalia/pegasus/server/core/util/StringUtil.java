/*
 * Null-tolerant string checks and trimming helpers.
 */
package ch.selsalia.pegasus.server.core.util;

public class StringUtil {
    public static final String EMPTY = "";

    public static boolean isNotNullAndNotEmpty(String t) {
        return !(t == null || t.isEmpty());
    }

    /**
     * True only when text remains after trim(), so "  " gives false.
     */
    public static boolean isNotNullAndNotTrimableEmpty(String t) {
        return isNotNullAndNotEmpty(t != null ? t.trim() : null);
    }

    /**
     * Null becomes the empty string, so callers never receive null.
     */
    public static String getTrimedString(String t) {
        if (t == null) {
            return EMPTY;
        }
        return t.trim();
    }

    /**
     * Exact negation of isNotNullAndNotTrimableEmpty: null, "" and "  " are all blank.
     */
    public static boolean isBlank(String string) {
        if (string == null) {
            return true;
        }
        if (string.trim().isEmpty()) {
            return true;
        }
        return false;
    }
}
