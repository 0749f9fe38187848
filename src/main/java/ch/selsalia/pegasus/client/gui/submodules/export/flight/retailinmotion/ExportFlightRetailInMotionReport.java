/*
 * Opens the retail-in-motion flight export from a tool action. It sets up an inner popup titled
 * with the submodule name for that export and wraps the transfer object's flight in the export
 * component. It then shows the popup centred on screen at the preferred smart-popup size and only
 * afterwards loads the report types. getSubModuleDefinition uses the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class ExportFlightRetailInMotionReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AFlightAccess.EXPORT_RETAIL_IN_MOTION));
        ExportFlightRetailInMotionComponent r = new ExportFlightRetailInMotionComponent(transferObject.getDto());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AFlightAccess.getSubModuleDefinition(AFlightAccess.EXPORT_RETAIL_IN_MOTION);
    }
}
