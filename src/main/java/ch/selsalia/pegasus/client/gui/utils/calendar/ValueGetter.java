package ch.selsalia.pegasus.client.gui.utils.calendar;

/**
 * Supplies a value.
 *
 * @param <V>
 *            the type of the value
 */
public interface ValueGetter<V> {

    /**
     * Returns the value.
     *
     * @return the value.
     */
    public V get();

}
