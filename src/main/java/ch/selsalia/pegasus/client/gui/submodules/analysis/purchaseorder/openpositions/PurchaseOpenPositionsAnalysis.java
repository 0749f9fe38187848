/*
 * Opens the open-positions analysis for purchase orders in a centred popup titled with the
 * submodule's name, and names the submodule definition used for access to it. execute creates the
 * analysis component with this tool as its owner, stores it as the insert, attaches it with
 * setView and shows the popup at the preferred smart-screen size. The component itself gathers the
 * options and builds the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.openpositions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PurchaseOpenPositionsAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    public PurchaseOpenPositionsAnalysis() {
        super();
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS));

        PurchaseOpenPositionsAnalysisComponent component = new PurchaseOpenPositionsAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This is the same constant as the popup title in execute, so the title and the access
        // definition refer to one submodule.
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS);
    }

}
