/*
 * Forwards the client's flight, flight-schedule, stowing-list, wagon, seal, returns-count,
 * cost-report and import operations to the remote FlightService, which each call looks up through
 * EjbContextFactory instead of keeping it in a field. Nearly every method has the same shape: call
 * the service, return its wrapper unchanged, and on any exception report it through ErrorSupport
 * with the current user from UserServiceManager, then rethrow it wrapped in one of three client
 * exception types. A few methods do client-side work around the server call. The create and update
 * paths merge customs documents through OrderServiceManager first, and the create, update and
 * count-update paths follow a successful write with a separate performStockCheckouts call.
 * printFlightCustomsSupplySheet returns its failure as a message instead of throwing, and
 * isFlightDeleteable answers without contacting the server.
 */
package ch.selsalia.pegasus.client.services.impl.flight;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.ServiceReturn;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.WagonStockComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceData;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCustomsSupplySheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TrackableItemWrapper;
import ch.selsalia.pegasus.server.core.services.flight.FlightService;
import ch.selsalia.pegasus.server.core.services.report.FlightReportService;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class has no fields, so each call depends only on its arguments and on the static
 * EjbContextFactory, ServiceManagerRegistry and NodeToolkit lookups, which must be ready before
 * any method here runs. Callers that catch by type need the mapping, and each method's catch block
 * fixes it: reads and actions mostly surface as ClientActionOnServerException or
 * ClientGetFromServerException, and writes as ClientSaveOnServerException.
 */
