/*
 * Opens the recipe fact sheet for the node of the current transfer object. A popup titled with the
 * submodule name is set up, and a PrintRecipeFactSheetComponent built from the node is placed in
 * it. The popup is shown centred on screen, and only then are the report types loaded.
 * getSubModuleDefinition ties the tool to the same PRINT_RECIPE_FACT_SHEET access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeFactSheetReport extends DtoSmartExternOpenTool<RecipeComplete>
{
    @Override
    public void execute(Component comp)
    {
        Node<RecipeComplete> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_FACT_SHEET));
        
        PrintRecipeFactSheetComponent r = new PrintRecipeFactSheetComponent(currentNode);
        setView(r, pop);
        // The component is stored in the inherited insert field before the popup is shown.
        insert = r;
        // The size comes from the inherited preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        
        // Loading starts only after the component is placed in a visible popup.
        r.loadReportTypes();
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition()
    {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_FACT_SHEET);
    }
}
