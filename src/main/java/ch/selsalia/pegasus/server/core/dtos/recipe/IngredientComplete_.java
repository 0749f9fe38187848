/*
 * Holds typed field descriptors for IngredientComplete, each built by DtoModelFactory.field from a
 * field name and a type; the private constructor means the class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DtoModelFactory for IngredientComplete
 */
public final class IngredientComplete_ extends DtoModelFactory {

	private IngredientComplete_() {
		// Nothing to do here
	}

	/**
	 * clientOId and id are not declared in IngredientComplete itself but are listed here alongside
	 * its own fields.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Collection fields wrap the element type in collectionType, with List as the container.
	 */
	public static final DtoField<List<PreparationInstructionComplete>> preparationInstructions = field("preparationInstructions", collectionType(List.class, simpleType(PreparationInstructionComplete.class)));
	public static final DtoField<QuantityInterpolationComplete> quantity = field("quantity", simpleType(QuantityInterpolationComplete.class));
	public static final DtoField<QuantityInterpolationComplete> nettoQuantity = field("nettoQuantity", simpleType(QuantityInterpolationComplete.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

}
