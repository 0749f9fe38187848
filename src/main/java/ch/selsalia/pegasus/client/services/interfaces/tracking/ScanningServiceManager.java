/*
 * Declares the client-side contract for a trolley-scanning session by extending the server's
 * ScanningService and IServiceManager. login returns the signed-in UserLight. The register, scan
 * and deregister steps each return a TrolleyScan describing the result. Several steps take no
 * argument, so what they act on must come from the earlier calls in the same session rather than
 * from their parameters.
 */
package ch.selsalia.pegasus.client.services.interfaces.tracking;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.label.TrolleyScan;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.tracking.ScanningService;

public interface ScanningServiceManager extends ScanningService, IServiceManager {

	@Override
	public UserLight login(String username, String password, String location) throws ClientServerCallException;

	@Override
	public void logout() throws ClientServerCallException;

	@Override
	public TrolleyScan registerFlight(String flightLabel) throws ClientServerCallException;

	@Override
	public TrolleyScan scanLabel(String label) throws ClientServerCallException;

	@Override
	public TrolleyScan scanSeal(String seal) throws ClientServerCallException;

	@Override
	public TrolleyScan deregisterCurrentItem() throws ClientServerCallException;

	@Override
	public ListWrapper<TrackableItemComplete> getRemainingItems(FlightReference flight)
			throws ClientServerCallException;

	@Override
	public TrolleyScan deregisterFlight(String flightLabel) throws ClientServerCallException;

	@Override
	public TrolleyScan registerTruck(String truckLabel) throws ClientServerCallException;

	@Override
	public TrolleyScan finishSealScanning() throws ClientServerCallException;

	@Override
	public TrolleyScan registerDriver(String label) throws ClientServerCallException;

	@Override
	public TrolleyScan deregisterDriver() throws ClientServerCallException;

	@Override
	public TrolleyScan deregisterTruck() throws ClientServerCallException;

}
