/*
 * Opens the article kanban analysis as a popup for light articles and ties it to its access
 * rights. execute builds the popup, fills it with an ArticleKanbanAnalysisComponent and shows it
 * centred on the screen. getSubModuleDefinition uses the same ANALYSIS_ARTICLE_KANBAN key that
 * gives the popup its title, so the rights entry and the title always name the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.kanban;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleKanbanAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup is anchored to the calling component and titled with the submodule's display
        // name before the view is set.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_KANBAN));
        ArticleKanbanAnalysisComponent component = new ArticleKanbanAnalysisComponent(this);
        // The component is stored in the inherited insert field ahead of setView, so the tool
        // keeps a handle on its view.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_KANBAN);

    }

}
