/*
 * Opens the purchase order review export analysis in a popup. execute takes the shared inner popup
 * and sets its title from the review export submodule name. It then creates the review export
 * component tied to this tool, registers that component as the tool's insert and as the popup
 * view, and shows the popup at the tool's preferred size. getSubModuleDefinition reads the same
 * access key, which keeps the title and the definition consistent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorderreview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReviewAccess;

import java.awt.Component;

public class PurchaseOrderReviewExportAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {
    
    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(PurchaseOrderReviewAccess.ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT));
        PurchaseOrderReviewExportAnalysisComponent exportComponent = new PurchaseOrderReviewExportAnalysisComponent(
                this);
        this.insert = exportComponent;
        this.setView(exportComponent, pop);
        // Width and height both come from the inherited preferredSmartScreenPopupSize, and this
        // tool and the invoking component are passed along with them.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this,
                comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderReviewAccess.getSubModuleDefinition(PurchaseOrderReviewAccess.ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT);
    }
}
