/*
 * Static metamodel for the invoice search configuration. It defines one typed DtoField constant
 * per property, built with the inherited field, simpleType and collectionType helpers, so other
 * code can refer to criteria in a type-checked way. The class holds only these constants, and its
 * private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class InvoiceSearchConfiguration_ extends DtoModelFactory {
    private InvoiceSearchConfiguration_() {}

    /**
     * Properties holding collections, locations and numbers here, are described with
     * collectionType over List and their element type.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<InvoiceStateE> state = field("state", simpleType(InvoiceStateE.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    public static final DtoField<InvoiceHintComplete> hint = field("hint", simpleType(InvoiceHintComplete.class));
    /**
     * searchByDate is typed Boolean, which keeps the unset null state of the configuration field.
     */
    public static final DtoField<Boolean> searchByDate = field("searchByDate", simpleType(Boolean.class));
    /**
     * Names must match the configuration's field names exactly. This includes deliveryAirport,
     * numbers and invoiceType, which are declared there after some getters.
     */
    public static final DtoField<AirportComplete> deliveryAirport = field("deliveryAirport", simpleType(AirportComplete.class));
    public static final DtoField<List<Integer>> numbers = field("numbers", collectionType(List.class, simpleType(Integer.class)));
    public static final DtoField<InvoiceTypeE> invoiceType = field("invoiceType", simpleType(InvoiceTypeE.class));
}
