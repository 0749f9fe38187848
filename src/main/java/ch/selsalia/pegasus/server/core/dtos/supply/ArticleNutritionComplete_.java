/*
 * Typed, named constants for the nutrition DTO's properties, each built once at class load through
 * the inherited field and simpleType helpers. The private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleNutritionComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are not declared in the DTO class shown and refer to inherited properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<NutritionTypeComplete> nutritionType = field("nutritionType",
            simpleType(NutritionTypeComplete.class));
    public static final DtoField<QuantityComplete> amount = field("amount", simpleType(QuantityComplete.class));
    public static final DtoField<Double> dailyValue = field("dailyValue", simpleType(Double.class));
    public static final DtoField<ArticleNutritionStateE> nutritionState = field("nutritionState",
            simpleType(ArticleNutritionStateE.class));
    public static final DtoField<Integer> sequenceNo = field("sequenceNo", simpleType(Integer.class));
    /**
     * Typed with the DTO class itself, matching the self-reference in the DTO.
     */
    public static final DtoField<ArticleNutritionComplete> parentNutrition = field("parentNutrition",
            simpleType(ArticleNutritionComplete.class));

    private ArticleNutritionComplete_() {
    }
}
