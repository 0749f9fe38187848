/*
 * Typed property descriptors for PriceComplete, naming its currency and its Double amount. As an
 * embedded value, it has no id or clientOId constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PriceComplete_ extends DtoModelFactory {

	public static final DtoField<CurrencyComplete> currency = field("currency", simpleType(CurrencyComplete.class));
	public static final DtoField<Double> price = field("price", simpleType(Double.class));

	private PriceComplete_() {
	}
}
