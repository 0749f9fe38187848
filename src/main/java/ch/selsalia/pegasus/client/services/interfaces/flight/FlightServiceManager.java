/*
 * Client-side contract for flights, flight schedules, wagons, returns counts, seals, flight
 * imports and flight cost data, joining the server FlightService with IServiceManager. Most
 * members restate a FlightService method with ClientServerCallException and pass data in
 * XMLWrapper types such as ListWrapper, MapWrapper, OptionalWrapper and TimestampWrapper. Four
 * members carry no @Override. Two of them take plain java.util lists and return bare DTOs, and the
 * other two declare no exception at all. Several writes also take the galley names to apply as a
 * list of strings.
 */
package ch.selsalia.pegasus.client.services.interfaces.flight;

import ch.selsalia.pegasus.client.node.ServiceReturn;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.flight.FlightService;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.List;
import java.util.Map;

public interface FlightServiceManager extends FlightService, IServiceManager {

	/**
	 * Interface fields are implicitly public static final, so these four strings are compile-time
	 * constants that every implementer and caller refers to by name.
	 */
	String	FLIGHT_ALACARTE_MENU_TYPES		= "alaCarteMenuTypes";
	String	FLIGHT_ALACARTE_CABIN_CLASSES	= "alaCarteCabinClasses";
	String	FLIGHT_SPML_MENU_TYPES			= "spmlMenuTypes";
	String	FLIGHT_SPML_CABIN_CLASSES		= "spmlCabinClasses";

	@Override
	ListWrapper<FlightScheduleComplete> getFlightSchedules(ListWrapper<FlightScheduleReference> flightSchedules,
			boolean update) throws ClientServerCallException;

	@Override
	ListWrapper<String> getGalleys(FlightReference reference) throws ClientServerCallException;

	@Override
	void addReturnWagon(ListWrapper<ReturnWagonComplete> returnWagon) throws ClientServerCallException;

	@Override
	ListWrapper<WagonStockComplete> getWagonStock() throws ClientServerCallException;

	@Override
	ListWrapper<FlightWagonComplete> getFlightWagons(FlightReference flightReference) throws ClientServerCallException;

	/**
	 * Takes the flight and its full wagon list separately. getFlightWagons returns the same
	 * ListWrapper<FlightWagonComplete> type, so a read-modify-write round trip needs no
	 * conversion.
	 */
	@Override
	void updateFlightWagons(FlightReference flightReference, ListWrapper<FlightWagonComplete> flightWagons)
			throws ClientServerCallException;

	/**
	 * Takes the PegasusFileComplete before the FlightReference, the reverse of the argument order
	 * in updateFlightWagons.
	 */
	@Override
	void uploadCounts(PegasusFileComplete file, FlightReference flightReference) throws ClientServerCallException;

	/**
	 * Returns the flight as FlightLight inside an OptionalWrapper rather than returning nothing.
	 */
	@Override
	OptionalWrapper<FlightLight> revertAndRecalculateTransaction(FlightReference flightReference)
			throws ClientServerCallException;

	@Override
	void resetRevisedAmount(ListWrapper<FlightReference> flightReferences) throws ClientServerCallException;

	/**
	 * Takes and returns FlightComplete and stands apart from the general update, which also takes
	 * a galley list and four flags.
	 */
	@Override
	OptionalWrapper<FlightComplete> updateInvoicedFlight(FlightComplete flight) throws ClientServerCallException;

	/**
	 * Both variants take src and dest strings with their scheduled times as TimestampWrapper and
	 * answer in an OptionalValueWrapper<Boolean>. canCreateFlight adds a FlightReference as a
	 * fifth argument.
	 */
	@Override
	OptionalValueWrapper<Boolean> canCreate(String src, TimestampWrapper scheduleOriginDeparture, String dest,
			TimestampWrapper scheduleDest) throws ClientServerCallException;

	@Override
	OptionalValueWrapper<Boolean> canCreateFlight(String src, TimestampWrapper scheduleOriginDeparture, String dest,
			TimestampWrapper scheduleDest, FlightReference flight) throws ClientServerCallException;

