/*
 * Opens the position checklist analysis in a popup. execute takes the shared InnerPopUp2, titles
 * it with the submodule name for the position check access key, builds a
 * PositionCheckAnalysisComponent bound to this tool, stores it in insert and shows it centred at
 * the preferred smart-screen size. getSubModuleDefinition resolves the same access key, so the
 * title and the rights definition stay consistent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.checklist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

/**
 * the position checklist caller
 *
 */
public class PositionCheckAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {
	
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITION_CHECK));
        PositionCheckAnalysisComponent r = new PositionCheckAnalysisComponent(this);
        // The inherited insert field holds the component before it is attached to the popup.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITION_CHECK);
    }
}
