/*
 * Typed descriptors for the properties of TWMOrderComplete, built through the DtoModelFactory
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TWMOrderComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field( "clientOId", simpleType(Long.class) );

    public static final DtoField<Long> id = field( "id", simpleType(Long.class) );

    /**
     * Typed as PurchaseOrderLight, matching the reduced order type the DTO stores.
     */
    public static final DtoField<PurchaseOrderLight> order = field( "order", simpleType(PurchaseOrderLight.class) );

    public static final DtoField<PriceComplete> price = field( "price", simpleType(PriceComplete.class) );

    /**
     * Private, so the class only holds constants.
     */
    private TWMOrderComplete_() {

    }

}
