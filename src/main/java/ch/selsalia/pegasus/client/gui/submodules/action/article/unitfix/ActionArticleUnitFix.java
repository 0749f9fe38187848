/*
 * Row action that opens the article unit-fix popup for the selected article row. execute builds a
 * popup titled with the submodule name for ACTION_ARTICLE_UNIT_FIX and shows it centred at 560 by
 * 520 holding an ActionArticleUnitFixComponent. The same constant selects the submodule definition
 * this tool reports.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.unitfix;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionArticleUnitFix extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component component) {
        final Node<BasicArticleLight> currentNode = this.rowTransferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(component, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_UNIT_FIX));
        // Only the row's node is handed over here, unlike the nutrition-update action, which also
        // passes the row model.
        final ActionArticleUnitFixComponent actionArticleUnitFixComponent = new ActionArticleUnitFixComponent(currentNode);
        this.setView(actionArticleUnitFixComponent, pop);
        pop.showPopUpWithinScreenMiddle(560, 520, this, component, PopupType.NORMAL);
        // Loading starts after the view is set and the popup is shown, the same order the
        // nutrition-update action uses.
        actionArticleUnitFixComponent.loadData();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_UNIT_FIX);
    }
}
