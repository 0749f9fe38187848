/*
 * Opens the aircraft export in a popup dialog and supplies the right definition for it. execute
 * creates the insert, keeps it in the inherited insert field, binds it to the popup and shows the
 * popup centered at the preferred smart-screen size. The same aircraft export constant is used for
 * both the popup title and the right definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.aircraft;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;

import java.awt.Component;

public class AircraftExportAnalysis extends AnalysisSmartExternalOpenTool<AircraftLight> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AircraftAccess.ANALYSIS_AIRCRAFT_EXPORT));
        final AircraftExportAnalysisComponent r = new AircraftExportAnalysisComponent(this);
        // Set before the popup is shown, so the inherited field already refers to the new
        // component while the popup is open.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AircraftAccess.getSubModuleDefinition(AircraftAccess.ANALYSIS_AIRCRAFT_EXPORT);
    }

}
