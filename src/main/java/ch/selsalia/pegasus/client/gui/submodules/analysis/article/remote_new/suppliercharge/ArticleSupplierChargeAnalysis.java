/*
 * Opens the supplier charge analysis for articles. execute creates an inner popup titled with the
 * ANALYSIS_ARTICLE_SUPPLIER_CHARGE submodule name, builds an
 * ArticleSupplierChargeAnalysisComponent bound to this tool, sets it as insert and view, and shows
 * the popup at the tool's preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercharge;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleSupplierChargeAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CHARGE));
        ArticleSupplierChargeAnalysisComponent r = new ArticleSupplierChargeAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same submodule key as the popup title in execute, so the title and the rights
        // definition refer to one submodule.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CHARGE);
    }

}
