/*
 * Opens the product-articles export: it prepares an inner popup titled with the submodule's name,
 * puts a new ExportProductArticlesComponent in it as the view, and centres it on screen at the
 * preferred smart-popup size, using the given component as the anchor.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.articleexport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ExportProductArticlesReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( null, true, true, AppModulesUtils.getSubModuleName( ProductAccess.ANALYSIS_PRODUCT_ARTICLES ) );
        ExportProductArticlesComponent widget = new ExportProductArticlesComponent();
        // Keeping the widget in insert lets the tool reach the open component later.
        insert = widget;
        setView( widget, pop );
        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL );
        // The report types are loaded only after the popup is shown, once the component sits in
        // its view.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition( ProductAccess.ANALYSIS_PRODUCT_ARTICLES );
    }
}
