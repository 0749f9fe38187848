/*
 * Opens the halal certification analysis in a popup. execute titles the popup with the
 * ANALYSIS_ARTICLE_HALAL_CERTIFICATION submodule name, creates a component bound to this tool,
 * stores it in insert, attaches it with setView and shows it at the tool's preferred popup size.
 * getSubModuleDefinition looks up the definition under the same key that provides the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.halalcertification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleHalalCertificationReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATION));
        AnalysisArticleHalalCertificationReportComponent r = new AnalysisArticleHalalCertificationReportComponent(this);
        // Overwritten on each execute call, so insert refers to the component of the latest popup.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATION);
    }

}
