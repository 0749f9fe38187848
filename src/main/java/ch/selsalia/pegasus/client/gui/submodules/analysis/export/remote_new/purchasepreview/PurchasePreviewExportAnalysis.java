/*
 * Opens the purchase preview export analysis in a popup for ManualPurchaseOrderPreviewLight rows.
 * execute gets the shared inner popup, titles it with the preview export submodule name, builds
 * the preview export component owned by this tool, and sets it as both the tool's insert and the
 * popup view. It then shows the popup at the preferred popup size. Both the title and
 * getSubModuleDefinition read the constant from PurchaseOrderPreviewAccess, not from
 * PurchaseOrderAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchasepreview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;

import java.awt.Component;

public class PurchasePreviewExportAnalysis extends AnalysisSmartExternalOpenTool<ManualPurchaseOrderPreviewLight> {
    
    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(PurchaseOrderPreviewAccess.ANALYSIS_PURCHASE_ORDER_EXPORT));
        PurchasePreviewExportAnalysisComponent exportComponent = new PurchasePreviewExportAnalysisComponent(this);
        this.insert = exportComponent;
        this.setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this,
                comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Looked up through PurchaseOrderPreviewAccess with the same key that is used for the
        // popup title.
        return PurchaseOrderPreviewAccess.getSubModuleDefinition(PurchaseOrderPreviewAccess.ANALYSIS_PURCHASE_ORDER_EXPORT);
    }
}
