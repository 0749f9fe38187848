/*
 * Opens the article man-hours analysis as a popup for light articles and ties it to its access
 * rights. execute builds the popup, fills it with an AnalysisArticleManHourReportComponent and
 * shows it centred on the screen. getSubModuleDefinition uses the same ANALYSIS_ARTICLE_MAN_HOURS
 * key that gives the popup its title, so the rights entry and the title always name the same
 * submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleManHourReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup is anchored to the calling component and titled with the submodule's display
        // name; this must happen before the view is set and the popup shown.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_MAN_HOURS));
        AnalysisArticleManHourReportComponent component = new AnalysisArticleManHourReportComponent(this);
        // The component is kept in the inherited insert field before setView, so the tool holds a
        // reference to the view it places in this popup.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_MAN_HOURS);

    }

}
