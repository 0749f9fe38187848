/*
 * Implements the scanning service for debug use with no server work: login and logout, flight,
 * truck and driver registration and deregistration, label and seal scans, item deregistration,
 * finishing seal scanning and listing remaining items all throw ClientCreateReportException built
 * from the inherited `e`. No scan state is kept, so register, scan and deregister calls never
 * build on one another, and their order does not matter.
 */
package ch.selsalia.pegasus.client.services.debug.tracking;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.tracking.ScanningServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.label.TrolleyScan;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

/**
 * The Class ScanningServiceManagerDebug.
 */
public class ScanningServiceManagerDebug extends AServiceManagerDebug implements ScanningServiceManager {

	@Override
	public UserLight login(String userId, String hostname, String sessionID) throws ClientServerCallException {
		// No user is looked up for userId, hostname or sessionID, so no UserLight is returned.
		throw new ClientCreateReportException(e);
	}

	@Override
	public void logout() throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan registerFlight(String flightCode) throws ClientServerCallException {
		// The flight is not registered, so later label or seal scans have no flight to belong to.
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan scanLabel(String labelCode) throws ClientServerCallException {
		// No TrolleyScan is built for any label code, empty or not.
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan scanSeal(String seal) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan deregisterCurrentItem() throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public ListWrapper<TrackableItemComplete> getRemainingItems(FlightReference flight) throws ClientServerCallException {
		// No items are listed for any flight, not even an empty list.
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan deregisterFlight(String flightCode) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan registerTruck(String truckCode) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan finishSealScanning() throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan registerDriver(String driverBarcode) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan deregisterDriver() throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public TrolleyScan deregisterTruck() throws ClientServerCallException {
		// Deregistering a truck throws even though registerTruck never registered one.
		throw new ClientCreateReportException(e);
	}
}
