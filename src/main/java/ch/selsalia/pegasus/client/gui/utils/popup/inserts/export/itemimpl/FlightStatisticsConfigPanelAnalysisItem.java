/*
 * Adapts the flight statistics configuration panel, used directly without a titled wrapper, to the
 * analysis item contract through its persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.panels.FlightStatisticsConfigPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class FlightStatisticsConfigPanelAnalysisItem extends AnalysisItem<FlightStatisticsConfigPanel> {
    
    public FlightStatisticsConfigPanelAnalysisItem(FlightStatisticsConfigPanel element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getPersistString();
    }
    
    /**
     * The item name is passed with the stored value so the panel can restore its settings.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().loadState(newValue, getName());
    }
}
