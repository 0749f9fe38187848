/*
 * Typed metamodel constants for FlightInvoiceConfigurationComplete, one per property, each built
 * once at class initialisation from the property name and a type descriptor. Besides the fields
 * the DTO declares, it lists clientOId, id and invoice, which the DTO itself does not declare.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightInvoiceConfigurationComplete_ extends DtoModelFactory {

    /**
     * Private; only the static constants are used.
     */
    private FlightInvoiceConfigurationComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<InvoiceComplete> invoice = field("invoice", simpleType(InvoiceComplete.class));

    /**
     * collectionType wraps the FlightLight descriptor in List, which matches the DTO's
     * List<FlightLight> flights field.
     */
    public static final DtoField<List<FlightLight>> flights = field("flights", collectionType(List.class, simpleType(FlightLight.class)));

    public static final DtoField<Boolean> meals = field("meals", simpleType(Boolean.class));

    public static final DtoField<Boolean> standard = field("standard", simpleType(Boolean.class));

    public static final DtoField<Boolean> handling = field("handling", simpleType(Boolean.class));

    public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));

    public static final DtoField<Boolean> handlingFromStowing = field("handlingFromStowing", simpleType(Boolean.class));

    public static final DtoField<Boolean> groupStandard = field("groupStandard", simpleType(Boolean.class));

    public static final DtoField<Boolean> groupHandling = field("groupHandling", simpleType(Boolean.class));

}
