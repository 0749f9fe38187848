/*
 * Stands in for the flight service on the client side without contacting a server, as an
 * AServiceManagerDebug that implements FlightServiceManager. Apart from isFlightDeleteable and
 * printFlightCustomsSupplySheet, every method throws either ClientActionOnServerException or
 * ClientGetFromServerException wrapping e, so no argument is read and no result object is built. A
 * caller therefore gets the same failure from a given method for any input, including null
 * references or empty lists. No call order matters, because nothing is recorded between calls.
 */
package ch.selsalia.pegasus.client.services.debug.flight;

import ch.selsalia.pegasus.client.node.ServiceReturn;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCustomsSupplySheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TrackableItemWrapper;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.List;
import java.util.Map;

/**
 * The class declares no fields or constructors, so every instance behaves the same. Each throwing
 * method throws before touching its parameters, so even a null argument produces the wrapped
 * exception rather than a NullPointerException.
 */
public class FlightServiceManagerDebug extends AServiceManagerDebug implements FlightServiceManager {

	/**
	 * Both onlyActive values and any ref list, empty or not, end in the same
	 * ClientActionOnServerException, so no list, not even an empty ListWrapper, ever reaches the
	 * caller.
	 */
	@Override
	public ListWrapper<FlightScheduleComplete> getFlightSchedules(ListWrapper<FlightScheduleReference> ref,boolean onlyActive)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<String> getGalleys(FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<WagonStockComplete> getWagonStock() throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The void writers such as addReturnWagon and updateFlightWagons end in the exception, so a
	 * caller can never take a normal return as confirmation that wagons were stored; none are.
	 */
	@Override
	public void addReturnWagon(ListWrapper<ReturnWagonComplete> wagon) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void updateFlightWagons(FlightReference flight, ListWrapper<FlightWagonComplete> wagons)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<FlightWagonComplete> getFlightWagons(FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * uploadCounts throws before reading data, so neither the file content nor the flight
	 * reference is inspected.
	 */
	@Override
	public void uploadCounts(PegasusFileComplete data, FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * OptionalWrapper results from methods like revertAndRecalculateTransaction are never
	 * produced, not even empty ones, so caller code that checks the optional for absence does not
	 * run: control leaves through the exception.
	 */
	@Override
	public OptionalWrapper<FlightLight> revertAndRecalculateTransaction(FlightReference value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void resetRevisedAmount(ListWrapper<FlightReference> flights) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightComplete> updateInvoicedFlight(FlightComplete value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * canCreate and canCreateFlight report no Boolean at all. A caller that expects true or false
	 * to gate flight creation instead receives ClientActionOnServerException and must handle that
	 * path apart from a negative answer.
	 */
	@Override
	public OptionalValueWrapper<Boolean> canCreate(String origin, TimestampWrapper std, String destination,
		TimestampWrapper sta) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalValueWrapper<Boolean> canCreateFlight(String origin, TimestampWrapper std, String destination,
		TimestampWrapper sta, FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void updateRiMTransactionsForFlight(ListWrapper<RetailInMotionTransactionDataComplete> complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The seal argument is ignored and no TrackableItemWrapper is built; getAssociatedFlight below
	 * fails the same way for the same seal.
	 */
	@Override
	public TrackableItemWrapper getAssociatedEquipment(SealComplete value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightLight> getAssociatedFlight(SealComplete value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightLight> getFlightLight(FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<RetailInMotionTransactionDataComplete> getRiMTransactionsForFlight(FlightReference value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<CateringServiceLight> getMappedServices(FlightComplete flight)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightScheduleLight> getFlightScheduleLight(FlightScheduleReference flightSchedule) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<ReportFileComplete> getFlightDeliverySlipReportFile(FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightLight> setFlightBackOpen(FlightReference flight)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * getFlightOverviewCost declares a bare FlightInvoiceData rather than a wrapper, yet it fails
	 * like the rest, so there is never a null result to check.
	 */
	@Override
	public FlightInvoiceData getFlightOverviewCost(FlightDataReportConfig value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightLight> reloadFlightData(FlightReference value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The warnings list passed here is neither read nor appended to, so it leaves this call
	 * exactly as it came in.
	 */
	@Override
	public StowingListLight switchStowingList(StowingListLight list, FlightReference flight, List<String> warnings,
		boolean fromUpdater) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * This create overload takes a plain List of ignored warnings; the one further down takes a
	 * ListWrapper plus an override matriculation. Both throw ClientActionOnServerException,
	 * whichever overload the compiler resolves.
	 */
	@Override
	public FlightComplete create(FlightComplete entity, List<String> ignoredWarnings)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightScheduleComplete> createScheduleFromTemplate(FlightScheduleReference entity) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<FlightScheduleLight> findDuplicateFlightSchedule(FlightScheduleComplete entity)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightScheduleComplete> createFlightSchedule(FlightScheduleComplete entity)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightScheduleComplete> updateFlightSchedule(FlightScheduleComplete entity)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightScheduleComplete> getFlightSchedule(FlightScheduleReference entity)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightComplete> create(FlightComplete fcomplete,
		ListWrapper<String> ignoredWarnings, String overrideMatriculation) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * None of the four boolean flags changes the outcome. Every combination of fromUpdater,
	 * isDeletedStowingList, ignoreTransactions and anonymous ends in the same exception, and no
	 * ServiceReturnWithMessage is built.
	 */
	@Override
	public ServiceReturnWithMessage<FlightComplete> update(FlightComplete entity,
		ListWrapper<String> ignoredWarnings, boolean fromUpdater, boolean isDeletedStowingList, boolean ignoreTransactions, boolean anonymous)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightComplete> getFlight(FlightReference flightReference)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightComplete> getPlannedFlightComplete(FlightLight flightLight)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * This method and the next, which both take a FlightParameterConfig, fail like the
	 * StowingListLight overload above, so none of the three stowing list switches yields a list or
	 * a flight.
	 */
	@Override
	public OptionalWrapper<StowingListLight> switchStowingListFromPersistedFlight(FlightParameterConfig value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightComplete> switchStowingList(FlightParameterConfig value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(FlightReference value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(FlightReference value)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightSealsComplete> getFlightSeals(GalleyEquipmentSearchConfiguration config)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightSealsComplete> updateSeals(FlightSealsComplete complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * getCountItems and updateCountItems ignore config, includeOtherSide and fromUpdater, so
	 * returns counts can be neither read nor saved through this class.
	 */
	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getCountItems(FlightReference value,
		ReturnsCountParameterConfig config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateCountItems(ReturnsCountFlightComplete value, boolean includeOtherSide, boolean fromUpdater)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The four report data getters here (cost, returns count, product cost and handling cost) all
	 * fail before any config or date is examined, so a null TimestampWrapper makes no difference.
	 */
	@Override
	public OptionalValueWrapper<FlightInvoiceData> getCostData(FlightDataReportConfig config)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalValueWrapper<FlightInvoiceData> getReturnsCountData(FlightDataReportConfig config)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalValueWrapper<FlightInvoiceData> getProductCostData(FlightDataReportConfig value,
		TimestampWrapper date) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalValueWrapper<FlightInvoiceData> getHandlingCostData(FlightDataReportConfig value,
		TimestampWrapper date) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Flight imports can be neither created, updated nor fetched; all three import methods share
	 * one failure path.
	 */
	@Override
	public OptionalWrapper<FlightImportComplete> createFlightImport(FlightImportComplete complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightImportComplete> updateFlightImport(FlightImportComplete complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<FlightImportComplete> getFlightImport(FlightImportReference reference)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Returns false without looking at flight and without a throws clause, so a caller deciding
	 * whether to offer deletion always gets a refusal, even for null.
	 */
	@Override
	public boolean isFlightDeleteable(FlightComplete flight) {
		return false;
	}

	/**
	 * Returns null rather than a ServiceReturn and throws nothing, unlike its neighbours, so any
	 * use of the result needs a null check first.
	 */
	@Override
	public ServiceReturn<PegasusFileComplete> printFlightCustomsSupplySheet(FlightCustomsSupplySheetReportConfiguration config) {
		return null;
	}

	/**
	 * From here through getFlightLoadingGroups the methods throw ClientGetFromServerException
	 * instead of ClientActionOnServerException, including writers such as createWithAircraft and
	 * recalculateIrregularities. The exception type therefore does not tell reads from writes, and
	 * a handler that catches only one type misses the other.
	 */
	@Override
	public MapWrapper<ALegComplete, Map<CabinClassComplete, Map<ProductComplete, Integer>>> getDeliveredProducts(
		FlightReference flight) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Both mapping wrappers, the template and aircraft references, and the warnings list are
	 * ignored; no flight is created and no warning is added.
	 */
	@Override
	public OptionalWrapper<FlightComplete> createWithAircraft(FlightComplete entity,
		StowingListTemplateReference stowingListTemplate, AircraftReference ref,
		MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> stowagePositionIdMapping,
		MapWrapper<StowingListTemplateLegComplete, FlightLegComplete> legMapping, ListWrapper<String> warnings) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public MapWrapper<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> getChoosableALaCarteMenuTypes(
		FlightLight flight) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public MapWrapper<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> getChoosableSpecialMenuTypes(
		FlightLight flight) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No list of messages comes back, whatever fromUpdater is; control leaves through the
	 * exception.
	 */
	@Override
	public ListWrapper<String> performStockCheckouts(FlightReference serverFlight, boolean fromUpdater)
		throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void recalculateIrregularities(FlightReference flight) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The manual sales and combined count methods mirror getCountItems and updateCountItems but
	 * fail with ClientGetFromServerException, so the two counting paths differ only in exception
	 * type.
	 */
	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getManualSalesItems(FlightReference value,
		ReturnsCountParameterConfig config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateManualSalesItem(ReturnsCountFlightComplete flight)
		throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> getCountAndManualSalesItems(FlightReference reference,
		ReturnsCountParameterConfig returnsCountParameterConfig) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<ReturnsCountFlightComplete> updateCountAndManualSalesItem(ReturnsCountFlightComplete flight,
		boolean fromUpdater) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<FlightLegComplete> getForeCastPax(FlightReference reference)
		throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<FlightLight> approveFlightSubstitutions(FlightReference value)
		throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Unlike revertAndRecalculateTransaction above, recalculateFlight throws
	 * ClientGetFromServerException, although both take the same FlightReference.
	 */
	@Override
	public OptionalWrapper<FlightComplete> recalculateFlight(FlightReference value)
		throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<ALoadingGroupComplete> getFlightLoadingGroups(FlightReference reference) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * From here to the end of the class the methods go back to ClientActionOnServerException.
	 */
	@Override
	public void performTransactionReturnsCountData(FlightReference reference) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * fixInOutBound and unFixInOutBound fail the same way for any references list, empty or not,
	 * so a fix can be neither applied nor undone.
	 */
	@Override
	public void fixInOutBound(ListWrapper<FlightReference> references) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void unFixInOutBound(ListWrapper<FlightReference> references) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * No scan is stored; the document and the flight reference are left untouched.
	 */
	@Override
	public void addScanDocument(FlightReference flightReference,
		DocumentScanComplete complete) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}
}
