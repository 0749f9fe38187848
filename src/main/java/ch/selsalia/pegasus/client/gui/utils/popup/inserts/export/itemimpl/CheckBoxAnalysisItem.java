/*
 * Adapts a titled check box to the analysis item contract, saving and restoring its state through
 * the check box's own persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class CheckBoxAnalysisItem extends AnalysisItem<TitledItem<CheckBox>> {
    
    public CheckBoxAnalysisItem(TitledItem<CheckBox> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * Unwraps the titled item to reach the check box; the item name is handed to loadState
     * together with the stored value.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
