/*
 * Static metamodel for the currency variant DTO, giving typed descriptors for its id fields, rate,
 * validity period and owning currency.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CurrencyVariantComplete_ extends DtoModelFactory {

	private CurrencyVariantComplete_() {

	}

	public static final DtoField<java.lang.Long> clientOId = field(
		"clientOId",
		simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * The descriptor uses the DTO field name exchangeRate, not the entity target
	 * currentExchangeRate named in the DTO's mapping annotation.
	 */
	public static final DtoField<java.lang.Double> exchangeRate = field(
		"exchangeRate",
		simpleType(java.lang.Double.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> validityPeriod = field(
		"validityPeriod",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	/**
	 * base is listed here even though the DTO keeps it out of XML, so the metamodel covers fields
	 * that JAXB skips.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete> base = field(
		"base",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete.class));

}
