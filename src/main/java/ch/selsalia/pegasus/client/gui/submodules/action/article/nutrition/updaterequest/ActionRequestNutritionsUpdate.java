/*
 * Row action that opens the nutrition-update request popup for the selected article row. execute
 * builds a popup titled with the submodule name for ACTION_ARTICLE_NUTRITION_UPDATE and shows it
 * centred at 300 by 370 holding an ActionRequestNutritionUpdateComponent. The same constant
 * selects the submodule definition this tool reports.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.updaterequest;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionRequestNutritionsUpdate extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component component) {
        final Node<BasicArticleLight> currentNode = this.rowTransferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(component, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE));
        // The row model is passed along with the node, and the component's update task later
        // merges the saved node through its model.
        final ActionRequestNutritionUpdateComponent r = new ActionRequestNutritionUpdateComponent(currentNode, this.rowTransferObject.getRowModel());
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(300, 370, this, component, PopupType.NORMAL);
        // Data is loaded only after the view is set and the popup is shown, so the component is
        // already on screen when loading starts.
        r.loadData();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE);
    }
}
