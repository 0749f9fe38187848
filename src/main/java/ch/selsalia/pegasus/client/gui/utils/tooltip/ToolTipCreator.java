/*
 * Contract for objects that compute tooltip text, attach it to Swing components, refresh it and
 * release it.
 */
package ch.selsalia.pegasus.client.gui.utils.tooltip;

import javax.swing.JComponent;

public interface ToolTipCreator {
    
    public String getToolTipText();
    
    public void setToolTippedComponent( JComponent c );
    
    public void updateToolTip();
    
    public void kill();
    
}
