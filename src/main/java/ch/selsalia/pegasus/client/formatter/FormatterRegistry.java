/*
 * Caches one DecimalFormat per pattern string, so every request for the same pattern gets the same
 * shared instance. Entries are never removed.
 */
package ch.selsalia.pegasus.client.formatter;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class FormatterRegistry {

    private static Hashtable<String, DecimalFormat> registry = new Hashtable<String, DecimalFormat>();

    /**
     * Returns the registered DecimalFormat for the pattern, creating and
     * registering it first if there is none yet.
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        DecimalFormat t = registry.get(pattern);
        if (t == null) {
            t = new DecimalFormat(pattern);
            registry.put(pattern, t);
        }
        return t;
    }
}
