/*
 * Opens the RiM transaction validation analysis as a popup. execute wraps a
 * ValidateTransactionsAnalysisComponent around this tool and shows it centered at the preferred
 * smart screen size. getSubModuleDefinition returns the definition for the same FlightAccess key
 * that names the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ValidateTransactionsAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION));
        final ValidateTransactionsAnalysisComponent component = new ValidateTransactionsAnalysisComponent(this);
        // Stored in the inherited insert field before setView, so the tool keeps a handle on the
        // insert it is about to show.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION);
    }

}
