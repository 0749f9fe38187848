/*
 * Static metamodel for the recipe search. It has one DtoField constant for each searchable field,
 * and each constant names the field with a string and gives its type through simpleType, or
 * through collectionType for locations. Two periods are described, as are two category levels and
 * several Boolean flags, and they cover article, recipe, customer, cost center and preparation
 * group links.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RecipeSearchConfiguration_ extends DtoModelFactory {

    private RecipeSearchConfiguration_() {
    }

    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    /**
     * variantPeriod is a second PeriodComplete entry, separate from period, so the two can hold
     * different ranges.
     */
    public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod",
            simpleType(PeriodComplete.class));
    public static final DtoField<BasicArticleReference> article = field("article",
            simpleType(BasicArticleReference.class));
    /**
     * Both category levels share RecipeCategoryReference, so only the field name tells the first
     * level from the second.
     */
    public static final DtoField<RecipeCategoryReference> firstLevelCategory = field("firstLevelCategory",
            simpleType(RecipeCategoryReference.class));
    public static final DtoField<RecipeCategoryReference> secondLevelCategory = field("secondLevelCategory",
            simpleType(RecipeCategoryReference.class));
    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
    /**
     * serviceItem, hasWarnings and halal are typed with the Boolean wrapper, so each value they
     * describe can be null as well as true or false.
     */
    public static final DtoField<Boolean> serviceItem = field("serviceItem", simpleType(Boolean.class));
    public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));
    public static final DtoField<CostCenterComplete> defaultCostCenter = field("defaultCostCenter", simpleType(CostCenterComplete.class));
    public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));
    public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));
    public static final DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup", simpleType(PreparationGroupComplete.class));
    public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

}
