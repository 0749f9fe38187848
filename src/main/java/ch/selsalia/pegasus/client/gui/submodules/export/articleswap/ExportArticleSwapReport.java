/*
 * Opens the article-swap export popup for the DTO held in transferObject and names the submodule
 * definition. Both the popup name and the definition are keyed by
 * ArticleSwapAccess.EXPORT_ARTICLE_SWAP.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articleswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;

import java.awt.Component;

/**
 * @see {@link DtoSmartExternOpenTool} for the main functionality
 */
public class ExportArticleSwapReport extends DtoSmartExternOpenTool<ArticleSwapDataImportLight> {

    @Override
    public void execute(Component comp) {
        // Fetches the popup and titles it with the export submodule name, then fills it with a
        // component built from the transferred DTO.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleSwapAccess.EXPORT_ARTICLE_SWAP));
        ExportArticleSwapComponent r = new ExportArticleSwapComponent(this.transferObject.getDto());
        // The component is stored in insert before setView, so the tool holds the component that
        // is placed in the popup.
        this.insert = r;
        this.setView(r, pop);
        // Centres the popup at preferredSmartScreenPopupSize and passes this tool and the
        // triggering component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded only after the popup is shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleSwapAccess.getSubModuleDefinition(ArticleSwapAccess.EXPORT_ARTICLE_SWAP);
    }

}
