/*
 * Supplies the handling-cost hooks that the generic variant template details panel calls. These
 * hooks build the search field, reload an item or its variants from the supply service, copy an
 * item and reset a new variant. Each reload fetches the SupplyServiceManager from the service
 * registry at call time. The panel holds no state of its own beyond what its base class keeps.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.HandlingCostsVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsPanel extends AVariantTemplateDetailsPanel<HandlingCostComplete, HandlingCostVariantComplete> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(RowEditor<HandlingCostComplete> table, RDProvider rightDependant) {
		super(table, rightDependant);
	}

	@Override
	public Converter<?, String> getVariantViewConverter() {
		return ConverterRegistry.getConverter(HandlingCostsVariantConverter.class);
	}

	@Override
	public SearchTextField2<HandlingCostComplete> createSearchField() {
		// The search field starts on a fresh, empty proxy node, so no handling cost is preselected
		// when the panel opens.
		return SearchTextField2Factory.getHandlingCostSearchField(true, new DTOProxyNode<HandlingCostComplete>());
	}

	@Override
	public HandlingCostComplete reloadItem(HandlingCostComplete item) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getHandlingCost(item).getValue();
	}

	@Override
	public Class<HandlingCostComplete> getVariantMasterClass() {
		return HandlingCostComplete.class;
	}

	@Override
	public List<HandlingCostVariantComplete> reloadVariants(List<HandlingCostVariantComplete> variants) throws ClientServerCallException {
		// The service takes a wrapped list of variant references, so the complete variants are
		// copied into a reference-typed list; an empty input still makes one service call, with an
		// empty list.
		List<HandlingCostVariantReference> ret = new ArrayList<HandlingCostVariantReference>();
		ret.addAll(variants);
		return ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getHandlingCostVariants(new ListWrapper<HandlingCostVariantReference>(ret)).getList();
	}

	@Override
	public HandlingCostComplete copyItem(HandlingCostComplete item, HandlingCostVariantComplete selectedVariant, boolean isVariantCopy,
			boolean skipItemCheck) throws ClientServerCallException {
		// When skipItemCheck is true, null is passed instead of the selected variant;
		// isVariantCopy plays no part in this copy.
		return CopyTemplateToolkit.copyHandlingCost(item, skipItemCheck ? null : selectedVariant);
	}

	@Override
	public Class<HandlingCostVariantComplete> getVariantClass() {
		return HandlingCostVariantComplete.class;
	}

	@Override
	public void initNewVariant(HandlingCostComplete item) {
		// A new variant starts with an empty name and invoice number and in DRAFT state, whatever
		// values it held before.
		item.getCurrentVariant().setName("");
		item.getCurrentVariant().setCustomerInvoiceNumber("");
		item.getCurrentVariant().setState(ModificationStateE.DRAFT);
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.HandlingCost;
	}

}
