/*
 * Opens the purchase order export analysis as a popup. execute fetches the shared inner popup,
 * titles it with the submodule name, builds the export component, and mounts that component both
 * as the tool's insert and as the popup view before showing the popup. The same access constant
 * feeds both the popup title and getSubModuleDefinition, so the two always refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorder;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PurchaseOrderExportAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    /**
     * {@inheritDoc}
     *
     * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT));
        PurchaseOrderExportAnalysisComponent exportComponent = new PurchaseOrderExportAnalysisComponent(this);
        // This is stored before setView and before the popup is shown, so the inherited insert
        // field already points at the live component when the popup opens.
        this.insert = exportComponent;
        this.setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT);
    }
}
