/*
 * Adapts a titled date-and-time chooser to the analysis item contract by delegating to the
 * chooser's persist string and loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class DateTimeChooserAnalysisItem extends AnalysisItem<TitledItem<DateTimeChooser>> {
    
    public DateTimeChooserAnalysisItem(TitledItem<DateTimeChooser> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * The inner chooser receives both the saved value and the item name, so it can restore what
     * getPersistValue produced.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
