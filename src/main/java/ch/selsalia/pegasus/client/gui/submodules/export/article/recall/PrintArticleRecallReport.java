/*
 * Opens the article recall print popup for the article node held in the tool's transfer object,
 * and names the access submodule that controls it. execute configures a shared inner popup,
 * installs a new PrintArticleRecallComponent as its view, shows it centred at the preferred size,
 * and then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.recall;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleRecallReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = this.transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the display name of the article recall export submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.EXPORT_ARTICLE_RECALL));
        PrintArticleRecallComponent r = new PrintArticleRecallComponent(currentNode);
        // The component is kept in insert as well as set as the popup view.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded only after the popup is shown and the component is in place.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.EXPORT_ARTICLE_RECALL);
    }

}
