package ch.selsalia.pegasus.client.util;

/**
 * Notified after elements are added to or removed from a list.
 */
public interface FlexListListener {

    /**
     * After new Element got added.
     * 
     * @param object added element
     */
    public void elementAdded(Object object);

    /**
     * After element was removed.
     * 
     * @param object removed element
     */
    public void elementRemoved(Object object);

}
