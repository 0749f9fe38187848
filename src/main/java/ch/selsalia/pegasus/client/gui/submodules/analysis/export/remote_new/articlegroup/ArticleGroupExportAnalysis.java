/*
 * Opens the article group export in a popup dialog and supplies the right definition that controls
 * it. execute creates the insert, stores it in the inherited insert field, binds it to the popup
 * and shows the popup centered at the preferred smart-screen size. The same article group export
 * constant gives both the popup title and the right definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlegroup;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleGroupAccess;

import java.awt.Component;

public class ArticleGroupExportAnalysis extends AnalysisSmartExternalOpenTool<ArticleGroupLight> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ArticleGroupAccess.ANALYSIS_ARTICLE_GROUP_EXPORT));
        final ArticleGroupExportAnalysisComponent r = new ArticleGroupExportAnalysisComponent(this);
        // Assigned before the popup is shown, so the inherited field already points at this
        // component once the dialog is visible.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleGroupAccess.getSubModuleDefinition(ArticleGroupAccess.ANALYSIS_ARTICLE_GROUP_EXPORT);
    }

}
