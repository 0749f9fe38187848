/*
 * Opens the article stock-checkout charge export in a popup, keyed by
 * ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT. It shares ArticleStockCheckoutExportAnalysisComponent with
 * ArticleStockCheckoutPBExportAnalysis, so both export the StockCheckout report type. They differ
 * only in submodule key, which here sets both the title and the definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

import java.awt.Component;

public class ArticleStockCheckoutCBExportAnalysis extends AnalysisSmartExternalOpenTool<StockCheckoutGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupCheckOutCBAccess.ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT));
        // The component is bound to this tool, and its report type is fixed inside the component,
        // not chosen here.
        ArticleStockCheckoutExportAnalysisComponent exportComponent = new ArticleStockCheckoutExportAnalysisComponent(this);
        // The component goes into the inherited insert field before setView, so the tool holds the
        // component it shows.
        insert = exportComponent;
        setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must match the key used for the title in execute.
        return GroupCheckOutCBAccess.getSubModuleDefinition(GroupCheckOutCBAccess.ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT);
    }

}
