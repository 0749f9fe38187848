/*
 * Static metamodel for recipe variant searches, listing the search fields as typed DtoField
 * constants, each built from a field name string and a type through the helpers inherited from
 * DtoModelFactory. validityDate and usePeriod match fields that RecipeVariantSearchConfiguration
 * declares itself. The remaining constants name recipe filters such as periods, article, category
 * levels, state, cost center, preparation group and customer.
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

import java.sql.Timestamp;
import java.util.List;

public final class RecipeVariantSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The private constructor blocks instantiation; placing it before the constants changes
	 * nothing, since static fields are initialized in textual order when the class loads.
	 */
	private RecipeVariantSearchConfiguration_() {
	}

	/**
	 * locations is the one collection-typed constant, a List of LocationComplete.
	 */
	public final static DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * period and variantPeriod share the PeriodComplete type and are told apart only by their name
	 * strings.
	 */
	public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public final static DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	public final static DtoField<BasicArticleReference> article = field("article",
			simpleType(BasicArticleReference.class));

	/**
	 * The two category levels also share one type, RecipeCategoryReference, so code that picks one
	 * by its type alone could get the wrong level.
	 */
	public final static DtoField<RecipeCategoryReference> firstLevelCategory = field("firstLevelCategory",
			simpleType(RecipeCategoryReference.class));

	public final static DtoField<RecipeCategoryReference> secondLevelCategory = field("secondLevelCategory",
			simpleType(RecipeCategoryReference.class));

	public final static DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	/**
	 * serviceItem, hasWarnings, halal and usePeriod are the Boolean-typed filters.
	 */
	public final static DtoField<Boolean> serviceItem = field("serviceItem", simpleType(Boolean.class));

	public final static DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));

	public final static DtoField<CostCenterComplete> defaultCostCenter = field("defaultCostCenter",
			simpleType(CostCenterComplete.class));

	public final static DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	public final static DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

	public final static DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup",
			simpleType(PreparationGroupComplete.class));

	public final static DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	/**
	 * Typed as java.sql.Timestamp to match the validityDate field in
	 * RecipeVariantSearchConfiguration; a change to one needs the same change to the other,
	 * because only the string links them.
	 */
	public final static DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	public final static DtoField<Boolean> usePeriod = field("usePeriod", simpleType(Boolean.class));
}
