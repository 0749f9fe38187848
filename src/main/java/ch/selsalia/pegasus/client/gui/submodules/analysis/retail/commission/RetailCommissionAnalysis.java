/*
 * Opens the sales-commission export as a popup for a flight selection and supplies the
 * right-management definition that governs it. execute builds the popup and creates the export
 * component with this tool as its provider. It records that component in the inherited insert
 * field, attaches it with setView, and then centres the popup at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retail.commission;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class RetailCommissionAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title comes from the same RetailAccess key that getSubModuleDefinition uses,
        // so title and rights refer to one submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.ANALYSIS_SALES_MAN_COMMISSION_EXPORT));
        RetailCommissionAnalysisComponent r = new RetailCommissionAnalysisComponent(this);
        // insert is set before setView and before the popup is shown, so the component is already
        // recorded when the view is attached.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RetailAccess.getSubModuleDefinition(RetailAccess.ANALYSIS_SALES_MAN_COMMISSION_EXPORT);
    }

}
