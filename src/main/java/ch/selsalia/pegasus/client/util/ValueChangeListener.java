package ch.selsalia.pegasus.client.util;

/**
 * Notified with the new value after a value changes.
 */
public interface ValueChangeListener {

    /**
     * When value newValue changed.
     * 
     * @param newValue new value
     */
    void valueChanged(Object newValue);

}
