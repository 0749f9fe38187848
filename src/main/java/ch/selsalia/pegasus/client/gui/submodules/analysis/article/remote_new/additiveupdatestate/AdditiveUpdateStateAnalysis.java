/*
 * Opens the additive update state analysis for articles in a popup. execute builds an
 * AdditiveUpdateStateAnalysisComponent bound to this tool, installs it as the popup's view and
 * shows it centered. getSubModuleDefinition reports the definition under the same
 * BasicArticleAccess key used for the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.additiveupdatestate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AdditiveUpdateStateAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title key here must match the one in getSubModuleDefinition, or the popup names a
        // different submodule than the one whose definition is reported.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE));
        AdditiveUpdateStateAnalysisComponent r = new AdditiveUpdateStateAnalysisComponent(this);
        // The inherited insert field is set before setView and the show call, so the tool holds
        // the displayed component from the start.
        this.insert = r;
        this.setView(r, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize, and this tool and comp
        // are passed along.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE);
    }

}
