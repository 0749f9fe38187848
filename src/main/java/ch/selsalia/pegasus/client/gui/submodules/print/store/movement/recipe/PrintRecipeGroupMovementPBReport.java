/*
 * Opens the recipe stock movement group print popup under the PB access rights. It works like the
 * CB variant: it builds a node from the transfer DTO and configures the shared inner popup with
 * the submodule name. It then attaches a PrintRecipeGroupMovementReportComponent, shows the popup
 * centred, and loads report types last, once the view is in place.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementPBAccess;

import java.awt.Component;

public class PrintRecipeGroupMovementPBReport extends DtoSmartExternOpenTool<RecipeStockMovementGroupLight> {

	public PrintRecipeGroupMovementPBReport() {
		super();
	}

	@Override
	public void execute(Component comp) {
		Node<RecipeStockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title comes from RecipeGroupMovementPBAccess. This class differs from the CB tool
		// only in the access class it uses for the title and for the right.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeGroupMovementPBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT));
		PrintRecipeGroupMovementReportComponent r = new PrintRecipeGroupMovementReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Ties this tool to the PB print-report submodule, matching the constant used for the
		// popup title.
		return RecipeGroupMovementPBAccess.getSubModuleDefinition(RecipeGroupMovementPBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT);
	}

}
