/*
 * Supplies the audit log popup for a flight schedule. It makes sure the shared bac field holds the
 * complete schedule DTO, asking the flight service for it when the node only carries the light
 * DTO. The load runs through ThreadSafeLoader, with this insert named as the RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;

public class FlightScheduleLogPopInsert extends LogPopupInsert<FlightScheduleComplete> {

	private static final long serialVersionUID = 1L;

	public FlightScheduleLogPopInsert(final Node currentNode) {
		super(currentNode);
	}

	@Override
	public void reloadData(final Node<FlightScheduleComplete> currentNode) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// A complete DTO already on the node is used as is; otherwise the light DTO is
				// passed to getFlightSchedule, and the value of the returned node is cast to the
				// complete type.
				bac = currentNode.getValue(FlightScheduleComplete.class);
				if (bac == null) {
					FlightScheduleLight bal = currentNode.getValue(FlightScheduleLight.class);
					bac = (FlightScheduleComplete) ((FlightServiceManager) ServiceManagerRegistry
							.getService(FlightServiceManager.class)).getFlightSchedule(bal).getValue();
				}
				return currentNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Names this insert as the RemoteLoader for the load, since its remoteObjectLoaded
				// is what turns bac's log into label text.
				return FlightScheduleLogPopInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}

		};
		ThreadSafeLoader.run(run);
	}
}
