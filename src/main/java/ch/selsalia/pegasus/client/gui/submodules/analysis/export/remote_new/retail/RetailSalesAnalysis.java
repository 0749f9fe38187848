/*
 * Opens the retail sales report in a popup. execute titles it from the submodule name of
 * ANALYSIS_SALES_REPORT, builds a RetailSalesAnalysisComponent with this tool as provider, keeps
 * it in the inherited insert field, attaches it and shows it at preferredSmartScreenPopupSize.
 * getSubModuleDefinition resolves the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retail;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class RetailSalesAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.ANALYSIS_SALES_REPORT));
        RetailSalesAnalysisComponent r = new RetailSalesAnalysisComponent(this);
        // Kept in the inherited field before the view is attached and shown.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same constant as the popup title in execute.
        return RetailAccess.getSubModuleDefinition(RetailAccess.ANALYSIS_SALES_REPORT);
    }

}
