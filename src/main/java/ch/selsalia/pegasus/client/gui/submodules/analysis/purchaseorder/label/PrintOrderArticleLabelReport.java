/*
 * Opens the purchase-label printing tool for purchase orders in a popup and names the submodule
 * definition that governs access to it. execute builds the popup and creates a fresh
 * PrintOrderArticleLabelComponent. It sets that component as both the tool's insert and its view,
 * centres the popup on screen at the preferred smart-screen size, and only then asks the component
 * to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.label;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintOrderArticleLabelReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    public PrintOrderArticleLabelReport() {
        super();
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_LABELS));
        PrintOrderArticleLabelComponent component = new PrintOrderArticleLabelComponent();
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // This runs after the popup is shown, so report types load into a component that is
        // already placed in its view; unlike the analysis components, this one is built without a
        // reference to the tool.
        component.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_LABELS);
    }
}
