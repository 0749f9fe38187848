/*
 * Holds only the clientOId and id descriptors, the pair that every field-listing metamodel in this
 * package begins with.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticlePriceContractEntryReference_ extends DtoModelFactory {

	/**
	 * Private: no instances.
	 */
	private ArticlePriceContractEntryReference_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
