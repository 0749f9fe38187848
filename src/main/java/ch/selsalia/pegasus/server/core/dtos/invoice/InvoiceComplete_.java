/*
 * Declares typed, named property descriptors for InvoiceComplete, one public constant per
 * property, each built once by the inherited field helper from a name string and a type
 * description. The list repeats every entry of InvoiceLight_ in the same order, including
 * clientOId, id and eligibleLocations, which none of InvoiceReference, InvoiceLight or
 * InvoiceComplete declares itself. It then appends the properties InvoiceComplete declares.
 * Because each name is a plain string, renaming a field in InvoiceComplete or its supertypes still
 * compiles while the matching constant keeps the old name.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Final with a private constructor, so it serves only as a holder of static constants.
 */
public final class InvoiceComplete_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * collectionType takes the raw List class and the element type separately, because a class
     * literal cannot carry a generic argument. The DtoField type parameter restores
     * List<LocationComplete> at compile time.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<InvoiceStateE> state = field("state", simpleType(InvoiceStateE.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<InvoiceHintComplete> hint = field("hint", simpleType(InvoiceHintComplete.class));

    public static final DtoField<String> paymentRemark = field("paymentRemark", simpleType(String.class));

    public static final DtoField<InvoiceTypeE> invoiceType = field("invoiceType", simpleType(InvoiceTypeE.class));

    /**
     * Date and Timestamp are the java.sql types imported above, matching the field types in
     * InvoiceLight.
     */
    public static final DtoField<Date> creationDate = field("creationDate", simpleType(Date.class));

    public static final DtoField<HistoricalInvoiceComplete> finalData = field("finalData", simpleType(HistoricalInvoiceComplete.class));

    public static final DtoField<Boolean> hasError = field("hasError", simpleType(Boolean.class));

    public static final DtoField<Date> invoiceDate = field("invoiceDate", simpleType(Date.class));

    public static final DtoField<String> customerInvoiceNumber = field("customerInvoiceNumber",
            simpleType(String.class));

    public static final DtoField<AirportComplete> deliveryAirport = field("deliveryAirport",
            simpleType(AirportComplete.class));

    public static final DtoField<Boolean> invoiceSentToCustomer = field("invoiceSentToCustomer",
            simpleType(Boolean.class));

    public static final DtoField<Timestamp> invoiceSentTimestamp = field("invoiceSentTimestamp",
            simpleType(Timestamp.class));

    public static final DtoField<UserLight> invoiceSentUser = field("invoiceSentUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> invoiceCreationDate = field("invoiceCreationDate",
            simpleType(Timestamp.class));

    public static final DtoField<Boolean> paid = field("paid", simpleType(Boolean.class));

    /**
     * These three collection entries, like the flags and references after them, are absent from
     * InvoiceLight_, which mirrors the fact that only InvoiceComplete declares these fields.
     */
    public static final DtoField<List<InvoiceReportHistoryComplete>> invoiceReports = field("invoiceReports",
            collectionType(List.class, simpleType(InvoiceReportHistoryComplete.class)));

    public static final DtoField<List<InvoiceReportHistoryComplete>> invoiceExports = field("invoiceExports",
            collectionType(List.class, simpleType(InvoiceReportHistoryComplete.class)));

    public static final DtoField<List<InvoiceConfigurationComplete>> configurations = field("configurations",
            collectionType(List.class, simpleType(InvoiceConfigurationComplete.class)));

    /**
     * Typed Boolean rather than boolean, matching the wrapper fields, which may hold null.
     */
    public static final DtoField<Boolean> excludeVAT = field("excludeVAT", simpleType(Boolean.class));

    public static final DtoField<Boolean> excludeAirportTax = field("excludeAirportTax", simpleType(Boolean.class));

    public static final DtoField<Boolean> groupExportByCabinClass = field("groupExportByCabinClass",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> groupForClass = field("groupForClass", simpleType(Boolean.class));

    public static final DtoField<Boolean> splitFood = field("splitFood", simpleType(Boolean.class));

    public static final DtoField<InvoiceLight> referencedInvoice = field("referencedInvoice",
            simpleType(InvoiceLight.class));

    public static final DtoField<ContactComplete> usedContact = field("usedContact",
            simpleType(ContactComplete.class));

    /**
     * groupByProductType and sheetConfigurationByDate close the list in the same order as the last
     * two fields of InvoiceComplete.
     */
    public static final DtoField<Boolean> groupByProductType = field("groupByProductType", simpleType(Boolean.class));

    public static final DtoField<Boolean> sheetConfigurationByDate = field("sheetConfigurationByDate",
            simpleType(Boolean.class));

    private InvoiceComplete_() {
    }
}
