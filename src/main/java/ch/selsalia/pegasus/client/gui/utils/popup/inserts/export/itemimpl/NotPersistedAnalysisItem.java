/*
 * Wraps any panel as an analysis item with an empty name that stores nothing: getPersistValue
 * returns null rather than an empty string, and updates are ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

import javax.swing.JPanel;

public class NotPersistedAnalysisItem extends AnalysisItem<JPanel> {
    
    public NotPersistedAnalysisItem(JPanel element) {
        super(element, "");
    }
    
    @Override
    public Object getPersistValue() {
        return null;
    }
    
    @Override
    public void updatePersistValue(String newValue) {
    }
    
}
