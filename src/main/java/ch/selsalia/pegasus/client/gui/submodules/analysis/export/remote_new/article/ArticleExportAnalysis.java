/*
 * Opens the basic article export in a popup dialog and supplies its right definition. execute
 * creates the insert, keeps it in the inherited insert field, binds it to the popup and shows the
 * popup centered at the preferred smart-screen size. The popup title and the right definition both
 * come from the same article export constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleExportAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT));
        final ArticleExportAnalysisComponent r = new ArticleExportAnalysisComponent(this);
        // Set before the popup is shown, so the inherited field already refers to this component
        // while the dialog is open.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT);
    }

}
