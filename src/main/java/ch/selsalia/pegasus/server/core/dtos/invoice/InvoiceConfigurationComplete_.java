/*
 * Metamodel constants for InvoiceConfigurationComplete: the two identifiers and the invoice back
 * reference, each pairing a property name string with its type.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InvoiceConfigurationComplete_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<InvoiceComplete> invoice = field("invoice", simpleType(InvoiceComplete.class));

    private InvoiceConfigurationComplete_() {
    }
}
