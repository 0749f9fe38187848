/*
 * Hands out one shared instance per converter class, built through the no-argument constructor on
 * first request and cached in a static map.
 */
package ch.selsalia.pegasus.client.converter.controller;

import ch.selsalia.pegasus.client.converter.Converter;

import java.util.HashMap;

public class ConverterRegistry {
    
    private static HashMap<Class<?>, Converter<?,?>> registry = new HashMap<>();
    public static <T extends Converter<?,?>> T getConverter(Class<T> clazz) {
        T c = (T) registry.get(clazz);
        if (c == null) {
            try {
                c = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // A failed construction returns null and caches nothing, so a later call tries again.
            if (c != null) {
                registry.put(clazz, c);
            }
        }
        return c;
    }
}