	/**
	 * Takes only the transaction list, with no FlightReference. getRiMTransactionsForFlight, by
	 * contrast, reads the same DTO type by reference.
	 */
	@Override
	void updateRiMTransactionsForFlight(ListWrapper<RetailInMotionTransactionDataComplete> transactionData)
			throws ClientServerCallException;

	/**
	 * getAssociatedEquipment and getAssociatedFlight both start from a SealComplete. One yields a
	 * TrackableItemWrapper, the other the flight as FlightLight in an OptionalWrapper.
	 */
	@Override
	TrackableItemWrapper getAssociatedEquipment(SealComplete reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightLight> getAssociatedFlight(SealComplete reference) throws ClientServerCallException;

	@Override
	ListWrapper<RetailInMotionTransactionDataComplete> getRiMTransactionsForFlight(FlightReference reference)
			throws ClientServerCallException;

	StowingListLight switchStowingList(StowingListLight stowingList, FlightReference reference, List<String> applyGalleys,
			boolean force) throws ClientServerCallException;

	FlightComplete create(FlightComplete flight, List<String> applyGalleys) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightComplete> create(FlightComplete flight, ListWrapper<String> applyGalleys, String flightTemplate)
			throws ClientServerCallException;

	/**
	 * Besides the flight and galley list, it takes the current stowing list template, the new
	 * aircraft, a MapWrapper between stowage position identifiers, and a second MapWrapper from
	 * StowingListTemplateLegComplete to FlightLegComplete. Each map holds at most one value per
	 * key.
	 */
	@Override
	OptionalWrapper<FlightComplete> createWithAircraft(FlightComplete flight, StowingListTemplateReference currentTemplate,
			AircraftReference newAircraft,
			MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> mapping,
			MapWrapper<StowingListTemplateLegComplete, FlightLegComplete> legMapping, ListWrapper<String> applyGalleys)
			throws ClientServerCallException;

	/**
	 * The four cost lookups share FlightDataReportConfig and an
	 * OptionalValueWrapper<FlightInvoiceData> result. Handling and product cost add a periodFrom
	 * timestamp. getFlightOverviewCost further down returns FlightInvoiceData unwrapped.
	 */
	@Override
	OptionalValueWrapper<FlightInvoiceData> getCostData(FlightDataReportConfig reference)
			throws ClientServerCallException;

	@Override
	OptionalValueWrapper<FlightInvoiceData> getHandlingCostData(FlightDataReportConfig config,
			TimestampWrapper periodFrom) throws ClientServerCallException;

	@Override
	OptionalValueWrapper<FlightInvoiceData> getProductCostData(FlightDataReportConfig config,
			TimestampWrapper periodFrom) throws ClientServerCallException;

	@Override
	OptionalValueWrapper<FlightInvoiceData> getReturnsCountData(FlightDataReportConfig config)
			throws ClientServerCallException;

	/**
	 * Both FlightParameterConfig variants take one config object. This one returns the whole
	 * FlightComplete, and the FromPersistedFlight variant returns only the StowingListLight.
	 */
	@Override
	OptionalWrapper<FlightComplete> switchStowingList(FlightParameterConfig flightParameterConfig)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<StowingListLight> switchStowingListFromPersistedFlight(FlightParameterConfig flightParameterConfig)
			throws ClientServerCallException;

	/**
	 * Four booleans follow the galley list in a fixed order: overrideAll, allowChanged,
	 * ignoreDates, addNewMappedLegsToGalley. Swapping two of them at a call site still compiles,
	 * so check the order. The result is a ServiceReturnWithMessage rather than an OptionalWrapper.
	 */
	@Override
	ServiceReturnWithMessage<FlightComplete> update(FlightComplete flight, ListWrapper<String> applyGalleys,
			boolean overrideAll, boolean allowChanged, boolean ignoreDates, boolean addNewMappedLegsToGalley)
			throws ClientServerCallException;

	/**
	 * Schedules can be created from a template reference here, or from a caller-built
	 * FlightScheduleComplete in createFlightSchedule. Both return a FlightScheduleComplete in an
	 * OptionalWrapper.
	 */
	@Override
	OptionalWrapper<FlightScheduleComplete> createScheduleFromTemplate(FlightScheduleReference template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightScheduleComplete> createFlightSchedule(FlightScheduleComplete flightSchedule)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightScheduleComplete> updateFlightSchedule(FlightScheduleComplete flightScheduleToUpdate)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightScheduleComplete> getFlightSchedule(FlightScheduleReference reference)
			throws ClientServerCallException;

	/**
	 * Returns a ListWrapper of strings and takes an overrideAll flag of the same name as the one
	 * on update.
	 */
	@Override
	ListWrapper<String> performStockCheckouts(FlightReference reference, boolean overrideAll)
			throws ClientServerCallException;

	/**
	 * getCountAndManualSalesItems, getCountItems and getManualSalesItems share the FlightReference
	 * plus ReturnsCountParameterConfig arguments and the
	 * OptionalWrapper<ReturnsCountFlightComplete> result.
	 */
	@Override
	OptionalWrapper<ReturnsCountFlightComplete> getCountAndManualSalesItems(FlightReference flight, ReturnsCountParameterConfig config) throws ClientServerCallException;
	
	/**
	 * The add flag here also appears on updateCountItems, which additionally takes
	 * mergeWithAutoSales. updateManualSalesItem takes neither flag.
	 */
	@Override
	OptionalWrapper<ReturnsCountFlightComplete> updateCountAndManualSalesItem(ReturnsCountFlightComplete returnsCount, boolean add) throws ClientServerCallException;

	@Override
	void recalculateIrregularities(FlightReference flightReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightComplete> getFlight(FlightReference flightComplete) throws ClientServerCallException;

	/**
	 * Starts from a FlightLight rather than a FlightReference, yet returns a FlightComplete just
	 * as getFlight does.
	 */
	@Override
	OptionalWrapper<FlightComplete> getPlannedFlightComplete(FlightLight flightComplete)
			throws ClientServerCallException;
	
	/**
	 * Regular and SPML additional order spaces come from separate calls that share the
	 * FlightReference argument and the ListWrapper<DeliverySpaceComplete> result.
	 */
	@Override
	ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(FlightReference flightReference) throws ClientServerCallException;

	@Override
	ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(FlightReference flightReference)
			throws ClientServerCallException;

	/**
	 * Seals are read through a GalleyEquipmentSearchConfiguration rather than a FlightReference.
	 * They are written back as a whole FlightSealsComplete, and updateSeals returns that same
	 * type.
	 */
	@Override
	OptionalWrapper<FlightSealsComplete> getFlightSeals(GalleyEquipmentSearchConfiguration flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightSealsComplete> updateSeals(FlightSealsComplete updated) throws ClientServerCallException;
	
	@Override
	OptionalWrapper<ReturnsCountFlightComplete> getCountItems(FlightReference flight, ReturnsCountParameterConfig config) throws ClientServerCallException;
	
	@Override
	OptionalWrapper<ReturnsCountFlightComplete> getManualSalesItems(FlightReference flight, ReturnsCountParameterConfig config) throws ClientServerCallException;

	@Override
	OptionalWrapper<ReturnsCountFlightComplete> updateCountItems(ReturnsCountFlightComplete returnsCount, boolean add,
			boolean mergeWithAutoSales) throws ClientServerCallException;

	@Override
	OptionalWrapper<ReturnsCountFlightComplete> updateManualSalesItem(ReturnsCountFlightComplete returnsCount)
			throws ClientServerCallException;

	/**
	 * Flight imports follow a create, update, get pattern. Create and update take and return
	 * FlightImportComplete, while get takes a FlightImportReference.
	 */
	@Override
	OptionalWrapper<FlightImportComplete> createFlightImport(FlightImportComplete flightImportComplete)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightImportComplete> updateFlightImport(FlightImportComplete flightImportComplete)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightImportComplete> getFlightImport(FlightImportReference flightImportReference)
			throws ClientServerCallException;

	boolean isFlightDeleteable(FlightComplete flight);

	/**
	 * Declares no checked exception, so a failure can surface only through the returned
	 * ServiceReturn or an unchecked exception.
	 */
	ServiceReturn<PegasusFileComplete> printFlightCustomsSupplySheet(FlightCustomsSupplySheetReportConfiguration config);

	/**
	 * The result is nested. Each ALegComplete maps to a map from CabinClassComplete, which in turn
	 * maps each ProductComplete to an Integer.
	 */
	@Override
	MapWrapper<ALegComplete, Map<CabinClassComplete, Map<ProductComplete, Integer>>> getDeliveredProducts(FlightReference reference)
			throws ClientServerCallException;

	/**
	 * Both menu type lookups start from a FlightLight and return, for each CabinClassComplete key,
	 * a ListWrapper of the matching menu types.
	 */
	@Override
	MapWrapper<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> getChoosableALaCarteMenuTypes(FlightLight flightLight)
			throws ClientServerCallException;

	@Override
	MapWrapper<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> getChoosableSpecialMenuTypes(FlightLight flight)
			throws ClientServerCallException;

	@Override
	ListWrapper<FlightLegComplete> getForeCastPax(FlightReference flight) throws ClientServerCallException;

	/**
	 * approveFlightSubstitutions, reloadFlightData and setFlightBackOpen take a FlightReference
	 * and return a FlightLight in an OptionalWrapper. recalculateFlight instead returns the
	 * FlightComplete.
	 */
	@Override
	OptionalWrapper<FlightLight> approveFlightSubstitutions(FlightReference flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightComplete> recalculateFlight(FlightReference flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightLight> reloadFlightData(FlightReference flight) throws ClientServerCallException;

	/**
	 * Unlike the other cost lookups, this one returns FlightInvoiceData without an
	 * OptionalValueWrapper.
	 */
	@Override
	FlightInvoiceData getFlightOverviewCost(FlightDataReportConfig config) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightScheduleLight> getFlightScheduleLight(FlightScheduleReference flightScheduleReference)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightLight> setFlightBackOpen(FlightReference flightReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ReportFileComplete> getFlightDeliverySlipReportFile(FlightReference reference) throws ClientServerCallException;

	@Override
	ListWrapper<CateringServiceLight> getMappedServices(FlightComplete flightComplete) throws ClientServerCallException;

	@Override
	OptionalWrapper<FlightLight> getFlightLight(FlightReference reference) throws ClientServerCallException;

	/**
	 * Takes the same FlightScheduleComplete type that updateFlightSchedule accepts, so a schedule
	 * can be checked for duplicates before it is passed on.
	 */
	@Override
	ListWrapper<FlightScheduleLight> findDuplicateFlightSchedule(FlightScheduleComplete flightScheduleToUpdate)
			throws ClientServerCallException;

	@Override
	ListWrapper<ALoadingGroupComplete> getFlightLoadingGroups(FlightReference reference)
			throws ClientServerCallException;

	@Override
	void performTransactionReturnsCountData(FlightReference flight) throws ClientServerCallException;

	/**
	 * fixInOutBound and unFixInOutBound form a pair over the same ListWrapper<FlightReference>
	 * argument type.
	 */
	@Override
	void fixInOutBound(ListWrapper<FlightReference> references) throws ClientServerCallException;

	@Override
	void unFixInOutBound(ListWrapper<FlightReference> references) throws ClientServerCallException;

	/**
	 * Takes the flight reference and a DocumentScanComplete and returns nothing, so a failure
	 * shows only as ClientServerCallException.
	 */
	@Override
	void addScanDocument(FlightReference flight, DocumentScanComplete scan) throws ClientServerCallException;
}
