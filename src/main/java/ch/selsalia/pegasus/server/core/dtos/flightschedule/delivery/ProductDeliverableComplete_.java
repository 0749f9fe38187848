/*
 * Declares static query descriptors for ProductDeliverableComplete. Besides product and
 * substitutions, it describes deliveryInstruction and quantityCalculation, which are not declared
 * in the DTO itself and appear the same way in ServiceDeliverableComplete_ and
 * SPMLMealTypeDeliverableComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Factory to describe the metamodel of ProductDeliverableComplete. This is used by querying.
 *
 */
public final class ProductDeliverableComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deliveryInstruction refers to a DeliveryInstructionComplete from the stowing package.
	 */
	public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
			simpleType(DeliveryInstructionComplete.class));
	/**
	 * Typed with the abstract QuantityCalculationComplete, so the value can be any of its listed
	 * implementations, for example LinearFunctionSetQuantityCalculationComplete.
	 */
	public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
			simpleType(QuantityCalculationComplete.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	/**
	 * Described as a List of ProductSubstitutionComplete, matching the substitutions field.
	 */
	public static final DtoField<List<ProductSubstitutionComplete>> substitutions = field("substitutions",
			collectionType(List.class, simpleType(ProductSubstitutionComplete.class)));

	private ProductDeliverableComplete_() {
	}

}
