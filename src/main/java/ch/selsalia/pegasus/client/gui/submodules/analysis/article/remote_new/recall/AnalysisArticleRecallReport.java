/*
 * Opens the article recall report as an inner popup titled from the recall submodule constant.
 * Execute creates the recall component with this tool as its owner and keeps it in the inherited
 * insert field. It then sets it as the popup's view and shows the popup centred at the preferred
 * smart screen size. The rights definition comes from the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.recall;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleRecallReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_RECALL));
        AnalysisArticleRecallReportComponent component = new AnalysisArticleRecallReportComponent(this);
        // The assignment comes before setView and the show call, so insert already refers to the
        // new component once the popup appears.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Sharing the constant with the popup title keeps the displayed name and the definition in
        // step.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_RECALL);
    }
}
