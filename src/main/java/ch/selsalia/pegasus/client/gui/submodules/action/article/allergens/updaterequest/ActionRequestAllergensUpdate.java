/*
 * Opens a centered popup for requesting an allergen update on the article row this tool acts on,
 * builds the view from that row's node and row model, and then loads the view's data.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.updaterequest;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionRequestAllergensUpdate extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {
        Node<BasicArticleLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the display name of the allergen-update submodule, the same key that
        // getSubModuleDefinition uses.
        pop.setAttributes(comp, true, true,
                (AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_UPDATE)));
        ActionRequestAllergensUpdateComponent r = new ActionRequestAllergensUpdateComponent(currentNode,
                this.rowTransferObject.getRowModel());
        this.setView(r, pop);
        // The popup is shown at 300 by 370 before loadData runs, so the view is already attached
        // when its data is fetched.
        pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
        r.loadData();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This reuses the title's access key, keeping the popup title and the submodule definition
        // on one entry.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_UPDATE);
    }

}
