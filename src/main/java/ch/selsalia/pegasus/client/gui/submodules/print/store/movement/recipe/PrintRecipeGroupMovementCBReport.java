/*
 * Opens a print popup for one recipe stock movement group, under the CB access rights. execute
 * wraps the tool's transfer DTO in a node and sets up the shared inner popup, titled with the
 * submodule name. It installs a PrintRecipeGroupMovementReportComponent as the view and shows the
 * popup centred on screen. Only after the component is attached and shown does it ask the
 * component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementCBAccess;

import java.awt.Component;

public class PrintRecipeGroupMovementCBReport extends DtoSmartExternOpenTool<RecipeStockMovementGroupLight> {

	public PrintRecipeGroupMovementCBReport() {
		super();
	}

	@Override
	public void execute(Component comp) {
		// The component reads the group's name and id from this node, so the transfer DTO must be
		// set before execute runs.
		Node<RecipeStockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeGroupMovementCBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT));
		PrintRecipeGroupMovementReportComponent r = new PrintRecipeGroupMovementReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same CB constant as the title in execute, so the popup title and the right
		// checked come from one definition.
		return RecipeGroupMovementCBAccess.getSubModuleDefinition(RecipeGroupMovementCBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT);
	}

}
