/*
 * Typed property descriptors for the complete return-money DTO: clientOId and id, then moneyTyp,
 * price and comment in the order the DTO declares them. The name strings repeat the DTO field
 * names exactly, including moneyTyp, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnMoneyComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete> moneyTyp = field("moneyTyp",
		simpleType(ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete> price = field("price",
		simpleType(ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete.class));

	public static final DtoField<java.lang.String> comment = field("comment", simpleType(java.lang.String.class));

	private ReturnMoneyComplete_() {}

}
