/*
 * Base panel for the content items stacked and shown by DefaultSubModulePopup.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup;

import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;

public abstract class SubModulePopupContent extends DefaultPanel {
    
    protected int border = 5;
    
}
