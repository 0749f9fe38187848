/*
 * Opens the ingredient export popup for the basic article in this tool's transferObject. The
 * shared inner popup is titled with the submodule name, and an ExportArticleIngredientComponent is
 * stored as insert, attached and shown centred. Report types are loaded afterwards, and the
 * submodule definition comes from the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ExportArticleIngredient extends DtoSmartExternOpenTool<BasicArticleLight> {
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.EXPORT_ARTICLE_INGREDIENT));
        ExportArticleIngredientComponent r = new ExportArticleIngredientComponent(transferObject.getDto());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Called only after the popup is shown, so the component is attached when its report types
        // load.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.EXPORT_ARTICLE_INGREDIENT);
    }
}
