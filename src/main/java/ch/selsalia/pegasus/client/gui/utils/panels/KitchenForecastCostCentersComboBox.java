/*
 * Multi-selection cost-center combo box: the constructor's node goes to the superclass, while its
 * selectable list comes from the owning panel's departments for the COMPONENT forecast type.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.node.impls.Node;

class KitchenForecastCostCentersComboBox extends MultiCostcentersComboBox {
	final KitchenForecastConfigPanel_ComboStyle outer;

	KitchenForecastCostCentersComboBox(
			final KitchenForecastConfigPanel_ComboStyle outer, Node costCenters) {
		super(costCenters);
		this.outer = outer;
	}

	@Override
	public Node<?> createSelectableList() {
		return this.outer
				.getDepartmentsForType(KitchenForecastConfigPanel_ComboStyle.KitchenForecastType.COMPONENT);
	}
}
