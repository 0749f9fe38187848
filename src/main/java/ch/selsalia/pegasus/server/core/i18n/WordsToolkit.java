package ch.selsalia.pegasus.server.core.i18n;

public class WordsToolkit {

    public static String toCapitalLetter(final String text) {
        return toCapitalLetter(text, false);
    }

    /**
     * Throws on a null text, and on an empty one unless everyWords is set, because substring(0, 1)
     * needs at least one character.
     */
    public static String toCapitalLetter(final String text, final boolean everyWords) {
        if (!everyWords) {
            String result = text.substring(0, 1);
            result = result.toUpperCase();
            result += text.substring(1).toLowerCase();
            return result;
        }

        else {
            // Consecutive spaces yield empty tokens, which are kept as-is to preserve the spacing.
            final String[] splits = text.split(" ");
            String ret = "";

            for (final String s : splits) {
                // Each word gets a trailing space, and the rest of the word is lowercased, so "mAX
                // PAX" becomes "Max Pax".
                ret += (s.isEmpty() ? s : toCapitalLetter(s)) + " ";
            }

            // The trailing space is trimmed whenever at least one word was added, so a single word
            // such as "abc" returns "Abc".
            if (splits.length > 0) {
                ret = ret.substring(0, ret.length() - 1);
            }

            return ret;
        }
    }

    public static String toUpperCase(final String text) {
        return text.toUpperCase();
    }

    public static String toLowerCase(final String text) {
        return text.toLowerCase();
    }

    /**
     * Null is treated as false and yields the "no" word, unlike Phrase.getYesNo.
     */
    public static String resolveBoolean(final Boolean value) {
        return Boolean.TRUE.equals(value) ? toLowerCase(Words.Yes) : toLowerCase(Words.NoAnswer);
    }

}
