/*
 * Typed field descriptors for SPMLFixPriceComplete, one per property, including clientOId and id
 * from its parent types.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SPMLFixPriceComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<SpecialMenuTypeComplete> code = field("code",
			simpleType(SpecialMenuTypeComplete.class));
	/**
	 * Typed as Boolean to match the DTO field; the descriptor says nothing about that field's
	 * false default.
	 */
	public static final DtoField<Boolean> overridePrice = field("overridePrice", simpleType(Boolean.class));
	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

	private SPMLFixPriceComplete_() { }
}
