/*
 * Opens the article transition-comment analysis in a popup. execute gets an InnerPopUp2, attaches
 * it to the calling component, titles it from the ANALYSIS_ARTICLE_TRANSITION_COMMENT sub-module,
 * installs a new insert as both the tool's insert and the popup view, and shows it centred on
 * screen. getSubModuleDefinition uses the same constant, so the popup title and the access
 * definition always match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.transition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class TransitionCommentArticleAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSITION_COMMENT));
        TransitionCommentArticleAnalysisComponent r = new TransitionCommentArticleAnalysisComponent(this);
        // The insert is stored on the tool before setView, so the tool already holds the component
        // the popup will display.
        this.insert = r;
        setView(r, pop);
        // Unlike the validation tools, this call passes no PopupType and loads no report types
        // after the popup is shown.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSITION_COMMENT);
    }

}
