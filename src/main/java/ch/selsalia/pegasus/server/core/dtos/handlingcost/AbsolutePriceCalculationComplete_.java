/*
 * Static field descriptors for AbsolutePriceCalculationComplete, each built once at class load by
 * DtoModelFactory from a field name and its type. Callers can then refer to a field through a
 * typed constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AbsolutePriceCalculationComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in AbsolutePriceCalculationComplete itself, yet they are
     * listed here alongside its own price and currency.
     */
    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Double> price = DtoModelFactory.<Double>field( "price",
            DtoModelFactory.<Double>simpleType( Double.class ) );

    public static final DtoField<CurrencyComplete> currency = DtoModelFactory
            .<CurrencyComplete>field( "currency", DtoModelFactory.<CurrencyComplete>simpleType( CurrencyComplete.class ) );

    /**
     * Private constructor: this holder of static constants cannot be instantiated from outside.
     */
    private AbsolutePriceCalculationComplete_() {
    }
}
