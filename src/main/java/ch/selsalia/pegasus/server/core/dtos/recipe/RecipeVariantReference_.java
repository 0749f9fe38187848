/*
 * Descriptor constants for RecipeVariantReference: only clientOId and id, the same two entries
 * that open RecipeVariantLight_ and RecipeVariantComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeVariantReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private RecipeVariantReference_() {
		// enforce noninstantiability
	}

}
