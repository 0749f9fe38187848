/*
 * Declares the remote contract for flight schedules, flights, wagons, seals, returns counts, cost
 * figures and flight imports. The contract is published both as a remote EJB business interface
 * and as an RPC-style SOAP web service, and ServiceImplementation names FlightServiceImpl as its
 * implementation. Callers send references or complete DTOs, and results come back in the
 * XMLWrapper types (ListWrapper, OptionalWrapper, OptionalValueWrapper, MapWrapper), in
 * ServiceReturnWithMessage or in TrackableItemWrapper. Every method declares ServiceException,
 * which is the only declared way for the void methods to report failure. The type also carries the
 * JAX-RS paths resources and flights.
 */
package ch.selsalia.pegasus.server.core.services.flight;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.Path;

import java.util.Map;

@Remote
@WebService(targetNamespace = "https://vendor.example/app/flightservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "FlightServiceImpl")
@ApplicationPath("/resources")
@Path("flights")
public interface FlightService {

	/**
	 * The template arrives as a reference rather than a complete schedule. The result is an
	 * OptionalWrapper, so callers must handle an empty one.
	 */
	@WebMethod
	OptionalWrapper<FlightScheduleComplete> createScheduleFromTemplate(FlightScheduleReference template) throws ServiceException;

	/**
	 * Takes the same complete DTO that createFlightSchedule accepts but returns only light views,
	 * so a caller can check a schedule before creating it. An empty list means nothing matched.
	 */
	@WebMethod
	ListWrapper<FlightScheduleLight> findDuplicateFlightSchedule(FlightScheduleComplete flightSchedule) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightScheduleComplete> createFlightSchedule(FlightScheduleComplete created) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightScheduleComplete> updateFlightSchedule(FlightScheduleComplete updated) throws ServiceException;

	/**
	 * getFlightScheduleLight takes the same reference type and returns the light view.
	 * getFlightSchedules returns complete schedules for a whole list of references.
	 */
	@WebMethod
	OptionalWrapper<FlightScheduleComplete> getFlightSchedule(FlightScheduleReference reference) throws ServiceException;

	/**
	 * Takes a flight reference but answers with a list of flight legs rather than a single value.
	 */
	@WebMethod
	ListWrapper<FlightLegComplete> getForeCastPax(FlightReference reference) throws ServiceException;

	/**
	 * Has the same airport and date parameters as canCreate plus a FlightReference. Both return a
	 * Boolean inside an OptionalValueWrapper, so callers must handle an absent value as well as
	 * true and false.
	 */
	@WebMethod
	OptionalValueWrapper<Boolean> canCreateFlight(String departure, TimestampWrapper departureDate, String arrival, TimestampWrapper arrivalDate,
			FlightReference reference) throws ServiceException;

	@WebMethod
	OptionalValueWrapper<Boolean> canCreate(String departure, TimestampWrapper departureDate, String arrival,
			TimestampWrapper arrivalDate) throws ServiceException;

	@WebMethod
	ListWrapper<FlightWagonComplete> getFlightWagons(FlightReference reference) throws ServiceException;

	/**
	 * The flight is passed separately from the wagon list and nothing is returned, so the stored
	 * wagons must be read back with getFlightWagons.
	 */
	@WebMethod
	void updateFlightWagons(FlightReference flight, ListWrapper<FlightWagonComplete> flightWagons) throws ServiceException;

	@WebMethod
	void addReturnWagon(ListWrapper<ReturnWagonComplete> returnWagons) throws ServiceException;

	/**
	 * getWagonStock is the only operation here that takes no argument.
	 */
	@WebMethod
	ListWrapper<WagonStockComplete> getWagonStock() throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> approveFlightSubstitutions(FlightReference flightReference) throws ServiceException;

	@WebMethod
	ListWrapper<RetailInMotionTransactionDataComplete> getRiMTransactionsForFlight(FlightReference flight) throws ServiceException;

	@WebMethod
	void updateRiMTransactionsForFlight(ListWrapper<RetailInMotionTransactionDataComplete> transactionData) throws ServiceException;

	@WebMethod
	void resetRevisedAmount(ListWrapper<FlightReference> flightData) throws ServiceException;

	/**
	 * createList is passed as a String, not a boolean. currentUserGroups travels with the call as
	 * a list of group names, as it does for createWithAircraft and update.
	 */
	@WebMethod
	OptionalWrapper<FlightComplete> create(FlightComplete flightComplete, ListWrapper<String> currentUserGroups, String createList)
			throws ServiceException;

	/**
	 * Both mappings travel as MapWrapper. oldPositionsByNew pairs one StowagePositionIdentifier
	 * with another, and legMapping pairs template legs with flight legs.
	 */
	@WebMethod
	OptionalWrapper<FlightComplete> createWithAircraft(FlightComplete flightComplete, StowingListTemplateReference templateReference,
			AircraftReference aircraft, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> oldPositionsByNew,
			MapWrapper<StowingListTemplateLegComplete, FlightLegComplete> legMapping, ListWrapper<String> currentUserGroups)
			throws ServiceException;

	/**
	 * Unlike the other update methods, it returns ServiceReturnWithMessage instead of an
	 * OptionalWrapper. The four booleans are separate RPC parts, so their order in this signature
	 * must match every caller.
	 */
	@WebMethod
	ServiceReturnWithMessage<FlightComplete> update(FlightComplete updated, ListWrapper<String> currentUserGroups, boolean dangerUpdate,
			boolean withReBookings, boolean skipGoodsIn, boolean flightDataContinuation) throws ServiceException;

	/**
	 * getFlight answers by reference, getPlannedFlightComplete starts from a FlightLight, and
	 * getFlightLight returns only the light view.
	 */
	@WebMethod
	OptionalWrapper<FlightComplete> getFlight(FlightReference reference) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightComplete> getPlannedFlightComplete(FlightLight flight) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightComplete> updateInvoicedFlight(FlightComplete flight) throws ServiceException;

	/**
	 * Both switch methods take the same FlightParameterConfig. This variant returns the
	 * StowingListLight, while switchStowingList returns the whole FlightComplete.
	 */
	@WebMethod
	OptionalWrapper<StowingListLight> switchStowingListFromPersistedFlight(FlightParameterConfig config) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightComplete> switchStowingList(FlightParameterConfig config) throws ServiceException;

	@WebMethod
	ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(FlightReference flightReference) throws ServiceException;

	@WebMethod
	ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(FlightReference flightReference) throws ServiceException;

	/**
	 * Seals are read through a GalleyEquipmentSearchConfiguration rather than a flight reference,
	 * and they are written back as the same FlightSealsComplete type.
	 */
	@WebMethod
	OptionalWrapper<FlightSealsComplete> getFlightSeals(GalleyEquipmentSearchConfiguration config) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightSealsComplete> updateSeals(FlightSealsComplete seals) throws ServiceException;

	/**
	 * Returns-count data comes in three get and three update variants: count items, manual sales
	 * items, and both together. All of them use ReturnsCountFlightComplete.
	 */
	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> getCountItems(FlightReference flight, ReturnsCountParameterConfig config) throws ServiceException;

	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> getManualSalesItems(FlightReference flight, ReturnsCountParameterConfig config)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> getCountAndManualSalesItems(FlightReference flight, ReturnsCountParameterConfig config)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> updateCountItems(ReturnsCountFlightComplete item, boolean checkUnassignedStock, boolean isSupervisor)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> updateManualSalesItem(ReturnsCountFlightComplete item) throws ServiceException;

	@WebMethod
	OptionalWrapper<ReturnsCountFlightComplete> updateCountAndManualSalesItem(ReturnsCountFlightComplete returnsCountFlight, boolean b)
			throws ServiceException;

	/**
	 * All four cost-data reads take FlightDataReportConfig and return FlightInvoiceData in an
	 * OptionalValueWrapper. The product and handling variants also take a TimestampWrapper.
	 */
	@WebMethod
	OptionalValueWrapper<FlightInvoiceData> getCostData(FlightDataReportConfig config) throws ServiceException;

	@WebMethod
	OptionalValueWrapper<FlightInvoiceData> getReturnsCountData(FlightDataReportConfig config) throws ServiceException;

	@WebMethod
	OptionalValueWrapper<FlightInvoiceData> getProductCostData(FlightDataReportConfig config, TimestampWrapper gettime) throws ServiceException;

	@WebMethod
	OptionalValueWrapper<FlightInvoiceData> getHandlingCostData(FlightDataReportConfig config, TimestampWrapper gettime) throws ServiceException;

	/**
	 * Flight imports follow a create, update and get triple. Create and update take the complete
	 * DTO, and get takes a FlightImportReference.
	 */
	@WebMethod
	OptionalWrapper<FlightImportComplete> createFlightImport(FlightImportComplete flightImportComplete) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightImportComplete> updateFlightImport(FlightImportComplete flightImportComplete) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightImportComplete> getFlightImport(FlightImportReference reference) throws ServiceException;

	/**
	 * The result nests three levels: for each ALegComplete, a map from cabin class to a map from
	 * product to an Integer. Only the outer level is a MapWrapper; the inner levels are plain
	 * java.util.Map.
	 */
	@WebMethod
	MapWrapper<ALegComplete, Map<CabinClassComplete, Map<ProductComplete, Integer>>> getDeliveredProducts(FlightReference flightReference)
			throws ServiceException;

	/**
	 * Both choosable-menu lookups start from a FlightLight and return, for each cabin class, a
	 * ListWrapper of menu types.
	 */
	@WebMethod
	MapWrapper<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> getChoosableSpecialMenuTypes(FlightLight flight) throws ServiceException;

	@WebMethod
	MapWrapper<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> getChoosableALaCarteMenuTypes(FlightLight flight) throws ServiceException;

	/**
	 * Returns plain strings rather than DTOs, and returnDetails is passed through as a plain
	 * boolean.
	 */
	@WebMethod
	ListWrapper<String> performStockCheckouts(FlightReference flight, boolean returnDetails) throws ServiceException;

	@WebMethod
	void recalculateIrregularities(FlightReference flightReference) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightComplete> recalculateFlight(FlightReference flightReference) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> reloadFlightData(FlightReference flightReference) throws ServiceException;

	/**
	 * Returns FlightInvoiceData directly, not wrapped like the cost-data methods above, so there
	 * is no wrapper to signal an absent result.
	 */
	@WebMethod
	FlightInvoiceData getFlightOverviewCost(FlightDataReportConfig config) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightScheduleLight> getFlightScheduleLight(FlightScheduleReference reference) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> setFlightBackOpen(FlightReference flightReference) throws ServiceException;

	@WebMethod
	OptionalWrapper<ReportFileComplete> getFlightDeliverySlipReportFile(FlightReference reference) throws ServiceException;

	@WebMethod
	ListWrapper<CateringServiceLight> getMappedServices(FlightComplete flight) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> getFlightLight(FlightReference flightReference) throws ServiceException;

	/**
	 * Both seal lookups start from a SealComplete. The equipment comes back in
	 * TrackableItemWrapper rather than an OptionalWrapper.
	 */
	@WebMethod
	OptionalWrapper<FlightLight> getAssociatedFlight(SealComplete sealComplete) throws ServiceException;

	@WebMethod
	TrackableItemWrapper getAssociatedEquipment(SealComplete sealComplete) throws ServiceException;

	@WebMethod
	ListWrapper<ALoadingGroupComplete> getFlightLoadingGroups(FlightReference reference) throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> revertAndRecalculateTransaction(FlightReference flight) throws ServiceException;

	/**
	 * The uploaded file and its flight are separate parameters, and nothing is returned.
	 */
	@WebMethod
	void uploadCounts(PegasusFileComplete pegasusFile, FlightReference flight) throws ServiceException;

	@WebMethod
	void performTransactionReturnsCountData(FlightReference flight) throws ServiceException;

	@WebMethod
	void addScanDocument(FlightReference flightReference, DocumentScanComplete scan) throws ServiceException;

	/**
	 * fixInOutBound and unFixInOutBound take the same list of flight references and return
	 * nothing.
	 */
	@WebMethod
	void fixInOutBound(ListWrapper<FlightReference> flights) throws ServiceException;

	@WebMethod
	void unFixInOutBound(ListWrapper<FlightReference> flights) throws ServiceException;

	@WebMethod
	ListWrapper<String> getGalleys(FlightReference flight) throws ServiceException;

	@WebMethod
	ListWrapper<FlightScheduleComplete> getFlightSchedules(ListWrapper<FlightScheduleReference> list, boolean withFlights) throws ServiceException;

}
