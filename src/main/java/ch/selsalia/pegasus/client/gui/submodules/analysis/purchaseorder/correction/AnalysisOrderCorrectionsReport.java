/*
 * Opens the order corrections popup. Unlike the analysis tools, its component is built without a
 * reference to this tool, and the popup is shown with PopupType.NORMAL. Once it is visible,
 * loadReportTypes is called on the component. Both the popup title and getSubModuleDefinition use
 * the correct-order action key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.correction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

/**
 * the order corrections caller
 *
 */
public class AnalysisOrderCorrectionsReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {
	
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ACTION_CORRECT_ORDER));
        AnalysisOrderCorrectionsComponent r = new AnalysisOrderCorrectionsComponent();
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ACTION_CORRECT_ORDER);
    }
}
