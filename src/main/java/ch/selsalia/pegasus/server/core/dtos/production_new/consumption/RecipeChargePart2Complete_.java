/*
 * Provides the typed descriptors for RecipeChargePart2Complete: clientOId, id, charge and
 * quantity, each built once when the class is initialised.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeChargePart2Complete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The type parameter must stay RecipeChargeComplete to match the DTO field.
	 */
	public static final DtoField<RecipeChargeComplete> charge = field("charge", simpleType(RecipeChargeComplete.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));

	/**
	 * No instances can be made.
	 */
	private RecipeChargePart2Complete_() {

	}

}
