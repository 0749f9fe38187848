/*
 * Receives the id of a changed panel control and that control's new value.
 */
package ch.selsalia.pegasus.client.gui;

public interface ConfigurationPanelListener {
    
    public void valueChanged(String id, Object newValue);

}
