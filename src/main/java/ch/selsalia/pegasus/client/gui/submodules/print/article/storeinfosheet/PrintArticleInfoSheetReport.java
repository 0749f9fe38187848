/*
 * Opens a popup for printing an article's store info sheet. execute titles the shared inner popup
 * with the submodule's name and builds the info sheet component from the transfer object's DTO. It
 * sets that component as the view and shows the popup centred at the preferred size. It then loads
 * the report types. The access definition returned is the one for store info sheet printing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.storeinfosheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleInfoSheetReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_STORE_INFO_SHEET));

        // The component gets the DTO itself rather than its node, and unlike the other tools it is
        // not stored in insert.
        PrintArticleInfoSheetComponent r = new PrintArticleInfoSheetComponent(transferObject.getDto());
        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        // Report types are requested only after the popup is visible.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_STORE_INFO_SHEET);
    }

}
