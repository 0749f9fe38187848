/*
 * Opens the nutrition export for one article in an inner popup anchored to the clicked component.
 * execute takes the article DTO from the transfer object and wraps it in an
 * ExportArticleNutritionComponent. It stores that component as the tool's inserted view and shows
 * the popup centred at the preferred smart-screen size. Only then does it ask the component to
 * load its report types. getSubModuleDefinition ties the tool to the EXPORT_ARTICLE_NUTRITION
 * access entry, which also gives the popup its title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.nutrition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ExportArticleNutrition extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.EXPORT_ARTICLE_NUTRITION));
        ExportArticleNutritionComponent r = new ExportArticleNutritionComponent(transferObject.getDto());
        // The component is kept in insert so the tool can reach the view it opened.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        // Report types are requested only after the component is set as the view and the popup is
        // on screen.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.EXPORT_ARTICLE_NUTRITION);
    }

}
