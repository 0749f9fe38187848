/*
 * Opens the article group details export popup for the group DTO held in the tool's transfer
 * object, and names the access submodule that controls it. execute configures a shared inner
 * popup, installs a new ExportArticleGroupComponent as its view, shows it centred at the preferred
 * size, and then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlegroup;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleGroupAccess;

import java.awt.Component;

public class ExportArticleGroupReport extends DtoSmartExternOpenTool<ArticleGroupLight> {

    @Override
    public void execute(Component comp) {
        
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleGroupAccess.EXPORT_ARTICLE_GROUP_DETAILS));
        // The component gets the transfer object's DTO directly rather than a node.
        ExportArticleGroupComponent r = new ExportArticleGroupComponent(this.transferObject.getDto());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded only after the popup is shown and the component is installed.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleGroupAccess.getSubModuleDefinition(ArticleGroupAccess.EXPORT_ARTICLE_GROUP_DETAILS);
    }

}
