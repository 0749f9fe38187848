/*
 * Sends a position mapping to the stowing list service to be checked against the popup's selected
 * template variant and aircraft, then reports the outcome in a dialog. loadData makes the remote
 * call and wraps the returned map of positions to messages in a node, and the anonymous
 * RemoteLoader from getInvoker reads that map back. An empty map is shown as a success message,
 * while each flagged entry that has a galley code becomes one fatal line in an error dialog. The
 * popup's aircraftNode read here is assigned by SwitchAircraftPopupClosure8's load, so that load
 * has to run first.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Map;

class SwitchAircraftPopupClosure6 extends ThreadSafeExecutable {

	@Override
    public Node<?> loadData() throws Exception {
		// The stowing value is requested as a StowingListTemplateVariantLight and cast to the
		// reference type. The map field is wrapped in a MapWrapper for the call, and getMap
		// unwraps the reply.
		Map<StowagePositionIdentifier, String> v = ServiceManagerRegistry
				.getService(StowingListServiceManager.class).validateMapping(
						(StowingListTemplateVariantReference) this.popup.stowing.getValue(StowingListTemplateVariantLight.class),
						(AircraftLight) this.popup.aircraftNode.getValue(), new MapWrapper(this.map))
				.getMap();
		// The keys are the flagged stowage positions, and the string values are the messages shown
		// next to each of them.
		Node<Map<StowagePositionIdentifier, String>> n = new ViewNode<>("mappingValidation");
		n.setValue(v, 0L);
		return n;
	}

    final SwitchAircraftPopup popup;

    /**
     * Raw mapping to be checked. Its key and value types are not fixed here, and it is handed to
     * the service as a MapWrapper.
     */
    final Map map;

    SwitchAircraftPopupClosure6(SwitchAircraftPopup popup, Map map) {
        super();
        this.popup = popup;
        this.map = map;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> nodeReturned) {
				Map<StowagePositionIdentifier, String> v = (Map<StowagePositionIdentifier, String>) nodeReturned.getValue();
				// An empty result means the service flagged no position.
				if (v.isEmpty()) {
					InnerPopupFactory.showMessage(Words.Mapping, Words.MappingIsOk, null, popup);
				} else {
					ScreenValidationList errors = new ScreenValidationList();
					for (StowagePositionIdentifier key : v.keySet()) {
						// Entries without a galley code are left out, so if every flagged key
						// lacks one, the error dialog opens with no lines.
						if (null != key.getGalleyCode()) {

							// For example, galley G1, position 3, in the hold, with the message
							// "missing", gives "G1 - 3 (HOLD): missing".
							String s = key.getGalleyCode() + " - " + key.getPositionCode() + " ("
									+ (key.getIsHold() ? "HOLD" : "CABINE") + "): "
									+ v.get(key);
							errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, s));
						}
					}
					InnerPopupFactory.showErrorDialog(errors, Words.MappingNotOk, popup);
				}
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// A failed remote call shows the exception message under the same not-ok title.
				InnerPopupFactory.showErrorDialog(Words.MappingNotOk, exception.getMessage(),
						popup);
			}
        };
    }

    @Override
    public long getID() {
        return 0L;
    }
}
