/*
 * Metamodel for MealPlanConfigurationComplete: one typed DtoField descriptor per property, each
 * naming the property by a string equal to the constant's identifier and giving its type through
 * simpleType, or through mapType for the leg mapping. It has no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class MealPlanConfigurationComplete_ extends DtoModelFactory {

    private MealPlanConfigurationComplete_() {
    }

    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    /**
     * The stowingList reference and its flat id, number, name and period attributes each get their
     * own descriptor.
     */
    public static final DtoField<StowingListTemplateVariantLight> stowingList =
            field("stowingList", simpleType(StowingListTemplateVariantLight.class));

    public static final DtoField<Long> stowingListId =
            field("stowingListId", simpleType(Long.class));

    public static final DtoField<String> stwNumber =
            field("stwNumber", simpleType(String.class));

    public static final DtoField<String> stwName =
            field("stwName", simpleType(String.class));

    public static final DtoField<String> stwPeriod =
            field("stwPeriod", simpleType(String.class));

    public static final DtoField<MealPlanLight> mealplan =
            field("mealplan", simpleType(MealPlanLight.class));

    public static final DtoField<Long> mealPlanId =
            field("mealPlanId", simpleType(Long.class));

    public static final DtoField<String> mealPlanName =
            field("mealPlanName", simpleType(String.class));

    /**
     * mapType takes the raw Map class, then the key descriptor, then the value descriptor;
     * swapping the last two would describe the map backwards.
     */
    public static final DtoField<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMapping =
            field("legMapping", mapType(Map.class, 
                    simpleType(MealplanTemplateLegComplete.class), 
                    simpleType(StowingListTemplateVariantLegComplete.class)));

}
