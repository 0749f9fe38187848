/*
 * Opens the detailed article data analysis in a popup. execute takes the popup from
 * InnerPopUp2.getInnerPopUp(), titles it with the ANALYSIS_ARTICLE_DETAILS submodule name, creates
 * a new component bound to this tool, attaches it with setView and shows the popup at the tool's
 * preferred size. getSubModuleDefinition uses the same key, so the title and the definition refer
 * to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.detailedarticledata;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class DetailedArticleDataAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    public DetailedArticleDataAnalysis() {
        super();
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_DETAILS));
        DetailedArticleDataAnalysisComponent r = new DetailedArticleDataAnalysisComponent(this);
        // Every execute call builds a new component and overwrites insert, so the field holds only
        // the most recently opened one.
        this.insert = r;
        setView(r, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize, not from the
        // component.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_DETAILS);
    }

}
