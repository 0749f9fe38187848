/*
 * Chooses the unit for an amount combo box from a list of allowed units. It prefers the current
 * selection, then the article's float store unit, then its base unit, and finally the first
 * allowed unit. Membership is tested with List.contains, that is, with equals.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.List;

public class UnitSelectionUtil {

    public static void selectUnit(List<UnitComplete> possibleUnits, InputComboBox2 amount, BasicArticleLight article) {
        // An empty list clears the selection.
        if (possibleUnits.isEmpty()) {
            amount.clearSelectedUnit();
        } else if (amount.getUnitNode() != null) {
            UnitComplete selectedUnit = (UnitComplete) amount.getUnitNode().getValue();
            if (selectedUnit != null && possibleUnits.contains(selectedUnit)) {
                amount.setSelectedUnit(selectedUnit);
            } else if (possibleUnits.contains(article.getFloatStoreUnit())) {
                amount.setSelectedUnit(article.getFloatStoreUnit());
            } else if (possibleUnits.contains(article.getBaseUnit())) {
                amount.setSelectedUnit(article.getBaseUnit());
            } else {
                amount.setSelectedUnit(possibleUnits.get(0));
            }
        }
    }

}
