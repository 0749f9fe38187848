/*
 * Opens the flight updater changes print form either from a flight or from a flight import. For a
 * flight it fetches the full flight from the server to find the last flight update that touched
 * it; for an import it builds a reference straight from the import's id. Both paths wrap the
 * import reference in a node, show the component in a centred inner popup and then load its report
 * types. A DTO of any other type opens nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightupdater.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightUpdaterChangesUpdater extends DtoSmartExternOpenTool<ADTO> {

	@Override
	public void execute(Component comp) {
		// A light flight does not carry its last flight update, so the full flight is loaded to
		// read it.
		if (transferObject.getDto() instanceof FlightLight) {
			FlightComplete fc = null;
			try {
				fc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(
						new FlightReference(transferObject.<FlightLight> getDto().getId()))
						.getValue();
			} catch (ClientServerCallException e) {
				// When the server call fails, a fatal error popup is shown and no print form
				// opens.
				showErrorPopUp("Unable to Load Flightupdate Data", PopupType.FATAL, comp);
				return;
			}

			// A flight with no recorded flight update gets a warning popup and no print form.
			if (fc.getLastFlightUpdate() == null) {
				showErrorPopUp("No Flightupdate affected this Flight", PopupType.WARNING, comp);
				return;
			}

			Node<FlightImportReference> currentNode = INodeCreator.getDefaultImpl()
					.getNode4DTO(fc.getLastFlightUpdate(), false, false);

			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			// The popup title here is the sub-module name from AppModulesUtils, while the import
			// path below uses the right's display name.
			pop.setAttributes(comp, true, true,
					AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_UPDATER_CHANGES));
			PrintFlightUpdaterChangesComponent r = new PrintFlightUpdaterChangesComponent(currentNode);
			setView(r, pop);
			insert = r;
			pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
					this, comp, PopupType.NORMAL);
			// Report types are loaded only after the popup is shown, the same order as in the
			// import path.
			r.loadReportTypes();

		} else if (transferObject.getDto() instanceof FlightImportLight) {

			// No server call is needed here: only the import's id goes into the reference.
			FlightImportLight fil = (FlightImportLight) transferObject.getDto();
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(comp, true, true, FlightAccess.PRINT_FLIGHT_UPDATER_CHANGES.getDisplayName());

			FlightImportReference fir = new FlightImportReference(fil.getId());
			Node<FlightImportReference> currentNode =
					INodeCreator.getDefaultImpl().getNode4DTO(fir, false, false);

			PrintFlightUpdaterChangesComponent r = new PrintFlightUpdaterChangesComponent(currentNode);
			setView(r, pop);
			insert = r;
			pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
					this, comp, PopupType.NORMAL);
			r.loadReportTypes();
		}
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return null;
	}

}
