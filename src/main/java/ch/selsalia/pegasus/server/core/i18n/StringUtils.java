package ch.selsalia.pegasus.server.core.i18n;

public class StringUtils {

    /**
     * These patterns are format descriptors read elsewhere; they are not parsed in this class.
     */
    public final static String DATE_FORMAT_PATTERN     = "{**$day}.{**$month}.{****$year}#DD.MM.YYYY$0123456789DMY$0123456789";

    public final static String DAYTIME_FORMAT_PATTERN  = "{**$hour}:{**$minute}#HH:MM$0123456789HM$0123456789";

    public final static String DATE_TIME_FORMAT_PATTERN = "{**$day}.{**$month}.{****$year} - {**$hour}:{**$minute}#DD.MM.YYYY-HH-MM$0123456789DMYH$0123456789";

    /**
     * Works in place and returns the same builder. It scans from the end and continues the search
     * before each replaced position, so no match starts inside inserted text and the loop ends.
     */
    public static StringBuilder replaceAll(final String needle, final StringBuilder str, final String replacement) {
        int start = str.lastIndexOf(needle);
        while (start >= 0) {
            str.replace(start, start + needle.length(), replacement);
            start = str.lastIndexOf(needle, start - 1);
        }
        return str;
    }

}
