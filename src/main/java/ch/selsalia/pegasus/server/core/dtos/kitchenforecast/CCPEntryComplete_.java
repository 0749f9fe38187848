/*
 * Static field descriptors for CCPEntryComplete, pairing each property name with its type.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class
		CCPEntryComplete_
		extends
			DtoModelFactory {

	private CCPEntryComplete_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

	/**
	 * Batches are described as a List of CCPBatchComplete through collectionType, mirroring the
	 * batches field of the DTO.
	 */
	public static final DtoField<List<CCPBatchComplete>> batches = field("batches", collectionType(List.class, simpleType(CCPBatchComplete.class)));

	public static final DtoField<Boolean> complete = field("complete", simpleType(Boolean.class));

}
