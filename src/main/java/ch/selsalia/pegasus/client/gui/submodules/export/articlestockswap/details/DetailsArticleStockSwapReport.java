/*
 * Opens the details view for the DTO held in transferObject inside an inner popup. execute titles
 * the popup with the sub-module name of the details access entry, builds the component and stores
 * it in insert. It then binds the component with setView and shows it centred at the preferred
 * smart-screen size. loadReportTypes is called only after the popup is visible.
 * getSubModuleDefinition uses the same access entry, so the title and the definition always refer
 * to one sub-module.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class DetailsArticleStockSwapReport extends DtoSmartExternOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DETAILS));

        DetailsArticleStockSwapComponent r = new DetailsArticleStockSwapComponent(transferObject.getDto());
        insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleStockSwapAccess
                .getSubModuleDefinition(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DETAILS);
    }

}
