/*
 * Opens the allergen state history view for the article carried by the transfer object. execute
 * sets up a popup titled with the submodule name and wraps the article node in a
 * PrintArticleAllergenStateHistoryComponent. It registers that component as insert and view, then
 * shows the popup centered at the preferred smart-screen size. The component starts its own data
 * load once it is handed the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.allergenstatehistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleAllergenStateHistoryReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {
        final Node<BasicArticleLight> currentNode = this.transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ALLERGEN_STATE_HISTORY));
        final PrintArticleAllergenStateHistoryComponent r = new PrintArticleAllergenStateHistoryComponent(currentNode);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same ALLERGEN_STATE_HISTORY key supplies both the popup title in execute and the
        // submodule definition here.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ALLERGEN_STATE_HISTORY);
    }

}
