/*
 * Opens the OPRP check analysis for purchase orders in a centred popup and supplies the submodule
 * definition that controls access to it. execute builds the popup with the submodule's name and
 * creates an OPRPCheckAnalysisComponent owned by this tool. It registers the component as the
 * insert, attaches it with setView and shows the popup at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class OPRPCheckAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    public OPRPCheckAnalysis() {
        super();
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK));
        OPRPCheckAnalysisComponent component = new OPRPCheckAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This uses the same constant as the popup title, so both name one submodule.
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK);
    }
}
