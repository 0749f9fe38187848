/*
 * Metamodel for HandlingCostProductDeliverableComplete: typed DtoField constants for clientOId, id
 * and product, each created at class load through DtoModelFactory.field with a simpleType
 * descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HandlingCostProductDeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<ProductComplete> product = DtoModelFactory
            .<ProductComplete>field( "product", DtoModelFactory.<ProductComplete>simpleType( ProductComplete.class ) );

    /**
     * Private constructor keeps this constants holder from being instantiated elsewhere.
     */
    private HandlingCostProductDeliverableComplete_() {
    }
}
