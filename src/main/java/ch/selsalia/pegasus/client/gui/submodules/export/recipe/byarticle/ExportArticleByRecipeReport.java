/*
 * Opens the article-by-recipe export popup for the recipe held by the tool's transfer object.
 * execute prepares an inner popup titled with this export submodule's name, builds the component,
 * and stores it as both the insert and the view. It then shows the popup centred at the preferred
 * smart-screen size and loads the report types last. getSubModuleDefinition uses the same
 * RecipeAccess key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.byarticle;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class ExportArticleByRecipeReport extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.EXPORT_ARTICLE_BY_RECIPE));
        // Passes the transferred node rather than its DTO, and the component returns this same
        // node as its current node.
        ExportArticleByRecipeComponent r = new ExportArticleByRecipeComponent(transferObject.getNode());
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                        this.preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.EXPORT_ARTICLE_BY_RECIPE);
    }
}
