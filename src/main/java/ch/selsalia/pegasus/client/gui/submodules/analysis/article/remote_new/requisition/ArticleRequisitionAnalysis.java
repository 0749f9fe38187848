/*
 * Opens the article requisition details analysis in an inner popup. Execute sets the popup title
 * from the requisition details submodule constant and builds the requisition component with this
 * tool as its owner. It records the component in the inherited insert field, installs it as the
 * view, and shows the popup centred at the preferred smart screen size. The submodule definition
 * is taken from the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.requisition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleRequisitionAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_REQUISITION_DETAILS));
        ArticleRequisitionAnalysisComponent component = new ArticleRequisitionAnalysisComponent(this);
        // Setting insert before setView and the show call means the inherited field already holds
        // this component when the popup becomes visible.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Because it uses the title's constant, the submodule definition and the popup name always
        // refer to the same entry.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_REQUISITION_DETAILS);
    }
}
