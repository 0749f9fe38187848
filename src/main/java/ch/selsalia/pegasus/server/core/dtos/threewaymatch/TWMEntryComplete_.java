/*
 * Typed descriptors for the properties of TWMEntryComplete, each pairing a property name string
 * with its Java type through the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class TWMEntryComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in TWMEntryComplete itself, yet are described here
     * alongside its own fields.
     */
    public static final DtoField<Long> clientOId = field( "clientOId", simpleType(Long.class) );

    public static final DtoField<Long> id = field( "id", simpleType(Long.class) );

    public static final DtoField<TWMInvoiceImportComplete> invoice = field( "invoice",
            simpleType(TWMInvoiceImportComplete.class) );

    /**
     * collectionType records both the List container and the TWMOrderComplete element type.
     */
    public static final DtoField<List<TWMOrderComplete>> orders = field( "orders",
            collectionType(List.class, simpleType(TWMOrderComplete.class)) );

    public static final DtoField<PriceComplete> sum = field( "sum", simpleType(PriceComplete.class) );

    public static final DtoField<PriceComplete> dif = field( "dif", simpleType(PriceComplete.class) );

    /**
     * Private, so the class serves only as a holder of static constants.
     */
    private TWMEntryComplete_() {

    }

}
