/*
 * Opens the count worksheet upload popup for the flight in the transfer object. execute builds an
 * ImportCountActionComponent from that node and keeps it in insert. It then sets it as the popup
 * view, titled with the upload sub-module name, and shows the popup centred. The sub-module
 * definition returned for access is the same upload-count one.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.count;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ImportCountAction extends DtoSmartExternOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.UPLOAD_COUNT_WORK_SHEET));

        ImportCountActionComponent r = new ImportCountActionComponent(transferObject.getNode());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        // Called last, after setView and showing the popup, so the component is already attached
        // to the visible popup when its report types load.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.UPLOAD_COUNT_WORK_SHEET);
    }

}
