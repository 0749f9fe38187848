package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.node.impls.Node;

/**
 * Department multi-select of the kitchen forecast panel: it offers the departments of the
 * component forecast, the only type that shows this box.
 */
class KitchenForecastConfigPanelComboStyleClosure extends MultiCostcentersComboBox {

	private static final long serialVersionUID = 1L;

	private final KitchenForecastConfigPanel_ComboStyle outer;

	KitchenForecastConfigPanelComboStyleClosure(final KitchenForecastConfigPanel_ComboStyle outer, Node<?> costCenters) {
		super(costCenters);
		this.outer = outer;
	}

	@Override
	public Node<?> createSelectableList() {
		return this.outer.getDepartmentsForType(KitchenForecastConfigPanel_ComboStyle.KitchenForecastType.COMPONENT);
	}
}
