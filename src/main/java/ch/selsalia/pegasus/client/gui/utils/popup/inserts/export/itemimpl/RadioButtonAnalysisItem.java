/*
 * Adapts a titled radio button to the analysis item contract, storing its selection through the
 * button's persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class RadioButtonAnalysisItem extends AnalysisItem<TitledItem<RadioButton>> {
    
    public RadioButtonAnalysisItem(TitledItem<RadioButton> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * Reaches the radio button inside the titled item and restores it from the stored value under
     * this item's name.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
