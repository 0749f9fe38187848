/*
 * Opens the expiry date analysis in a popup. execute titles the popup with the
 * ANALYSIS_ARTICLE_EXPIRY_DATE submodule name, creates an ExpiryDateAnalysisComponent bound to
 * this tool, keeps it in insert, attaches it with setView and shows it at the preferred size.
 * getSubModuleDefinition uses the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.expiry;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ExpiryDateAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_EXPIRY_DATE));
        ExpiryDateAnalysisComponent r = new ExpiryDateAnalysisComponent(this);
        // Each execute call replaces insert with the new component before the popup is shown.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {

        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_EXPIRY_DATE);
    }

}
