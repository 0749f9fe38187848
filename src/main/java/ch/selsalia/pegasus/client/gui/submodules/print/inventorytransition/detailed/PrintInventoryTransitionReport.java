package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.detailed;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the report configuration of an inventory transition from the transition itself (its start
 * and end inventories, boundary and options), and describes those settings for the stored report
 * file. As the row tool of the transition print it opens PrintInventoryTransitionComponent on the
 * row's transition, like the include/exclude print beside it.
 */
public class PrintInventoryTransitionReport extends RowSmartExternOpenTool<InventoryTransitionLight> {

	@Override
	public void execute(final Component comp) {
		if (comp != null) {
			final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION));
			final PrintInventoryTransitionComponent component = new PrintInventoryTransitionComponent(this.rowTransferObject.getNode());
			setView(component, pop);
			pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
					PopupType.NORMAL);
			component.loadReportTypes();
		}
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryTransitionAccess.getSubModuleDefinition(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION);
	}

	/**
	 * Copies the transition into the configuration; the returned messages name what the
	 * transition lacks for a report (at least one start and one end inventory), and are empty
	 * when the configuration is complete.
	 */
	public static List<ScreenValidationObject> fillInventoryTransitionReportConfiguration(InventoryTransitionComplete transition,
			InventoryDetailsReportConfiguration config) {
		List<ScreenValidationObject> messages = new ArrayList<>();
		List<InventoryTransitionEntryComplete> start = transition.getStartInventories() != null ? transition.getStartInventories() : new ArrayList<>();
		List<InventoryTransitionEntryComplete> end = transition.getEndInventories() != null ? transition.getEndInventories() : new ArrayList<>();
		if (start.isEmpty()) {
			messages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneStartInventory));
		}
		if (end.isEmpty()) {
			messages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneEndInventory));
		}
		config.setInventoryTransition(new InventoryTransitionReference(transition.getId()));
		config.setStartData(start);
		config.setEndData(end);
		config.setStartInventories(references(start));
		config.setEndInventories(references(end));
		config.setPeriod(transition.getBoundary());
		config.setIncludeCustomerData(transition.getIncludeCustomerData());
		config.setIncludeCustomsDocuments(transition.getIncludeCustomsDocs());
		config.setIncludePrices(transition.getIncludePrices());
		return messages;
	}

	/**
	 * The settings the report was made with, e.g. "Start Inventories: 3, 4; End Inventories: 7".
	 */
	public static String getParameterString(InventoryTransitionComplete transition) {
		return Words.StartInventories + ": " + numbers(transition.getStartInventories()) + "; " + Words.EndInventories + ": "
				+ numbers(transition.getEndInventories());
	}

	private static List<InventoryReference> references(List<InventoryTransitionEntryComplete> entries) {
		List<InventoryReference> refs = new ArrayList<>();
		for (InventoryTransitionEntryComplete e : entries) {
			if (e.getInventory() != null) {
				refs.add(new InventoryReference(e.getInventory().getId()));
			}
		}
		return refs;
	}

	private static String numbers(List<InventoryTransitionEntryComplete> entries) {
		List<String> n = new ArrayList<>();
		if (entries != null) {
			for (InventoryTransitionEntryComplete e : entries) {
				if (e.getInventory() != null) {
					n.add(String.valueOf(e.getInventory().getNumber()));
				}
			}
		}
		return String.join(", ", n);
	}
}
