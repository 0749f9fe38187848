/*
 * Metamodel constants for the sales price factor price variant DTO; each public static field pairs
 * a property name with its Java type through the inherited field and simpleType helpers, giving
 * typed handles to those properties.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesPriceFactorPriceVariantComplete_ extends DtoModelFactory {

    /**
     * The private constructor means the class is never instantiated; only its static handles are
     * used.
     */
    private SalesPriceFactorPriceVariantComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

    public static final DtoField<Double> value = field("value", simpleType(Double.class));

    public static final DtoField<Boolean> usePrice = field("usePrice", simpleType(Boolean.class));
}
