/*
 * Wraps a titled read-only check box as an analysis item that stores nothing: it always reports an
 * empty string and ignores any value given back.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class CheckBoxROAnalysisItem extends AnalysisItem<TitledItem<CheckBoxRO>> {
    
    public CheckBoxROAnalysisItem(TitledItem<CheckBoxRO> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return "";
    }
    
    /**
     * Empty body, so stored settings never change the read-only box.
     */
    @Override
    public void updatePersistValue(String newValue) {
    }
    
}
