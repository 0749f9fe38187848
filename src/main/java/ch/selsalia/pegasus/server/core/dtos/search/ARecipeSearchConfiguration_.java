/*
 * Publishes one typed metamodel constant per property of the recipe search configuration, so
 * callers can name a filter through a typed DtoField instead of a bare string. Each constant is
 * built once at class initialisation by the inherited field helper, which pairs the property name
 * with a type descriptor from simpleType or collectionType. The class is final and has a private
 * constructor, so it is used only through its static members. Each name string repeats the
 * property name as declared, so renaming a property means changing the matching string here as
 * well.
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

public final class ARecipeSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The only collection-typed entry; its descriptor nests simpleType(LocationComplete) inside
	 * collectionType(List), which matches the declared DtoField<List<LocationComplete>> type.
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	public static final DtoField<RecipeCategoryReference> firstLevelCategory = field("firstLevelCategory", simpleType(RecipeCategoryReference.class));

	public static final DtoField<RecipeCategoryReference> secondLevelCategory = field("secondLevelCategory", simpleType(RecipeCategoryReference.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<Boolean> serviceItem = field("serviceItem", simpleType(Boolean.class));

	public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));

	public static final DtoField<CostCenterComplete> defaultCostCenter = field("defaultCostCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

	public static final DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup", simpleType(PreparationGroupComplete.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	/**
	 * Private, so no instances are created outside this class, and every member is static.
	 */
	private ARecipeSearchConfiguration_() {
		super();
	}

}
