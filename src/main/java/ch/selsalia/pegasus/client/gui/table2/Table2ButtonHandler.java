/*
 * Callbacks for an add-button press, with position and source, and a child's removal.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;

public interface Table2ButtonHandler {
    
    void addButtonPressed(int x, int y, Button source);
    
    void childRemoved();
}
