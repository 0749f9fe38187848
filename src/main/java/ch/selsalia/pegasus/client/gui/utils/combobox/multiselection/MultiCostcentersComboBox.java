/*
 * Multi-selection combo box over cost centers that can show the word for All instead of an empty
 * label. The boolean constructor builds the box without a node and sets the override. The node
 * constructor leaves the override off and binds the node only when one is given.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MultiCostcentersComboBox extends MultiSelectionComboBox {

	private boolean useALLOverride;
	private static final long serialVersionUID = 1L;

	public MultiCostcentersComboBox(boolean useALLOverride) {
		this(null);

		// Assigned after the delegated constructor has returned, so it holds false until this line
		// runs.
		this.useALLOverride = useALLOverride;

	}

	public MultiCostcentersComboBox(Node<?> costCenters) {
		super(
				ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getAffixNameForClass(CostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), null);
		if (costCenters != null) {
			this.setNode(costCenters);
		}
	}

	@Override
	public String createShownString(Node ccL) {
		String ret = super.createShownString(ccL);
		// An empty shown string means nothing is selected, and with the override on it becomes
		// Words.All.
		if (this.useALLOverride && ret.equals("")) {
			return Words.All;
		} else {
			return ret;
		}
	}

}
