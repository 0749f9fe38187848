/*
 * Opens the article supplier specification analysis in a popup and reports the access sub-module
 * it belongs to. execute titles the popup with the sub-module name and creates the options
 * component with this tool as its owner. It keeps that component in insert, sets it as the view
 * and shows the popup centred at preferredSmartScreenPopupSize. getSubModuleDefinition uses the
 * same ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.supplierspecs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleSupplierSpecsReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS));
        AnalysisArticleSupplierSpecsComponent widget = new AnalysisArticleSupplierSpecsComponent(this);
        // The component is stored in insert before setView and before the popup is shown, as in
        // the matching store card tool.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {

        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS);
    }
}
