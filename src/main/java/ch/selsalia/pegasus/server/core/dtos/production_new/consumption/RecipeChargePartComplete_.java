/*
 * Declares typed, static field descriptors for RecipeChargePartComplete. Each one is built once
 * when the class loads, by pairing a property name string with a type descriptor from the
 * inherited DtoModelFactory helpers field and simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeChargePartComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<RecipeChargeComplete> charge = field("charge", simpleType(RecipeChargeComplete.class));

    public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private RecipeChargePartComplete_() {
        super();
    }

}
