/*
 * Opens the recipe group check-in sheet print popup for the DTO this tool holds. execute turns the
 * DTO into a node, sets up an inner popup titled with the submodule name, installs a new print
 * component as its view, centres it on screen and then loads the available report types.
 * getSubModuleDefinition connects the tool to the matching access-right entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;

import java.awt.Component;

public class PrintRecipeGroupCheckinReport extends DtoSmartExternOpenTool<RecipeStockCheckinGroupLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(final Component comp) {
		// Wrapping the DTO in a node gives the print component access to the group's name and id
		// through that node.
		Node<RecipeStockCheckinGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(
				this.transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(RecipeGroupCheckInAccess.PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT));
		PrintRecipeGroupCheckInReportComponent r = new PrintRecipeGroupCheckInReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);

		// Report types are loaded only once the component is the popup's view and the popup has
		// been shown.
		r.loadReportTypes();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The constant matches the one used for the popup title, so the gating right and the
		// displayed name agree.
		return RecipeGroupCheckInAccess
				.getSubModuleDefinition(RecipeGroupCheckInAccess.PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT);
	}

}
