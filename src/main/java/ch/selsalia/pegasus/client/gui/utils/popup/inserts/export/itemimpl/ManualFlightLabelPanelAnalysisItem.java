/*
 * Adapts a manual flight label panel, held directly as the element, to the analysis item contract
 * via its persist string and loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.panels.ManualFlightLabelPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class ManualFlightLabelPanelAnalysisItem extends AnalysisItem<ManualFlightLabelPanel> {
    
    public ManualFlightLabelPanelAnalysisItem(ManualFlightLabelPanel element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getPersistString();
    }
    
    /**
     * The stored value and this item's name go unchanged to the panel.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().loadState(newValue, getName());
    }
}
