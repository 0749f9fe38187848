/*
 * Static metamodel for SageImportDataComplete. It has one typed name-and-type constant per
 * property: the inherited clientOId and id, then description, accountType and the two prices.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SageImportDataComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, since the class only holds constants.
	 */
	private SageImportDataComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<SageAccountTypeComplete> accountType = field("accountType", simpleType(SageAccountTypeComplete.class));

	/**
	 * The prices use the boxed Double type, so they can be null.
	 */
	public static final DtoField<Double> priceIn = field("priceIn", simpleType(Double.class));

	public static final DtoField<Double> priceOut = field("priceOut", simpleType(Double.class));

}
