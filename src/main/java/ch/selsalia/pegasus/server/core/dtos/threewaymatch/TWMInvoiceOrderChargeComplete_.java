/*
 * Typed descriptors for the properties of TWMInvoiceOrderChargeComplete, built through the
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TWMInvoiceOrderChargeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field( "clientOId", simpleType(Long.class) );

    public static final DtoField<Long> id = field( "id", simpleType(Long.class) );

    /**
     * Declared as a simple type even though the DTO treats invoice as a proxy node.
     */
    public static final DtoField<TWMInvoiceImportComplete> invoice = field( "invoice",
            simpleType(TWMInvoiceImportComplete.class) );

    public static final DtoField<PriceComplete> chargedPrice = field( "chargedPrice", simpleType(PriceComplete.class) );

    /**
     * Private, so the class only holds constants.
     */
    private TWMInvoiceOrderChargeComplete_() {

    }

}
