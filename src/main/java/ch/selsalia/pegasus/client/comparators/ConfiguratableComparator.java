/*
 * Comparator that can be handed a configuration object before it is used.
 */
package ch.selsalia.pegasus.client.comparators;

import java.util.Comparator;

public interface ConfiguratableComparator<T> extends Comparator<T> {
    void setAttribute(Object attributes);
}
