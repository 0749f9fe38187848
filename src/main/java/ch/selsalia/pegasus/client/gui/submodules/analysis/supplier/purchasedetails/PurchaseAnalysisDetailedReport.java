/*
 * Launcher for the supplier purchase-details analysis. execute opens a popup titled with the
 * sub-module name and builds a PurchaseAnalysisDetailedComponent bound to this tool. It stores
 * that component as the insert, installs it as the view and shows the popup centred at the
 * preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.purchasedetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import java.awt.Component;

public class PurchaseAnalysisDetailedReport extends AnalysisSmartExternalOpenTool<SupplierLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                 AppModulesUtils.getSubModuleName(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_DETAILS));
        // Passing this lets the component reach back to this tool as its defaultAnalysis.
        PurchaseAnalysisDetailedComponent component = new PurchaseAnalysisDetailedComponent(this);
        this.insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same ANALYSIS_SUPPLIER_PURCHASE_DETAILS constant as the popup title, so the
        // access definition and the displayed name refer to the same sub-module.
        return SupplierAccess.getSubModuleDefinition(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_DETAILS);
    }

}
