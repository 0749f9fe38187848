/*
 * Opens the supplier-cost analysis for basic articles as a popup centred on screen, and names the
 * submodule definition that governs access to it. Each execute call builds a new
 * BasicArticleSupplierCostAnalysisComponent, records it as the tool's current insert and installs
 * it in the popup. Only after that does it show the popup, sized from the tool's preferred
 * smart-screen dimensions.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class BasicArticleSupplierCostAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup is tied to the calling component and given the display name of the same
        // submodule key that getSubModuleDefinition returns.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_COST));
        BasicArticleSupplierCostAnalysisComponent r = new BasicArticleSupplierCostAnalysisComponent(this);
        // This is assigned before setView and the show call, so the inherited insert field already
        // points at the new view when those calls run.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_COST);
    }
}
