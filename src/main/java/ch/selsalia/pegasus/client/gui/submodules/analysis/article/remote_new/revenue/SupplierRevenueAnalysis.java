/*
 * Opens the supplier revenue analysis for articles. execute builds a shared inner popup and titles
 * it with the submodule name looked up from the same access constant that getSubModuleDefinition
 * returns. It then puts a SupplierRevenueAnalysisComponent into that popup. The component is
 * stored in the inherited insert field and passed to setView before the popup is shown centred at
 * the preferred smart screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.revenue;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class SupplierRevenueAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {


    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The caller's component is passed as the first attribute here, whereas the slow mover
        // report passes null in that place.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_REVENUE));
        SupplierRevenueAnalysisComponent r = new SupplierRevenueAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_REVENUE);
    }

}
