/*
 * Opens the additive state history popup for the article carried by the transfer object, and
 * reports which submodule definition governs access to it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.additivestatehistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleAdditiveStateHistoryReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        // The article node comes from the transfer object, so execute must run only after one has
        // been set.
        Node<BasicArticleLight> currentNode = transferObject.getNode();

        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        // The popup title is the configured name of the additive state history submodule.
        popUp.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ADDITIVE_STATE_HISTORY));
        PrintArticleAdditiveStateHistoryComponent r = new PrintArticleAdditiveStateHistoryComponent(currentNode);
        // Stored as insert before the popup is shown, so the tool refers to this view while the
        // popup is open.
        this.insert = r;
        setView(r, popUp);
        // Centred on screen at the tool's preferred smart popup size, with the tool itself passed
        // to the popup.
        popUp.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ADDITIVE_STATE_HISTORY);
    }

}
