/*
 * Multi-selection combo box over cost centers that offers only departments of the stowing list
 * equipment owner unit type.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;

public class MultiOwnerComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiOwnerComboBox(Node<?> owners) {
		super(owners, "", ConverterRegistry
				.getConverter(CostCenterConverter.class), ConverterRegistry
				.getConverter(CostCenterConverter.class), null);
	}

	/**
	 * Replaces the inherited selectable list with the cost center affix list filtered by
	 * ComboBoxFactory.filterDepartmentsALL for the owner unit department type, passing null as the
	 * second argument.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Node<?> createSelectableList() {
		return ComboBoxFactory.filterDepartmentsALL(
				NodeToolkit.getAffixList(CostCenterComplete.class), null,
				ComboBoxFactory.DepartmentType.STOWING_LIST_EQUIPMENT_OWNER_UNIT);
	}
}
