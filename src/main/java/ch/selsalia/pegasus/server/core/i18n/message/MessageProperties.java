package ch.selsalia.pegasus.server.core.i18n.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Handles the persisten String mapping for all {@link UserMessage}s
 * 
 *
 */
public class MessageProperties {

    /**
     * Internal map
     */
    private final Properties properties = new Properties();

    /**
     * Adds or replaces the String for the given identifier
     * 
     * @param key
     *            the key to add or set
     * @param value
     *            the new key-value mapping
     * 
     * @return the value now mapped to the given key
     */
    public String put(final UserMessage key, final String value) {
        // Properties extends Hashtable, so a null value throws NullPointerException here instead
        // of removing the mapping.
        properties.put(key.getIdentifier(), value);
        // Reads the entry back rather than returning the argument, so callers see exactly what a
        // later get() returns.
        return get(key);
    }

    /**
     * Gets the value for the given key
     * 
     * @param key
     *            the key
     * @return the associated String or <code>null</code> if no mapping exists
     *         for the given key
     */
    public String get(final UserMessage key) {
        // Lookup is by identifier only, so two UserMessage instances with the same identifier
        // share one entry.
        return properties.getProperty(key.getIdentifier());
    }

    /**
     * Loads the mapping from an InputStream
     * 
     * @param in
     *            the InputStream to read from
     * @throws IOException
     *             if reading from the stream fails
     */
    public void load(final InputStream in) throws IOException {
        // Entries read from the stream are added to the existing map and replace same-key values;
        // keys missing from the stream keep their current text.
        properties.load(in);
    }

    /**
     * Stores the mapping to an OutputStream
     * 
     * @param out
     *            the OutputStream to write to
     * @throws IOException
     *             if writing to the stream fails
     */
    public void store(final OutputStream out) throws IOException {
        // An empty comment still makes Properties write a comment line and a timestamp line before
        // the entries.
        properties.store(out, "");
    }
}
