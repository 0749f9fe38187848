/*
 * Lets a caller ask whether a component belongs to the implementer's content.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import java.awt.Component;

public interface MouseConsumer {

    boolean isInnerComponent(Component c);
}
