/*
 * Opens a changelog popup for the recipe node held by the tool's transfer object. execute titles
 * the shared inner popup with the recipe changelog submodule name and wraps the node in a
 * RecipeLogPopInsert. It sets that insert as the popup's view and shows it centered.
 * getSubModuleDefinition returns the definition looked up for the same constant that gives the
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.RecipeLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeChangelog extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(final Component comp) {
        Node<RecipeComplete> currentNode = super.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.INFO_RECIPE_CHANGELOG));
        RecipeLogPopInsert r = new RecipeLogPopInsert(currentNode);
        setView(r, pop);
        // The size is fixed at 400 by 400 and does not depend on the preferred popup size, and the
        // popup is shown as a NORMAL type.
        pop.showPopUpWithinScreenMiddle(400, 400, RecipeChangelog.this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(RecipeAccess.INFO_RECIPE_CHANGELOG);
    }

}
