/*
 * Exposes each of OPRPEntryComplete's properties as a typed DtoField constant, in a class that
 * cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class OPRPEntryComplete_ extends DtoModelFactory {

	private OPRPEntryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

	/**
	 * Described as a List collection of OPRPBatchComplete, matching the generic type of the DTO
	 * field; a change to either must be made in both.
	 */
	public static final DtoField<List<OPRPBatchComplete>> batches = field("batches",
			collectionType(List.class, simpleType(OPRPBatchComplete.class)));

	public static final DtoField<Boolean> complete = field("complete", simpleType(Boolean.class));

}
