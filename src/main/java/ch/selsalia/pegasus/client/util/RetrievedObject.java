package ch.selsalia.pegasus.client.util;

/**
 * An object that a background load has retrieved.
 */
public class RetrievedObject<T> {

    private final T object;

    public RetrievedObject(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
