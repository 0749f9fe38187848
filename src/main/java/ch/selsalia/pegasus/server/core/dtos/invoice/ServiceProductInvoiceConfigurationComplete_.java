/*
 * Describes the properties of the service-product invoice configuration DTO as typed static
 * constants. Each constant pairs a property name string with its value type, built by the
 * inherited field and type helpers, so code can name a property without a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Pegasus DTO Metamodel
 */
public final class ServiceProductInvoiceConfigurationComplete_
         extends DtoModelFactory {

    public final static DtoField < Long        > clientOId           = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long        > id                  = field("id", simpleType(Long.class));
    public final static DtoField < InvoiceComplete > invoice             = field("invoice", simpleType(InvoiceComplete.class));
    /**
     * Described as a List whose element type is ServiceProductInvoiceItemComplete, so the constant
     * carries both the container type and the item type.
     */
    public final static DtoField < List < ServiceProductInvoiceItemComplete >> serviceProducts     =
             field("serviceProducts", collectionType(List.class, simpleType(ServiceProductInvoiceItemComplete.class)));

    /**
     * Private, so the class only holds its static constants and is never instantiated.
     */
    private ServiceProductInvoiceConfigurationComplete_() {
    }

}
