/*
 * Opens the article forecast print popup for the article node carried by the transfer object,
 * centred on the screen and titled with the EXPORT_ARTICLE_FORECAST_SHEET submodule name. The same
 * key selects the returned submodule definition. execute builds a PrintArticleForecastComponent
 * for that node, registers it in insert, attaches it with setView, shows the popup and only then
 * loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.forecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleForecastReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        // transferObject must already carry a node; the component later reads that node's value
        // for its title and the article id.
        Node<BasicArticleLight> currentNode = this.transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true,
                          AppModulesUtils.getSubModuleName(BasicArticleAccess.EXPORT_ARTICLE_FORECAST_SHEET));
        PrintArticleForecastComponent r = new PrintArticleForecastComponent(currentNode);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                                        this.preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.EXPORT_ARTICLE_FORECAST_SHEET);
    }

}
