/*
 * Metamodel for the reference DTO listing only clientOId and id, the same two names the light
 * metamodel repeats; the private constructor allows no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductVariantReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private ProductVariantReference_() {
	}

}
