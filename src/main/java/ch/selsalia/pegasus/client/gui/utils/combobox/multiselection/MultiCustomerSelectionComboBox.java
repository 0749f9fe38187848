/*
 * Multi-selection combo box over customers that always shows the word for All when nothing is
 * selected. The no-argument constructor delegates with a null node. The node constructor calls
 * setNode only for a non-null node, so the box can be created unbound.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MultiCustomerSelectionComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiCustomerSelectionComboBox() {
		this(null);
	}

	public MultiCustomerSelectionComboBox(Node node) {
		super(ServiceManagerRegistry
				.getService(DefaultServiceManager.class)
				.getAffixNameForClass(CustomerLight.class), ConverterRegistry
				.getConverter(CustomerConverter.class), ConverterRegistry
				.getConverter(CustomerConverter.class), null);
		if (node != null) {
			this.setNode(node);
		}
	}

	@Override
	public String createShownString(Node ccL) {
		String ret = super.createShownString(ccL);
		// Unlike the cost center box, this replacement cannot be switched off.
		if (ret.equals("")) {
			return Words.All;
		} else {
			return ret;
		}
	}

}
