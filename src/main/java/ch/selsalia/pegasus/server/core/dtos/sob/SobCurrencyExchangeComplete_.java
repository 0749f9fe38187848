/*
 * Metamodel for SobCurrencyExchangeComplete, one typed constant per property. The constants
 * include the inherited clientOId and id, and both the currency back-reference and its serialized
 * currencyId.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unchecked")
public final class SobCurrencyExchangeComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Double> minimumAmount = field("minimumAmount", simpleType(Double.class));
	public static final DtoField<Double> exChangeRate = field("exChangeRate", simpleType(Double.class));
	public static final DtoField<Double> roundingValue = field("roundingValue", simpleType(Double.class));
	public static final DtoField<Boolean> personalCheques = field("personalCheques", simpleType(Boolean.class));
	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> isChange = field("isChange", simpleType(Boolean.class));
	public static final DtoField<SobCurrencyComplete> currency = field("currency", simpleType(SobCurrencyComplete.class));
	public static final DtoField<Long> currencyId = field("currencyId", simpleType(Long.class));

	private SobCurrencyExchangeComplete_() {}


}
