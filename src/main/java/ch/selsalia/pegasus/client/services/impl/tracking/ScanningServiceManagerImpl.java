/*
 * Drives trolley, label, seal, flight, truck and driver scanning against the remote
 * ScanningService. Unlike the other managers it obtains the service through getStatefulService,
 * and most operations return a TrolleyScan reply that is handed back to the caller unchanged. Each
 * call fetches the service afresh from the EjbContextFactory singleton, and this class holds no
 * fields of its own. Failures are reported through ErrorSupport with both flags true and with the
 * current user. They are then rethrown as ClientActionOnServerException, except in
 * getRemainingItems, which uses ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.tracking;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.ScanningServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.label.TrolleyScan;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.tracking.ScanningService;

public class ScanningServiceManagerImpl implements ScanningServiceManager {

	/**
	 * Returns the server's UserLight for the given user id, host name and session id; this class
	 * keeps none of them, so later calls do not send them again.
	 */
	@Override
	public UserLight login(final String userId, final String hostname, final String sessionID)
			throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).login(userId,
					hostname, sessionID);

		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Takes no arguments, so which login it ends rests on the state held behind the stateful
	 * service and not on anything passed from here.
	 */
	@Override
	public void logout() throws ClientServerCallException {
		try {

			EjbContextFactory.getInstance().getStatefulService(ScanningService.class).logout();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * The flight code goes to the server as a raw string, with no parsing or validation on the
	 * client side.
	 */
	@Override
	public TrolleyScan registerFlight(final String flightCode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class)
					.registerFlight(flightCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Label codes are forwarded untouched, like flight and seal codes, and the resulting
	 * TrolleyScan is returned as is.
	 */
	@Override
	public TrolleyScan scanLabel(final String labelCode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).scanLabel(labelCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Same pass-through as scanLabel, for seal codes.
	 */
	@Override
	public TrolleyScan scanSeal(final String sealCode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).scanSeal(sealCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Takes no code, so the item it releases is determined by the stateful service's state rather
	 * than by an argument.
	 */
	@Override
	public TrolleyScan deregisterCurrentItem() throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).deregisterCurrentItem();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * The one method here that wraps failures in ClientGetFromServerException instead of
	 * ClientActionOnServerException, and the only one taking a FlightReference rather than a code
	 * string.
	 */
	@Override
	public ListWrapper<TrackableItemComplete> getRemainingItems(FlightReference flight)
			throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class)
					.getRemainingItems(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Counterpart to registerFlight, again identified by the flight code string.
	 */
	@Override
	public TrolleyScan deregisterFlight(final String flightCode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).deregisterFlight(
					flightCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Trucks are registered by code, but deregisterTruck takes none, so it acts on whatever the
	 * stateful session currently holds.
	 */
	@Override
	public TrolleyScan registerTruck(String truckCode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).registerTruck(truckCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Takes no argument and, like the scan calls, returns the resulting TrolleyScan.
	 */
	@Override
	public TrolleyScan finishSealScanning() throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).finishSealScanning();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Drivers are registered by barcode, but deregisterDriver takes none, so the driver it removes
	 * comes from the stateful session's state.
	 */
	@Override
	public TrolleyScan registerDriver(String driverBarcode) throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).registerDriver(driverBarcode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Mirrors deregisterTruck: no argument, with the TrolleyScan reply returned unchanged.
	 */
	@Override
	public TrolleyScan deregisterDriver() throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).deregisterDriver();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	@Override
	public TrolleyScan deregisterTruck() throws ClientServerCallException {
		try {

			return EjbContextFactory.getInstance().getStatefulService(ScanningService.class).deregisterTruck();
		} catch (Exception e) {
			// Fails the same way as the other scan operations, with the current-user lookup
			// happening only inside this catch block.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

}
