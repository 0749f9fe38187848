/*
 * Row tool that opens the allergen-approval popup for the selected article row. It wraps the row's
 * node and row model in an ActionAllergensApproveComponent, shows it centred in the shared inner
 * popup and then starts its load. getSubModuleDefinition ties the tool to
 * ACTION_ARTICLE_ALLERGENS_APPROVE.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionAllergensApprove extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_APPROVE));
        ActionAllergensApproveComponent r = new ActionAllergensApproveComponent(currentNode,
                rowTransferObject.getRowModel());
        setView(r, pop);
        // The popup is shown before loading starts, so the load animation that the component's
        // constructor started is visible.
        pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
        // Starts ActionAllergensApproveLoadJob. The input fields appear only when that job
        // succeeds.
        r.loadData();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same BasicArticleAccess constant as the popup title above.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_APPROVE);
    }

}
