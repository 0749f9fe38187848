/*
 * Hands out one shared comparator per comparator class, built lazily with its no-argument
 * constructor on the first request and reused on later ones.
 */
package ch.selsalia.pegasus.client.comparators.controller;

import java.util.Comparator;
import java.util.HashMap;

public class ComparatorRegistry {

    private static HashMap<Class, Comparator> registry = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Comparator> T getComparator(Class<T> clazz) {

        Comparator c = registry.get(clazz);

        if (c == null) {
            try {
                c = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // On failure the trace is printed, nothing is cached, null is returned, and the
                // next call tries again.
                e.printStackTrace();
            }

            if (c != null) {
                registry.put(clazz, c);
            }
        }

        return (T) c;

    }

}
