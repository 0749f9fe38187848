/*
 * Adapts a titled combo box to the analysis item contract, reading and writing its state through
 * the combo box's persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class ComboBoxAnalysisItem extends AnalysisItem<TitledItem<ComboBox>> {
    
    public ComboBoxAnalysisItem(TitledItem<ComboBox> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    /**
     * The titled wrapper is unwrapped first; the item name travels with the stored value into
     * loadState.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
