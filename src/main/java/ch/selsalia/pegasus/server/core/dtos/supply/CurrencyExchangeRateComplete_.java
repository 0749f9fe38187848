/*
 * Typed static descriptors naming the properties of the exchange rate DTO, listing clientOId and
 * id beside the two fields that the DTO class itself declares; the private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CurrencyExchangeRateComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CurrencyComplete> currency = field("currency", simpleType(CurrencyComplete.class));

    public static final DtoField<Double> exchangeRate = field("exchangeRate", simpleType(Double.class));

    private CurrencyExchangeRateComplete_() {

    }
}
