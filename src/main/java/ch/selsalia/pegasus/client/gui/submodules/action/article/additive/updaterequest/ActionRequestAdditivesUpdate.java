/*
 * Row tool that opens the popup for requesting an additive update on the selected article row. It
 * builds an ActionRequestAdditiveUpdateComponent from the row's node and row model and shows it in
 * a shared inner popup. It then starts the component's data load. getSubModuleDefinition ties the
 * tool to the ACTION_ARTICLE_ADDITIVE_UPDATE entry of BasicArticleAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.updaterequest;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionRequestAdditivesUpdate extends RowSmartExternOpenTool<BasicArticleLight> {
    
    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name of the same ACTION_ARTICLE_ADDITIVE_UPDATE entry
        // that getSubModuleDefinition returns.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE));
        ActionRequestAdditiveUpdateComponent r = new ActionRequestAdditiveUpdateComponent(currentNode,
                rowTransferObject.getRowModel());
        // The view is set and the popup shown at 300 by 370 before loadData, so the component is
        // already visible while its data loads.
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
        r.loadData();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE);
    }
}
