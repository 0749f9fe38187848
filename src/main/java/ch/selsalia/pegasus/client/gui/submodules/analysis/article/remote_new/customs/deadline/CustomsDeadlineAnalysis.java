/*
 * Opens the customs-deadline analysis in a popup. execute titles the popup with the sub-module
 * name for ANALYSIS_ARTICLE_CUSTOMS_DEADLINE and creates the options component with this tool as
 * its provider. It stores that component in insert, passes it to setView and shows the popup
 * centred at the preferred smart-screen size. getSubModuleDefinition uses the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.deadline;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class CustomsDeadlineAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DEADLINE));
        CustomsDeadlineAnalysisComponent component = new CustomsDeadlineAnalysisComponent(this);
        // insert is filled before the view is set and the popup is shown.
        this.insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DEADLINE);
    }

}
