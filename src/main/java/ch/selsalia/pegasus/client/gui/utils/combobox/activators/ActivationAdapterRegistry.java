/*
 * Hands out one shared ActivationAdapter per adapter class. The instance is built reflectively
 * through its no-argument constructor on the first request and served from the static table
 * afterwards.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

import java.util.Hashtable;

/**
 * A Registry for all Activation Adapters. Instantiates an adapter on first
 * request and reuses it afterwards.
 */
public class ActivationAdapterRegistry {

    private static Hashtable<Class<? > , ActivationAdapter> registry = new Hashtable<Class<? >, ActivationAdapter>();

    public static ActivationAdapter getAdapter(Class<? > clazz) {
        ActivationAdapter adapter = registry.get(clazz);
        if (adapter == null) {
            try {
                // The class must implement ActivationAdapter, or this cast throws
                // ClassCastException. Instantiation errors are only printed, so the method then
                // returns null.
                adapter = (ActivationAdapter) clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // A failed instance is not stored, so the next request for the same class tries to
            // construct it again.
            if (adapter != null) {
                registry.put(clazz, adapter);
            }
        }
        return adapter;
    }
}
