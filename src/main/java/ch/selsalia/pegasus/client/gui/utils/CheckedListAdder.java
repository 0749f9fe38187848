/*
 * Appends a focusable's focus components to a list, skipping a focusable that is null, is disabled
 * or returns no component list.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;

import java.awt.Component;
import java.util.List;

/**
 * <p>
 * Prevents NPE when adding components to a lists
 * </p>
 */
public class CheckedListAdder {

    public static void addToList(List<Component> list, Focusable focusable) {
        if (focusable == null) {
            return;
        }
        List<Component> components = focusable.getFocusComponents();
        // A disabled focusable contributes nothing, even when it has components.
        if (components != null && focusable.isEnabled()) {
            list.addAll(components);
        }
    }

}
