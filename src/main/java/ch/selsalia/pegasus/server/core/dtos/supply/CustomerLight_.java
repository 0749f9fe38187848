/*
 * Declares a fixed, uninstantiable metamodel for the CustomerLight DTO. Each public constant pairs
 * a property name string with a type descriptor built by the inherited field, simpleType and
 * collectionType helpers, so other code can refer to CustomerLight properties through typed
 * DtoField constants instead of bare strings. The constants are final and set once when the class
 * loads, so the set of fields is fixed at compile time. Scalar properties pass their boxed wrapper
 * class to simpleType. Collection properties wrap an element descriptor in collectionType together
 * with the container interface.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

public final class CustomerLight_ extends DtoModelFactory {

    /**
     * The first six constants, clientOId through eligibleLocations, have the same names and types
     * as those in CustomerReference_, so code written against those shared fields reads the same
     * from either metamodel.
     */
    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Collection fields are described in two layers: collectionType receives the raw container
     * interface, List here, and the element descriptor from simpleType, which supplies the
     * LocationComplete that appears in the DtoField generic argument.
     */
    public final static DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(
            List.class, simpleType(LocationComplete.class)));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

    public final static DtoField<ReportFileComplete> defaultLabel = field("defaultLabel", simpleType(ReportFileComplete.class));

    public final static DtoField<ReportFileComplete> defaultSpmlLabel = field("defaultSpmlLabel", simpleType(ReportFileComplete.class));

    public final static DtoField<ReportFileComplete> defaultInvoiceSheet = field("defaultInvoiceSheet", simpleType(ReportFileComplete.class));

    public final static DtoField<PegasusFileComplete> image = field("image", simpleType(PegasusFileComplete.class));

    public final static DtoField<PegasusFileComplete> imageIcon = field("imageIcon", simpleType(PegasusFileComplete.class));

    public final static DtoField<String> code = field("code", simpleType(String.class));

    public final static DtoField<Double> chillTemperatureAtCCP0102 = field("chillTemperatureAtCCP0102", simpleType(Double.class));

    /**
     * This is typed Double like the temperature above, not Timestamp as deleteTime is, so the time
     * value travels as a number.
     */
    public final static DtoField<Double> chillTemperatureAtCCP0102Time = field("chillTemperatureAtCCP0102Time", simpleType(Double.class));

    /**
     * This Boolean sits beside the two oprp05 values that follow: the room temperature is a String
     * while the exposure time is a Double, so the two are read through different value types.
     */
    public final static DtoField<Boolean> overrideOPRP05Parameter = field("overrideOPRP05Parameter", simpleType(Boolean.class));

    public final static DtoField<String> oprp05RoomTemperature = field("oprp05RoomTemperature", simpleType(String.class));

    public final static DtoField<Double> oprp05ExposureTime = field("oprp05ExposureTime", simpleType(Double.class));

    /**
     * Flags such as this one are declared with the boxed Boolean, so a value read through these
     * descriptors can be null as well as true or false; callers that unbox to boolean must handle
     * that.
     */
    public final static DtoField<Boolean> customerProductNumberForLabelBarCode = field("customerProductNumberForLabelBarCode",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> useAdditionalOrderAmountForLabelCount = field("useAdditionalOrderAmountForLabelCount",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> notifyFlightOrderReceived = field("notifyFlightOrderReceived", simpleType(Boolean.class));

    public final static DtoField<Boolean> enableMinMaxPaxForService = field("enableMinMaxPaxForService", simpleType(Boolean.class));

    public final static DtoField<Boolean> showExpiryDatePerAdditionalOrder = field("showExpiryDatePerAdditionalOrder",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> chooseDeliveryContactAtFlight = field("chooseDeliveryContactAtFlight", simpleType(Boolean.class));

    public final static DtoField<Boolean> showSendDeliverySlipOptionAtFlight = field("showSendDeliverySlipOptionAtFlight",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> predefineSealsForEquipments = field("predefineSealsForEquipments", simpleType(Boolean.class));

    public final static DtoField<Boolean> excludeVAT = field("excludeVAT", simpleType(Boolean.class));

    public final static DtoField<Boolean> showOtherCustomersProducts = field("showOtherCustomersProducts", simpleType(Boolean.class));

    public final static DtoField<Boolean> showOtherCustomersHandlingCosts = field("showOtherCustomersHandlingCosts", simpleType(Boolean.class));

    public final static DtoField<Boolean> useMultiPax = field("useMultiPax", simpleType(Boolean.class));

    /**
     * The invoice terms come in pairs: a String text here and in invoicePaymentTermsText, each
     * with its own Boolean activated flag further down, so text and flag are separate properties.
     */
    public final static DtoField<String> invoiceTaxTermsText = field("invoiceTaxTermsText", simpleType(String.class));

    public final static DtoField<String> invoicePaymentTermsText = field("invoicePaymentTermsText", simpleType(String.class));

    public final static DtoField<Boolean> invoiceTaxTermsActivated = field("invoiceTaxTermsActivated", simpleType(Boolean.class));

    public final static DtoField<Boolean> invoicePaymentTermsActivated = field("invoicePaymentTermsActivated", simpleType(Boolean.class));

    /**
     * This is a Set of Long values, while showOtherCustomersList below is a List of full
     * CustomerLight objects. The Set type means repeated Long values collapse into one entry, and
     * the list descriptor refers back to CustomerLight itself.
     */
    public final static DtoField<Set<Long>> showOtherCustomersListToSave = field("showOtherCustomersListToSave", collectionType(
            Set.class, simpleType(Long.class)));

    public final static DtoField<List<CustomerLight>> showOtherCustomersList = field("showOtherCustomersList", collectionType(
            List.class, simpleType(CustomerLight.class)));

    public final static DtoField<Boolean> autoCheckoutCustomer = field("autoCheckoutCustomer", simpleType(Boolean.class));

    public final static DtoField<List<ContactComplete>> contacts = field("contacts", collectionType(List.class,
            simpleType(ContactComplete.class)));

    /**
     * billingContact holds a full ContactComplete and billingContactId a separate Long, so a
     * nested object and a bare numeric id are exposed as distinct properties.
     */
    public final static DtoField<ContactComplete> billingContact = field("billingContact", simpleType(ContactComplete.class));

    public final static DtoField<Long> billingContactId = field("billingContactId", simpleType(Long.class));

    public final static DtoField<ContactComplete> headQuarters = field("headQuarters", simpleType(ContactComplete.class));

    public final static DtoField<Boolean> manMinutesOnComponentAreMandatory = field("manMinutesOnComponentAreMandatory",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> pickNPayCustomer = field("pickNPayCustomer", simpleType(Boolean.class));

    public final static DtoField<Boolean> invoiceShowDefaultAutoTax = field("invoiceShowDefaultAutoTax", simpleType(Boolean.class));

    /**
     * This is described with TaxRateComplete, the one tax type here, beside the Boolean
     * invoiceShowDefaultAutoTax above.
     */
    public final static DtoField<TaxRateComplete> invoiceDefaultAutoTax = field("invoiceDefaultAutoTax", simpleType(TaxRateComplete.class));

    public final static DtoField<Boolean> invoiceAccountingOnInvoice = field("invoiceAccountingOnInvoice", simpleType(Boolean.class));

    /**
     * The three account numbers are Strings, not numbers, so leading zeros or non-digit characters
     * are kept as given.
     */
    public final static DtoField<String> invoiceFoodProductAccountNumber = field("invoiceFoodProductAccountNumber", simpleType(
            String.class));

    public final static DtoField<String> invoiceAirportFeeAccountNumber = field("invoiceAirportFeeAccountNumber", simpleType(String.class));

    public final static DtoField<String> invoiceHandlingCostAccountNumber = field("invoiceHandlingCostAccountNumber",
            simpleType(String.class));

    public final static DtoField<Boolean> useLotNumber = field("useLotNumber", simpleType(Boolean.class));

    public final static DtoField<Boolean> performTransactionReturnsCountData = field("performTransactionReturnsCountData",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> calculateAdditionalOrderLabelCountFromProductPackSize = field(
            "calculateAdditionalOrderLabelCountFromProductPackSize", simpleType(Boolean.class));

    /**
     * The Boolean here and the Integer customerSpecificDefaultExpiry below form a switch-and-value
     * pair; the descriptors themselves do not tie one to the other.
     */
    public final static DtoField<Boolean> useCustomerSpecificDefaultExpiry = field("useCustomerSpecificDefaultExpiry",
            simpleType(Boolean.class));

    public final static DtoField<Integer> customerSpecificDefaultExpiry = field("customerSpecificDefaultExpiry", simpleType(Integer.class));

    public final static DtoField<Boolean> showLabelTextForAdditioinalOrders = field("showLabelTextForAdditioinalOrders", simpleType(
            Boolean.class));

    /**
     * An Integer, so it can be null in addition to any int value.
     */
    public final static DtoField<Integer> defaultPaletteSize = field("defaultPaletteSize", simpleType(Integer.class));

    public final static DtoField<Boolean> useSpecialBarcode =  field("useSpecialBarcode", simpleType(Boolean.class));

    /**
     * The private constructor keeps the class from being instantiated, so its constants are only
     * reached statically; final on the class also blocks subclassing.
     */
    private CustomerLight_() {
    }

}
