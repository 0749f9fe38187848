/*
 * Describes flight properties as static typed constants. Each public constant pairs a property
 * name string with a type descriptor built by the inherited field, simpleType and collectionType
 * factories, so callers can name a property through a typed constant rather than a bare string.
 * The constants are initialized once, in declaration order, when the class is first loaded. The
 * private constructor means the class is used only through these constants. The first six
 * constants repeat, name for name and type for type, those declared in FlightReference_.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Extending DtoModelFactory is what puts field, simpleType and collectionType in scope unqualified
 * below. Being final, the class cannot be subclassed to add to or shadow this set of constants.
 */
public final class FlightLight_ extends DtoModelFactory {

    /**
     * The string literal, not the Java constant name, is what is handed to field, so renaming a
     * constant alone leaves the described property name unchanged.
     */
    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * deleteTime, deleteUser and isDeleted form the deletion group that FlightReference_ also
     * declares with the same names and types.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

    /**
     * This line writes the unqualified Boolean where later constants write java.lang.Boolean. Both
     * name the same class because java.lang is imported implicitly.
     */
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The element type comes from the inner simpleType call, and collectionType wraps it with
     * List.class as the container, matching DtoField<List<LocationComplete>>. The same nesting
     * recurs for legs, customsDocuments and sobCrewMembers.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

