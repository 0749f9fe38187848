/*
 * Opens the article price calculation export popup for the DTO carried in this tool's
 * transferObject. The shared inner popup is named after the export submodule, and the component is
 * stored as insert, attached and shown centred. Report types are loaded only after that, and the
 * submodule definition uses the same access constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.articlepricecalculation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

import java.awt.Component;

public class ExportArticlePriceCalculation extends DtoSmartExternOpenTool<ArticlePriceCalculationLight> {
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION));
        // The component keeps this DTO for its whole life. Its name becomes the popup's title
        // value and its id feeds the export request.
        ExportArticlePriceCalculationComponent r = new ExportArticlePriceCalculationComponent(transferObject.getDto());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // This runs after setView and showPopUpWithinScreenMiddle, so the component is already
        // attached to its shown popup when report types load.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticlePriceCalculationAccess
                .getSubModuleDefinition(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION);
    }
}
