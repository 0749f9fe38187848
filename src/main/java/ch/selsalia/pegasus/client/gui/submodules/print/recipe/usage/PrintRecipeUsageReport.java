/*
 * Opens a popup for the recipe node held by the inherited transfer object and shows a print-usage
 * component inside it. The popup is titled, and the submodule definition chosen, from the same
 * recipe print-usage access key. execute sets up the popup, stores the component in the inherited
 * insert field, then shows it centred at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeUsageReport extends DtoSmartExternOpenTool<RecipeComplete> {

	public PrintRecipeUsageReport() {
	}

	@Override
	public void execute(Component comp) {
		// transferObject is dereferenced here, so it must be set before execute is called.
		final Node<RecipeComplete> currentNode = transferObject.getNode();
		
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, getPopupTitle());

		final PrintRecipeUseageComponent r = getPopup(currentNode);
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
			this, comp, PopupType.NORMAL);			
	}

	/**
	 * Uses the same key as getSubModuleDefinition, so the title and the definition refer to the
	 * same submodule.
	 */
	public String getPopupTitle() {
		return AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_USAGE);
	}
	
	/**
	 * Public and non-final, so a subclass can supply a different component for the same node.
	 */
	public PrintRecipeUseageComponent getPopup(Node<RecipeComplete> node) {
		return new PrintRecipeUseageComponent(node);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_USAGE);
	}

}