public class FlightServiceManagerImpl implements FlightServiceManager {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<FlightScheduleComplete> getFlightSchedules(final ListWrapper<FlightScheduleReference> schedules,
			final boolean onlyActive) throws ClientServerCallException {
		// The catch takes any Exception, including runtime failures from the service lookup
		// itself, so a failed lookup is reported and wrapped in the same way as a failure inside
		// the server call.
		try {
			// Both arguments are passed through unchanged; the client applies no filtering of its
			// own for the onlyActive flag.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightSchedules(schedules, onlyActive);
		} catch (final Exception e) {
			// Reports the failure with the current thread, the exception and its message. The
			// current user is fetched at failure time, so the report names whoever is logged in
			// when the call fails. Every fireException call in this class passes the same two true
			// flags.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The original exception is handed to the wrapper's constructor, so callers of this
			// read receive ClientActionOnServerException carrying it rather than a get-specific
			// type.
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * Returns the flight's galleys as plain strings, exactly as the server lists them; failures
	 * surface as ClientActionOnServerException.
	 */
	@Override
	public ListWrapper<String> getGalleys(final FlightReference flight) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getGalleys(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addReturnWagon(final ListWrapper<ReturnWagonComplete> wagons) throws ClientServerCallException {
		try {
			// The whole wagon list goes to the server in one call and nothing comes back, so a
			// caller learns of success only because no exception is thrown.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class).addReturnWagon(wagons);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<WagonStockComplete> getWagonStock() throws ClientServerCallException {
		try {
			// Takes no arguments and caches nothing, so each call is a fresh server round trip
			// that returns the stock as it stands at that moment.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getWagonStock();
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<FlightWagonComplete> getFlightWagons(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// Reads the wagon list that updateFlightWagons writes back; the client keeps no copy
			// between the two calls.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getFlightWagons(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateFlightWagons(final FlightReference flight, final ListWrapper<FlightWagonComplete> wagons)
			throws ClientServerCallException {
		try {
			// Sends the flight reference and the complete wagon list together, without diffing
			// against the server's state on the client. Failures surface as
			// ClientActionOnServerException, not the save-specific type that several other writes
			// in this class use.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateFlightWagons(flight, wagons);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void uploadCounts(final PegasusFileComplete uploaded, final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			// The uploaded file DTO and the target flight are forwarded as given; this class does
			// not read or parse the file contents.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.uploadCounts(uploaded, flightReference);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<FlightLight> revertAndRecalculateTransaction(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// The flight's state after the operation comes back as a light view in an
			// OptionalWrapper, so callers should read the new state from this result rather than
			// from their own copy.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.revertAndRecalculateTransaction(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resetRevisedAmount(final ListWrapper<FlightReference> flights) throws ClientServerCallException {
		try {
			// Takes a list of references, so several flights are handled in a single server call.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class).resetRevisedAmount(flights);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<FlightComplete> updateInvoicedFlight(final FlightComplete flight)
			throws ClientServerCallException {
		try {
			// Calls the invoiced-flight update on the server unconditionally, with no
			// customs-document merge and no stock checkout. update() reaches the same server
			// operation only for flights whose invoice is closed.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateInvoicedFlight(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * Forwards the same four arguments as canCreate plus a flight reference, all unchanged. The
	 * server makes the whole Boolean decision and returns it in an OptionalValueWrapper.
	 */
	@Override
	public OptionalValueWrapper<Boolean> canCreateFlight(final String outBound, final TimestampWrapper std,
			final String inbound, final TimestampWrapper sta, final FlightReference flight)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.canCreateFlight(outBound, std, inbound, sta, flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}


	/**
	 * The four-argument variant without a flight reference. Like canCreateFlight, it surfaces
	 * failures as ClientActionOnServerException.
	 */
	@Override
	public OptionalValueWrapper<Boolean> canCreate(final String outBound, final TimestampWrapper std,
			final String inbound, final TimestampWrapper sta) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.canCreate(outBound, std, inbound, sta);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public TrackableItemWrapper getAssociatedEquipment(final SealComplete seal) throws ClientServerCallException {
		try {
			// Asks the server for the equipment tied to the given seal. The result is a single
			// TrackableItemWrapper rather than an OptionalWrapper, so a missing item is handled by
			// whatever that wrapper holds.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getAssociatedEquipment(seal);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<FlightLight> getAssociatedFlight(final SealComplete seal) throws ClientServerCallException {
		try {
			// Seal counterpart of getAssociatedEquipment; it returns the flight tied to the seal
			// in its light form.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getAssociatedFlight(seal);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateRiMTransactionsForFlight(final ListWrapper<RetailInMotionTransactionDataComplete> list)
			throws ClientServerCallException {
		try {
			// Writes the whole transaction list in one call. The list is the only argument, so no
			// separate flight reference reaches the server.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateRiMTransactionsForFlight(list);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<RetailInMotionTransactionDataComplete> getRiMTransactionsForFlight(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// Reads the transactions stored for the given flight; this is the read side of
			// updateRiMTransactionsForFlight.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getRiMTransactionsForFlight(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/** {@inheritDoc} */
	@Override
	public ListWrapper<CateringServiceLight> getMappedServices(final FlightComplete flight)
			throws ClientServerCallException {
		try {
			// Takes a full FlightComplete rather than a reference, so the whole flight object
			// travels to the server for this lookup.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getMappedServices(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/**
	 * Returns the schedule in light form. Unlike getFlightSchedule, it has no client-side null
	 * guard, so a null reference is passed on to the server.
	 */
	@Override
	public OptionalWrapper<FlightScheduleLight> getFlightScheduleLight(final FlightScheduleReference flightSchedule)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightScheduleLight(flightSchedule);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * The report file is produced on the server and comes back in an OptionalWrapper; this class
	 * does no rendering of its own.
	 */
	@Override
	public OptionalWrapper<ReportFileComplete> getFlightDeliverySlipReportFile(final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightDeliverySlipReportFile(flightReference);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Returns the flight's light view after the server has changed its state, so callers can
	 * refresh their display from this result.
	 */
	@Override
	public OptionalWrapper<FlightLight> setFlightBackOpen(final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.setFlightBackOpen(flightReference);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Returns freshly loaded light data for the flight; as with the other reads in this group,
	 * failures surface as ClientActionOnServerException.
	 */
	@Override
	public OptionalWrapper<FlightLight> reloadFlightData(final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.reloadFlightData(flightReference);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public StowingListLight switchStowingList(final StowingListLight stowingList, final FlightReference flight,
			final List<String> warnings, final boolean fromUpdater) throws ClientServerCallException {
		// Builds a FlightParameterConfig from new reference objects that carry only the template
		// id and the flight id, with null in the second slot, and delegates to
		// switchStowingListFromPersistedFlight, which does the reporting and wrapping. There is no
		// try block here, so stowingList, its template and flight must be non-null: a null throws
		// before any failure is reported.
		return switchStowingListFromPersistedFlight(new FlightParameterConfig(
				new StowingListTemplateReference(stowingList.getTemplate().getId()), null,
				new FlightReference(flight.getId()), stowingList.getMatriculation(), warnings, fromUpdater))
						.getValue();
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> createWithAircraft(final FlightComplete flight,
			final StowingListTemplateReference stowingTemplate, final AircraftReference aircraft,
			final MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> aircraftMapping,
			final MapWrapper<StowingListTemplateLegComplete, FlightLegComplete> legMapping,
			final ListWrapper<String> warnings) throws ClientServerCallException {

		try {
			// The server creates the flight from the stowing template, aircraft, position mapping
			// and leg mapping. Warnings are passed in a ListWrapper for the server to use.
			final OptionalWrapper<FlightComplete> fw = EjbContextFactory.getInstance()
					.getStatelessService(FlightService.class).createWithAircraft(flight, stowingTemplate, aircraft,
							aircraftMapping, legMapping, warnings);
			// An empty result leaves f null, and the null check below then skips the checkout.
			final FlightComplete f = fw.getValue();
			// only flights past the planned state get their stock checked out
			if (f != null && !f.getFlightState().equals(FlightStateE.PLANNED)) {

				// The checkout is a second, separate server call made after creation has returned.
				// Only the id of the created flight is used to build its reference.
				performStockCheckouts(new FlightReference(f.getId()), false);
			}
			// Returns the server's wrapper as received. The warning list that
			// performStockCheckouts returns is not kept on this path.
			return fw;
		} catch (final Exception e) {
			// A checkout failure also lands here: performStockCheckouts has already reported and
			// wrapped it, so it is reported again and rewrapped as ClientActionOnServerException,
			// even though the create call before it completed.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/** {@inheritDoc} */
	@Override
	public FlightComplete create(final FlightComplete flight, final List<String> warnings)
			throws ClientServerCallException {
		// Wraps the plain warning list and uses the matriculation of the active stowing list's
		// aircraft as the override, then delegates to the three-argument create, which merges
		// customs documents and may run the checkout. There is no try block here, so a flight
		// without an active stowing list or aircraft throws before any failure is reported.
		return create(flight, new ListWrapper<>(warnings),
				flight.getActiveStowingList().getAircraft().getMatriculation()).getValue();
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightScheduleComplete> createScheduleFromTemplate(final FlightScheduleReference template)
			throws ClientServerCallException {
		try {
			// Turns a schedule template reference into a new complete schedule on the server; the
			// template itself is sent only as a reference.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.createScheduleFromTemplate(template);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/** {@inheritDoc} */
	@Override
	public ListWrapper<FlightScheduleLight> findDuplicateFlightSchedule(final FlightScheduleComplete schedule)
			throws ClientServerCallException {
		try {
			// Returns existing schedules in light form that the server counts as duplicates of the
			// given one. createFlightSchedule does not call this check, so callers that want it
			// must run it first.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.findDuplicateFlightSchedule(schedule);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightScheduleComplete> createFlightSchedule(final FlightScheduleComplete schedule)
			throws ClientServerCallException {
		try {
			// Failures surface as ClientActionOnServerException, whereas updateFlightSchedule uses
			// ClientSaveOnServerException for the same kind of write.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.createFlightSchedule(schedule);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightScheduleComplete> updateFlightSchedule(final FlightScheduleComplete schedule)
			throws ClientServerCallException {
		try {
			// Sends the complete schedule and returns the server's saved version, so callers
			// should continue with the returned object rather than their own copy.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateFlightSchedule(schedule);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightScheduleComplete> getFlightSchedule(final FlightScheduleReference schedule)
			throws ClientServerCallException {
		try {
			// The null check throws inside the try, so a null reference goes through the same
			// reporting and wrapping as a server failure and never reaches the server.
			if (schedule == null) {
				throw new ClientGetFromServerException("");
			}
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getFlightSchedule(schedule);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Both the null case and real server failures end here, wrapped in a fresh
			// ClientGetFromServerException.
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> create(final FlightComplete flight, final ListWrapper<String> warnings,
			final String overrideMatriculation) throws ClientServerCallException {
		try {
			// check if there are any customs documents to merge!
			flight.setCustomsDocuments(ServiceManagerRegistry.getService(OrderServiceManager.class)
					.mergeCustomsDocuments(new ListWrapper<>(flight.getCustomsDocuments()), true).getList());

			// The override matriculation is forwarded unchanged, next to the flight and its
			// warnings.
			final OptionalWrapper<FlightComplete> fw = EjbContextFactory.getInstance()
					.getStatelessService(FlightService.class).create(flight, warnings, overrideMatriculation);
			final FlightComplete f = fw.getValue();
			// only flights past the planned state get their stock checked out
			if (f != null && !f.getFlightState().equals(FlightStateE.PLANNED)) {

				// Checkout runs only for a non-empty result that is not PLANNED. For example, a
				// flight saved in PLANNED state is returned with no checkout call.
				performStockCheckouts(new FlightReference(f.getId()), false);
			}
			return fw;
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Failures of the merge, the create or the checkout all surface as
			// ClientSaveOnServerException. A checkout failure is reported twice, once inside
			// performStockCheckouts and once here.
			throw new ClientSaveOnServerException(e);
		}

	}

	/** {@inheritDoc} */
	@Override
	public ServiceReturnWithMessage<FlightComplete> update(final FlightComplete flight,
			final ListWrapper<String> warnings, final boolean fromUpdater, final boolean isDeletedStowinglist,
			final boolean ignoreTransaction, final boolean anonymous) throws ClientServerCallException {
		try {
			// do the update
			FlightComplete f = flight;
			List<String> checkoutWarnings = new ArrayList<>();

			// Copying the documents into a HashSet drops duplicates according to
			// CustomsDocumentComplete's equals and hashCode. Refilling the same list may change
			// its order.
			final Set<CustomsDocumentComplete> docs = new HashSet<>();
			docs.addAll(flight.getCustomsDocuments());
			// Clearing and refilling changes the flight's own list in place, so that list must be
			// modifiable. The merge below then works on the de-duplicated documents.
			flight.getCustomsDocuments().clear();
			flight.getCustomsDocuments().addAll(docs);

			// The de-duplicated documents are merged through OrderServiceManager with the flag set
			// to true, and the result replaces the flight's list, again changing the caller's
			// object.
			final List<CustomsDocumentComplete> customsDocumentCompletes = ServiceManagerRegistry
					.getService(OrderServiceManager.class)
					.mergeCustomsDocuments(new ListWrapper<>(flight.getCustomsDocuments()), true).getList();
			flight.setCustomsDocuments(customsDocumentCompletes);

			// System settings are read from the node toolkit here only to decide the branch below.
			final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

			// The invoiced path applies only when the invoice-closed flag is TRUE, the retail
			// auto-close setting is not TRUE and the call is not from the updater. A null flag
			// counts as not TRUE. For example, closed=TRUE, autoClose=null, fromUpdater=false
			// takes the invoiced path, while autoClose=TRUE takes the regular update.
			if (Boolean.TRUE.equals(flight.getIsInvoiceClosed())
					&& !Boolean.TRUE.equals(settings.getRetailAutoCloseInvoice()) && !fromUpdater) {
				// This path ignores warnings, isDeletedStowinglist, ignoreTransaction and
				// anonymous, and it uses getService rather than getStatelessService for the
				// lookup.
				f = EjbContextFactory.getInstance().getService(FlightService.class)
						.updateInvoicedFlight(flight).getValue();
			} else {
				// The regular update forwards all six arguments. Only the object from its result
				// is used afterwards; its own messages are not copied into the value this method
				// returns.
				final ServiceReturnWithMessage<FlightComplete> update = EjbContextFactory
						.getInstance().getService(FlightService.class).update(flight, warnings, fromUpdater,
								isDeletedStowinglist, ignoreTransaction, anonymous);
				if (update != null) {
					f = update.getObject();
				}
			}

			// ignoreTransaction=true skips the checkout entirely, whatever state the flight is in.
			if (!ignoreTransaction) {
				if (f != null && !f.getFlightState().equals(FlightStateE.PLANNED)) {
					// f is passed where a reference is expected, and performStockCheckouts sends
					// only its id. The warnings it returns replace the empty default list.
					checkoutWarnings = performStockCheckouts(f, fromUpdater).getList();
				}
			}
			// The returned message list contains only checkout warnings. It stays empty when the
			// checkout was skipped.
			return new ServiceReturnWithMessage<>(f, checkoutWarnings);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public ListWrapper<String> performStockCheckouts(final FlightReference flight, final boolean fromUpdater)
			throws ClientServerCallException {

		final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		try {
			// Rebuilds a bare reference from the id, so a caller can pass a full flight object, as
			// update does, without the whole object going to the server. The server's warnings are
			// returned as its list, and failures surface as ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.performStockCheckouts(new FlightReference(flight.getId()), fromUpdater);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> getFlight(final FlightReference flight) throws ClientServerCallException {
		try {
			// Has no client-side null guard, unlike getFlightSchedule; failures surface as
			// ClientGetFromServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getFlight(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> getPlannedFlightComplete(final FlightLight flight)
			throws ClientServerCallException {
		try {
			// Takes the light form of a flight and returns a complete one from the server.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getPlannedFlightComplete(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<StowingListLight> switchStowingListFromPersistedFlight(final FlightParameterConfig config)
			throws ClientServerCallException {
		try {
			// Returns only the resulting stowing list in light form. The four-argument
			// switchStowingList builds its config and calls this method.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.switchStowingListFromPersistedFlight(config);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> switchStowingList(final FlightParameterConfig config)
			throws ClientServerCallException {
		try {
			// Takes the same FlightParameterConfig as switchStowingListFromPersistedFlight but
			// returns the complete flight instead of only the stowing list.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.switchStowingList(config);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// Reads the extra delivery spaces for the flight's orders; failures surface as
			// ClientGetFromServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getAdditionalOrderSpaces(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(final FlightReference flight) throws ClientServerCallException {
		try {
			// Same shape as getAdditionalOrderSpaces but calls the server's SPML variant.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getAdditionalSPMLOrderSpaces(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightSealsComplete> getFlightSeals(final GalleyEquipmentSearchConfiguration searchConfig)
			throws ClientServerCallException {
		try {
			// Seals are found through a galley equipment search configuration rather than a flight
			// reference.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getFlightSeals(searchConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightSealsComplete> updateSeals(final FlightSealsComplete flight)
			throws ClientServerCallException {
		try {
			// Sends the complete seal data and returns the server's saved version; failures
			// surface as ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).updateSeals(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getCountItems(final FlightReference flight,
			final ReturnsCountParameterConfig retourCountParamterConfig) throws ClientServerCallException {
		try {
			// Both the flight and the parameter config are forwarded unchanged, and the server
			// assembles the count items.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getCountItems(flight,
					retourCountParamterConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateCountItems(final ReturnsCountFlightComplete flight,
			final boolean includeOtherSide, final boolean fromUpdater) throws ClientServerCallException {
		try {
			// The server saves the counts first, passing includeOtherSide and fromUpdater
			// unchanged.
			final OptionalWrapper<ReturnsCountFlightComplete> rcfw = EjbContextFactory.getInstance()
					.getStatelessService(FlightService.class).updateCountItems(flight, includeOtherSide, fromUpdater);

			// The code expects a value here: an empty result leaves rcf null, and the next line
			// then throws, which the catch reports as a save failure after the server call has
			// returned.
			final ReturnsCountFlightComplete rcf = rcfw.getValue();

			// Unlike create and update, this checkout runs with no state check, so even a PLANNED
			// flight is checked out. The warnings it returns are not kept.
			performStockCheckouts(rcf.getFlight(), fromUpdater);

			return rcfw;
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalValueWrapper<FlightInvoiceData> getCostData(final FlightDataReportConfig flightDataReportConfig)
			throws ClientServerCallException {
		try {
			// The four cost reads in this group share FlightDataReportConfig and surface failures
			// as ClientGetFromServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getCostData(flightDataReportConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public FlightInvoiceData getFlightOverviewCost(final FlightDataReportConfig flightDataReportConfig)
			throws ClientServerCallException {
		try {
			// Returns a bare FlightInvoiceData rather than an OptionalValueWrapper, so the server
			// result is handed back without a wrapper.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightOverviewCost(flightDataReportConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalValueWrapper<FlightInvoiceData> getReturnsCountData(
			final FlightDataReportConfig flightDataReportConfig) throws ClientServerCallException {
		try {
			// Returns-count data for the same report config, wrapped in an OptionalValueWrapper
			// like getCostData.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getReturnsCountData(flightDataReportConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalValueWrapper<FlightInvoiceData> getProductCostData(
			final FlightDataReportConfig flightDataReportConfig, final TimestampWrapper validityDate)
			throws ClientServerCallException {
		try {
			// Adds a validity date to the report config; both go to the server unchanged.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getProductCostData(flightDataReportConfig, validityDate);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalValueWrapper<FlightInvoiceData> getHandlingCostData(
			final FlightDataReportConfig flightDataReportConfig, final TimestampWrapper validityDate)
			throws ClientServerCallException {
		try {
			// Same shape as getProductCostData, but reads handling costs for the given validity
			// date.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getHandlingCostData(flightDataReportConfig, validityDate);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightImportComplete> createFlightImport(final FlightImportComplete flightImportDto)
			throws ClientServerCallException {
		try {
			// Saves a new flight import and returns the stored version; failures surface as
			// ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.createFlightImport(flightImportDto);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightImportComplete> updateFlightImport(final FlightImportComplete flightImport)
			throws ClientServerCallException {
		try {
			// Sends the complete import for update and returns the server's saved version.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateFlightImport(flightImport);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightImportComplete> getFlightImport(final FlightImportReference flightImportReference)
			throws ClientServerCallException {
		try {
			// Reads one import by reference; failures surface as ClientGetFromServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightImport(flightImportReference);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
	
	@Override
	public boolean isFlightDeleteable(final FlightComplete flight) {
		// Decided locally from the invoiced flag alone, with no server call and no exception
		// wrapping; a null flight throws a NullPointerException straight to the caller.
		return !flight.isInvoiced();
	}

	@Override
	public ServiceReturn<PegasusFileComplete> printFlightCustomsSupplySheet(
			final FlightCustomsSupplySheetReportConfiguration config) {

		try {
			// Uses FlightReportService instead of FlightService and unwraps the report file into a
			// ServiceReturn.
			return new ServiceReturn<PegasusFileComplete>(EjbContextFactory.getInstance()
					.getService(FlightReportService.class).createFlightCustomsSupplySheetReport(config).getValue());
		} catch (final Exception e) {
			// Failures are not reported through ErrorSupport; they come back as an HTML message.
			// For example, an exception message "timeout" gives "<b>Unable to print Flight Customs
			// Supply Sheet:</b><br/>timeout", and a null message is appended as the text null.
			return new ServiceReturn<PegasusFileComplete>("<b>Unable to print Flight Customs Supply Sheet:</b><br/>"
					+ e.getMessage());
		}

	}

	@Override
	public MapWrapper<ALegComplete, Map<CabinClassComplete, Map<ProductComplete, Integer>>> getDeliveredProducts(
			final FlightReference flight) throws ClientServerCallException {
		try {
			// The result is nested per leg, then per cabin class, then per product, ending in an
			// Integer for each product.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getDeliveredProducts(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public MapWrapper<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> getChoosableALaCarteMenuTypes(
			final FlightLight flight) throws ClientServerCallException {
		try {
			// Maps each cabin class to the à la carte menu types the server allows for the flight.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getChoosableALaCarteMenuTypes(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public MapWrapper<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> getChoosableSpecialMenuTypes(
			final FlightLight flight) throws ClientServerCallException {
		try {
			// Same shape as the à la carte variant, but for special menu types.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getChoosableSpecialMenuTypes(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	@Override
	public void recalculateIrregularities(final FlightReference flight) throws ClientServerCallException {
		try {
			// Sends a fresh reference built from the id only, so extra data on the passed object
			// is not sent.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.recalculateIrregularities(new FlightReference(flight.getId()));

		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getManualSalesItems(final FlightReference flight,
			final ReturnsCountParameterConfig returnsCountParameterConfig) throws ClientServerCallException {
		try {
			// A read whose failures surface as ClientSaveOnServerException, the same type used by
			// the writes around it.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getManualSalesItems(flight, returnsCountParameterConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateManualSalesItem(final ReturnsCountFlightComplete flight)
			throws ClientServerCallException {
		try {
			// Saves the manual sales item and returns the server's version. Unlike
			// updateCountItems, no stock checkout follows.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.updateManualSalesItem(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getCountAndManualSalesItems(final FlightReference flight,
			final ReturnsCountParameterConfig returnsCountParameterConfig) throws ClientServerCallException {
		try {
			// Reads count items and manual sales items together in one server call with the given
			// parameter config.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getCountAndManualSalesItems(flight, returnsCountParameterConfig);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateCountAndManualSalesItem(
			final ReturnsCountFlightComplete flight, final boolean fromUpdater) throws ClientServerCallException {
		try {
			// Saves counts and manual sales in one server call, passing fromUpdater unchanged.
			final OptionalWrapper<ReturnsCountFlightComplete> tw = EjbContextFactory.getInstance()
					.getStatelessService(FlightService.class).updateCountAndManualSalesItem(flight, fromUpdater);

			// As in updateCountItems, an empty result leaves t null, and the next line throws into
			// the save-failure catch.
			final ReturnsCountFlightComplete t = tw.getValue();

			// The checkout runs unconditionally, with no flight-state check, and its warnings are
			// not kept.
			performStockCheckouts(t.getFlight(), fromUpdater);

			return tw;
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public ListWrapper<FlightLegComplete> getForeCastPax(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// Returns the flight legs with their forecast data; failures surface as
			// ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getForeCastPax(flight);

		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<FlightLight> approveFlightSubstitutions(final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			// Only the id of the given reference is sent, in a new FlightReference, and the light
			// flight comes back after approval.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.approveFlightSubstitutions(new FlightReference(flightReference.getId()));

		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public OptionalWrapper<FlightComplete> recalculateFlight(final FlightReference flightReference)
			throws ClientServerCallException {
		try {
			// Returns the complete flight after recalculation, so callers should replace their
			// copy with this result.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.recalculateFlight(flightReference);

		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<FlightLight> getFlightLight(final FlightReference f) throws ClientServerCallException {
		try {
			// Light read by reference; failures surface as ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class).getFlightLight(f);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public ListWrapper<ALoadingGroupComplete> getFlightLoadingGroups(final FlightReference flight)
			throws ClientServerCallException {
		try {
			// Returns the flight's loading groups as complete objects straight from the server.
			return EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.getFlightLoadingGroups(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void performTransactionReturnsCountData(final FlightReference flight) throws ClientServerCallException {
		try {
			// Has no return value and no client-side checkout; any stock effect is left to the
			// server call.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.performTransactionReturnsCountData(flight);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void fixInOutBound(final ListWrapper<FlightReference> flightReferenceListWrapper)
			throws ClientServerCallException {
		try {
			// Takes a list of references, so several flights are handled in one call;
			// unFixInOutBound takes the same list shape.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.fixInOutBound(flightReferenceListWrapper);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void unFixInOutBound(final ListWrapper<FlightReference> flightReferenceListWrapper)
			throws ClientServerCallException {
		try {
			// Counterpart of fixInOutBound, with the same argument shape and the same exception
			// type.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.unFixInOutBound(flightReferenceListWrapper);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void addScanDocument(final FlightReference flightReference, final DocumentScanComplete document)
			throws ClientServerCallException {
		try {
			// Attaches the scanned document to the flight in one call; failures surface as
			// ClientSaveOnServerException.
			EjbContextFactory.getInstance().getStatelessService(FlightService.class)
					.addScanDocument(flightReference, document);
		} catch (final Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
}
