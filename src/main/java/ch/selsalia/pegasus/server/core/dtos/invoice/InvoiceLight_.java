/*
 * Lists typed property descriptors for InvoiceLight. It starts with clientOId, id and
 * eligibleLocations, which InvoiceReference_ also holds, then has one constant for each field
 * InvoiceLight declares, in declaration order. InvoiceComplete_ repeats all of these before its
 * own entries, so a property added to InvoiceLight needs a constant in both holders.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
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
 * Final with a private constructor; all constants are created once, when the class is first
 * initialized.
 */
public final class InvoiceLight_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The only collection entry here. The raw List class and LocationComplete are passed
     * separately, because a class literal carries no generic argument.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    /**
     * customer is described with simpleType even though it is a nested DTO; every single-valued
     * property uses simpleType, and only lists use collectionType.
     */
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<InvoiceStateE> state = field("state", simpleType(InvoiceStateE.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<InvoiceHintComplete> hint = field("hint", simpleType(InvoiceHintComplete.class));

    public static final DtoField<String> paymentRemark = field("paymentRemark", simpleType(String.class));

    public static final DtoField<InvoiceTypeE> invoiceType = field("invoiceType", simpleType(InvoiceTypeE.class));

    /**
     * creationDate and invoiceDate use java.sql.Date and the two timestamp entries use
     * java.sql.Timestamp, exactly as the fields do.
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

    private InvoiceLight_() {
    }
}
