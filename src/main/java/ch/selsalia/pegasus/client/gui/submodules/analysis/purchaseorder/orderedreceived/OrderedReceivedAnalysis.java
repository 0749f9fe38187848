/*
 * Opens the ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED analysis in a popup. execute titles an inner
 * popup with that submodule's name, builds the matching component with this tool as its provider,
 * attaches it with setView and shows the popup centred at the preferred smart-screen size.
 * getSubModuleDefinition uses the same access key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.orderedreceived;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class OrderedReceivedAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED));
        OrderedReceivedAnalysisComponent ono = new OrderedReceivedAnalysisComponent(this);
        // The component goes into the inherited insert field as well as to setView, so the tool
        // keeps a handle on the view it created.
        insert = ono;
        setView(ono, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED);
    }

}
