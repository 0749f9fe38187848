/*
 * Static metamodel for TaxRateVariantComplete: each constant pairs a DTO field name string with
 * its Java type through the DtoModelFactory helpers. Renaming a field in the DTO means changing
 * the matching string here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TaxRateVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));
    public static final DtoField<TaxRateComplete> taxRate = field("taxRate", simpleType(TaxRateComplete.class));

    private TaxRateVariantComplete_() {}
}
