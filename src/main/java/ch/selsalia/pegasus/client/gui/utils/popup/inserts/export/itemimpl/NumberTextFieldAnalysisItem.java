/*
 * Adapts a titled number text field to the analysis item contract, so its entry is saved and
 * restored through the field's persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;

public class NumberTextFieldAnalysisItem extends AnalysisItem<TitledItem<NumberTextField>> {
    
    public NumberTextFieldAnalysisItem(TitledItem<NumberTextField> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * Unwraps the titled item and lets the number field parse the stored string under this item's
     * name.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
