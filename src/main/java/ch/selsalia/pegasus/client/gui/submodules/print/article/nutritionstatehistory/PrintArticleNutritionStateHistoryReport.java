/*
 * Opens a popup for the article held by the tool's transfer object and sets a
 * nutrition-state-history component as its view, sized by the tool's preferred popup width and
 * height. Unlike the latest-transactions tool, no load call follows here, because the component
 * starts its own request in setInnerPopUp. One access key supplies both the popup title and the
 * returned submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.nutritionstatehistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleNutritionStateHistoryReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.NUTRITION_STATE_HISTORY));
        PrintArticleNutritionStateHistoryComponent r = new PrintArticleNutritionStateHistoryComponent(currentNode);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.NUTRITION_STATE_HISTORY);
    }

}
