/*
 * An ArrayList that notifies registered listeners after an element is added or removed. The fire
 * methods are private and called only from the four add and remove overrides, so other inherited
 * mutators send no notifications.
 */
package ch.selsalia.pegasus.client.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List that tells its FlexListListeners about every element added to or removed from it.
 */
public class FlexList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    /**
     * Registration allows duplicates, so a listener added twice is notified twice, and each
     * removeFlexListener call removes only one occurrence.
     */
    private final List<FlexListListener> listeners = new ArrayList<FlexListListener>();

    public void addFlexListener(FlexListListener listener) {
        this.listeners.add(listener);
    }

    public void removeFlexListener(FlexListListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        fireElementAdded(e);
        return added;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        fireElementAdded(element);
    }

    @Override
    public E remove(int index) {
        E removed = super.remove(index);
        fireElementRemoved(removed);
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        if (removed) {
            // Listeners receive the argument o, which equals the removed element but need not be
            // the same instance.
            fireElementRemoved(o);
        }
        return removed;
    }

    private void fireElementAdded(Object o) {
        // Iterates over a copy, so listeners can register or unregister during notification
        // without causing a ConcurrentModificationException.
        for (FlexListListener l : new ArrayList<FlexListListener>(this.listeners)) {
            l.elementAdded(o);
        }
    }

    private void fireElementRemoved(Object o) {
        for (FlexListListener l : new ArrayList<FlexListListener>(this.listeners)) {
            l.elementRemoved(o);
        }
    }
}
