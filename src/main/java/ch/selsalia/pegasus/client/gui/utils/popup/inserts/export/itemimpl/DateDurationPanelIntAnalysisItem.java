/*
 * Adapts a titled integer date-duration panel to the analysis item contract, delegating both
 * directions to the panel's own persist methods.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanelInt;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class DateDurationPanelIntAnalysisItem extends AnalysisItem<TitledItem<DateDurationPanelInt>> {
    
    public DateDurationPanelIntAnalysisItem(TitledItem<DateDurationPanelInt> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * Goes through the titled wrapper to the panel and passes the stored string along with this
     * item's name.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
}
