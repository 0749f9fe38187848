/*
 * Sets the wait cursor or the default cursor on a component and on each of its ancestors.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;

public class CursorController {
    
    public static void showCursor(Component current, boolean isWaiting) {
        Container container = (Container) current;
        // The loop stops at the first container without a parent, so the topmost container never
        // gets the cursor. The current component must be a Container, or the cast throws.
        while (container.getParent() != null) {
            if (isWaiting) {
                container.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            } else {
                container.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            container = container.getParent();
        }
    }

}
