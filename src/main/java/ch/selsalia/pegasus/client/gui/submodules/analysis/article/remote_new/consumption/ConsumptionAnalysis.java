/*
 * Opens the article consumption analysis in a popup. execute builds a ConsumptionAnalysisComponent
 * bound to this tool, stores it as the tool's insert, installs it as the view and shows the popup
 * in the screen middle at the tool's preferred size. The ANALYSIS_ARTICLE_CONSUMPTION key supplies
 * both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.consumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ConsumptionAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CONSUMPTION));
        ConsumptionAnalysisComponent r = new ConsumptionAnalysisComponent(this);
        // The component goes into the inherited insert field before the popup is shown, so the
        // tool holds it once the popup is visible.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CONSUMPTION);
    }

}
