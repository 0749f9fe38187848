/*
 * Keeps one shared IconMapper per mapper class, built reflectively through its no-argument
 * constructor on first request.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper;

import java.util.HashMap;

/**
 * Keeps one IconMapper instance per IconMapper class, creating it on first
 * request.
 */
public class IconMapperController {

    private static HashMap<Class<? > , IconMapper> iconMapperMap = new HashMap<Class<? >, IconMapper>();

    public static IconMapper getIconMapper(Class<? > clazz) {
        IconMapper im = iconMapperMap.get(clazz);
        if (im == null) {
            try {
                // The class must extend IconMapper, or this cast throws ClassCastException;
                // instantiation errors are only printed.
                im = (IconMapper) clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // The result is stored under the class, so later calls return it without constructing
            // again.
            iconMapperMap.put(clazz, im);
        }
        return im;
    }

}