    /**
     * simpleType is used for nested DTO types as well as for scalars. Only the List-valued
     * properties go through collectionType.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.BasicLogComplete> log = field("log", simpleType(ch.selsalia.pegasus.server.core.dtos.BasicLogComplete.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE> flightType = field("flightType", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference> flightSchedule = field("flightSchedule", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE> flightState = field("flightState", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE.class));

    /**
     * outboundCode and inboundCode are both plain String descriptors, distinguished only by their
     * name strings.
     */
    public static final DtoField<java.lang.String> outboundCode = field("outboundCode", simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Integer> flightScheduleNo = field("flightScheduleNo", simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.String> inboundCode = field("inboundCode", simpleType(java.lang.String.class));

    /**
     * std, sta and their real-prefixed counterparts below all share java.sql.Timestamp, so only
     * the name string tells these four descriptors apart.
     */
    public static final DtoField<java.sql.Timestamp> std = field("std", simpleType(java.sql.Timestamp.class));

    public static final DtoField<java.sql.Timestamp> sta = field("sta", simpleType(java.sql.Timestamp.class));

    public static final DtoField<java.sql.Timestamp> realstd = field("realstd", simpleType(java.sql.Timestamp.class));

    public static final DtoField<java.sql.Timestamp> realsta = field("realsta", simpleType(java.sql.Timestamp.class));

    /**
     * trackingNumber is described as an Integer wrapper, as is flightScheduleNo above.
     */
    public static final DtoField<java.lang.Integer> trackingNumber = field("trackingNumber", simpleType(java.lang.Integer.class));

    public static final DtoField<java.sql.Timestamp> kitchenReadyTime = field("kitchenReadyTime", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete> selectedPaxType = field("selectedPaxType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete.class));

    /**
     * Java type arguments cannot be primitive, so every flag in this class is described with the
     * java.lang.Boolean wrapper.
     */
    public static final DtoField<java.lang.Boolean> invoicePaxSelected = field("invoicePaxSelected", simpleType(java.lang.Boolean.class));

    /**
     * activeStowingList is a single nested DTO, not a collection, so it uses simpleType alone.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight> activeStowingList = field("activeStowingList", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight.class));

    /**
     * legs uses the same List-of-element pattern as eligibleLocations, with FlightLegComplete as
     * the element type.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete>> legs = field("legs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete.class)));

    public static final DtoField<java.lang.Boolean> adHoc = field("adHoc", simpleType(java.lang.Boolean.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete> deliveryAirport = field("deliveryAirport", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete.class));

    public static final DtoField<java.lang.Boolean> upliftCount = field("upliftCount", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> hasStockTransactions = field("hasStockTransactions", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> hasStowingListChanged = field("hasStowingListChanged", simpleType(java.lang.Boolean.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE> returnsCountState = field("returnsCountState", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE.class));

    public static final DtoField<java.lang.Boolean> isSobInvoiced = field("isSobInvoiced", simpleType(java.lang.Boolean.class));

    /**
     * The cancellation group of remark, time and user follows. cancelUser is typed UserLight,
     * while deleteUser and substitutionsApprovedUser use UserReference, so the user-valued
     * properties do not share one descriptor type.
     */
    public static final DtoField<java.lang.String> cancelRemark = field("cancelRemark", simpleType(java.lang.String.class));

    public static final DtoField<java.sql.Timestamp> cancelTime = field("cancelTime", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> cancelUser = field("cancelUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

    /**
     * customsDocuments is another List descriptor, with CustomsDocumentComplete elements.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> customsDocuments = field("customsDocuments", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

    public static final DtoField<java.lang.Boolean> noStockIrregularities = field("noStockIrregularities", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> isInvoiceClosed = field("isInvoiceClosed", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> autoCheckout = field("autoCheckout", simpleType(java.lang.Boolean.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE> sobState = field("sobState", simpleType(ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE.class));

    public static final DtoField<java.lang.Boolean> sobLoadFlightToHandheld = field("sobLoadFlightToHandheld", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> sobBarSetNumber = field("sobBarSetNumber", simpleType(java.lang.String.class));

    /**
     * sobCrewMembers is the only List among the sob-prefixed constants. The others here are
     * Boolean, String or a single state type.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete>> sobCrewMembers = field("sobCrewMembers", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete.class)));

    public static final DtoField<java.lang.Boolean> sobFIrregularity = field("sobFIrregularity", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> sobFIrregularityComment = field("sobFIrregularityComment", simpleType(java.lang.String.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete> haulType = field("haulType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete.class));

    /**
     * These five Boolean flags, Meal, Handling, Standard, Additional and HandlingFromStowing, have
     * same-suffixed counterparts among the invoiceNormal constants further down. Each is a
     * separate descriptor.
     */
    public static final DtoField<java.lang.Boolean> predefineInvoiceCanceledFlightMeal = field("predefineInvoiceCanceledFlightMeal", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> predefineInvoiceCanceledFlightHandling = field("predefineInvoiceCanceledFlightHandling", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> predefineInvoiceCanceledFlightStandard = field("predefineInvoiceCanceledFlightStandard", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> predefineInvoiceCanceledFlightAdditional = field("predefineInvoiceCanceledFlightAdditional", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> predefineInvoiceCanceledFlightHandlingFromStowing = field("predefineInvoiceCanceledFlightHandlingFromStowing", simpleType(java.lang.Boolean.class));

    /**
     * substitutionsApproved, its date and its user form a trio typed Boolean, Timestamp and
     * UserReference. The checkout trio later uses Timestamp, UserLight and Boolean.
     */
    public static final DtoField<java.lang.Boolean> substitutionsApproved = field("substitutionsApproved", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.sql.Timestamp> substitutionsApprovedDate = field("substitutionsApprovedDate", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> substitutionsApprovedUser = field("substitutionsApprovedUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

    public static final DtoField<java.lang.Boolean> hasSubstitutions = field("hasSubstitutions", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> createdFromCIS = field("createdFromCIS", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> ediFlight = field("ediFlight", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> ediFlightBlocked = field("ediFlightBlocked", simpleType(java.lang.Boolean.class));

    /**
     * category is a single FlightCategoryComplete DTO described with simpleType.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete> category = field("category", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete.class));

    public static final DtoField<java.lang.Boolean> aisPrintNeeded = field("aisPrintNeeded", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> fillEmptyEquipments = field("fillEmptyEquipments", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> retailInMotionImportState = field("retailInMotionImportState", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> retailInMotionTransactionValidity = field("retailInMotionTransactionValidity", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> hasRetailInMotionTransactions = field("hasRetailInMotionTransactions", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> shortFlightCode = field("shortFlightCode", simpleType(java.lang.String.class));

    /**
     * invoiceNormalMeal begins the five invoiceNormal flags that pair with the
     * predefineInvoiceCanceledFlight constants above.
     */
    public static final DtoField<java.lang.Boolean> invoiceNormalMeal = field("invoiceNormalMeal", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> invoiceNormalHandling = field("invoiceNormalHandling", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> invoiceNormalHandlingFromStowing = field("invoiceNormalHandlingFromStowing", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> invoiceNormalStandard = field("invoiceNormalStandard", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> invoiceNormalAdditional = field("invoiceNormalAdditional", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> hasGroTransactions = field("hasGroTransactions", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> invoiceSent = field("invoiceSent", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> retailInMotionCheckoutDone = field("retailInMotionCheckoutDone", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> retailInMotionCheckinDone = field("retailInMotionCheckinDone", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> hasTuiFlyPreOrders = field("hasTuiFlyPreOrders", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> tuiFlyPreOrderValidity = field("tuiFlyPreOrderValidity", simpleType(java.lang.Boolean.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete> commissionSalesPerson = field("commissionSalesPerson", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete.class));

    public static final DtoField<java.lang.Boolean> excludeFromKitchenForecast = field("excludeFromKitchenForecast", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> deliverySlipSent = field("deliverySlipSent", simpleType(java.lang.Boolean.class));

    /**
     * checkoutTime, checkoutUser and checkout sit next to each other but are independent
     * descriptors. Nothing here ties their values together.
     */
    public static final DtoField<java.sql.Timestamp> checkoutTime = field("checkoutTime", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> checkoutUser = field("checkoutUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

    public static final DtoField<java.lang.Boolean> checkout = field("checkout", simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> edelweissPaxUpdate = field("edelweissPaxUpdate", simpleType(java.lang.Boolean.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete> restaurant = field("restaurant", simpleType(ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete.class));

    public static final DtoField<java.lang.Boolean> flightOrderReceived = field("flightOrderReceived", simpleType(java.lang.Boolean.class));

    /**
     * lastLimeFlightUpdate is a Timestamp descriptor, while its companion lastLimeFlightUpdateType
     * two lines down is a String.
     */
    public static final DtoField<java.sql.Timestamp> lastLimeFlightUpdate = field("lastLimeFlightUpdate", simpleType(java.sql.Timestamp.class));

    public static final DtoField<java.lang.String> lastLimeFlightUpdateType = field("lastLimeFlightUpdateType", simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> allowStowingListReload = field("allowStowingListReload", simpleType(java.lang.Boolean.class));

    /**
     * The last constant. Static initialization ends here, so every constant above is set before
     * any code can read FlightLight_.
     */
    public static final DtoField<java.lang.Boolean> ignoreLimeFlightUpdate = field("ignoreLimeFlightUpdate", simpleType(java.lang.Boolean.class));

    /**
     * Private, so no instance can be created. The class exists only to hold the static
     * descriptors.
     */
    private FlightLight_() {
        super();
    }

}
