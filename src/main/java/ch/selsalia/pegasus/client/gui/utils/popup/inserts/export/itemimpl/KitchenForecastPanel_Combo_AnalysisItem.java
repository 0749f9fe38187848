/*
 * Adapts the combo-style kitchen forecast configuration panel to the analysis item contract,
 * delegating storage to the panel's persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class KitchenForecastPanel_Combo_AnalysisItem extends AnalysisItem<KitchenForecastConfigPanel_ComboStyle> {
    
    public KitchenForecastPanel_Combo_AnalysisItem(KitchenForecastConfigPanel_ComboStyle element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getPersistString();
    }
    
    /**
     * The panel itself is the element, so no titled wrapper is unwrapped; loadState receives the
     * value and the item name.
     */
    @Override
    public void updatePersistValue(String newValue) {
        getElement().loadState(newValue, getName());
    }
    
}
