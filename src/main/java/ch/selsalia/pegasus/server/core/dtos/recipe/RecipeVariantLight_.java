/*
 * Provides the typed property descriptors for RecipeVariantLight, one static constant per property
 * name, each built once at class initialisation through the inherited field and simpleType
 * factories. The names match the Java fields of RecipeVariantLight plus the leading clientOId and
 * id. RecipeVariantComplete_ repeats all of them before adding its list-valued and batch entries.
 * Every entry here uses simpleType, because the light DTO has no list properties.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeVariantLight_ extends DtoModelFactory {

	/**
	 * clientOId and id come first, as in the other recipe variant descriptor classes, ahead of the
	 * properties that RecipeVariantLight declares itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Integer> number = field("number",
			simpleType(Integer.class));

	public static final DtoField<String> name = field("name",
			simpleType(String.class));

	public static final DtoField<String> englishName = field("englishName",
			simpleType(String.class));

	public static final DtoField<Timestamp> creationDate = field(
			"creationDate", simpleType(Timestamp.class));

	public static final DtoField<RecipeCategoryLight> category = field(
			"category", simpleType(RecipeCategoryLight.class));

	public static final DtoField<PegasusFileComplete> imageReference = field(
			"imageReference", simpleType(PegasusFileComplete.class));

	public static final DtoField<ModificationStateE> state = field("state",
			simpleType(ModificationStateE.class));

	public static final DtoField<RecipeComplete> recipe = field("recipe",
			simpleType(RecipeComplete.class));

	/**
	 * recipeId through serviceItem describe the values that beforeMarshal copies out of the
	 * recipe.
	 */
	public static final DtoField<Long> recipeId = field("recipeId",
			simpleType(Long.class));

	public static final DtoField<Integer> recipeNumber = field("recipeNumber",
			simpleType(Integer.class));

	public static final DtoField<Boolean> deleted = field("deleted",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> serviceItem = field("serviceItem",
			simpleType(Boolean.class));

	public static final DtoField<String> recipeEanCode = field("recipeEanCode",
			simpleType(String.class));

	/**
	 * halal is described as Boolean, matching the boxed DTO field that defaults to false.
	 */
	public static final DtoField<Boolean> halal = field("halal",
			simpleType(Boolean.class));

	public static final DtoField<PriceComplete> price = field("price",
			simpleType(PriceComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer",
			simpleType(CustomerLight.class));

	public static final DtoField<Double> conversionToDefaultUnit = field(
			"conversionToDefaultUnit", simpleType(Double.class));

	/**
	 * yield is the property the DTO marks non-nullable; this descriptor does not record that,
	 * because simpleType receives only the class.
	 */
	public static final DtoField<QuantityComplete> yield = field("yield",
			simpleType(QuantityComplete.class));

	public static final DtoField<PeriodComplete> validityPeriod = field(
			"validityPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<CostCenterComplete> defaultCostCenter = field(
			"defaultCostCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<Boolean> useDefaultCostCenterForCCP2 = field(
			"useDefaultCostCenterForCCP2", simpleType(Boolean.class));

	public static final DtoField<String> internalVariantComment = field(
			"internalVariantComment", simpleType(String.class));

	public static final DtoField<Boolean> hasYieldValidationWarning = field(
			"hasYieldValidationWarning", simpleType(Boolean.class));

	public static final DtoField<PreparationGroupComplete> preparationGroup = field(
			"preparationGroup", simpleType(PreparationGroupComplete.class));

	public static final DtoField<RecipeProductGroupComplete> productGroup = field(
			"productGroup", simpleType(RecipeProductGroupComplete.class));

	/**
	 * directlyInProduct is the last property of the light view; the complete descriptors continue
	 * after it.
	 */
	public static final DtoField<Boolean> directlyInProduct = field(
			"directlyInProduct", simpleType(Boolean.class));

	private RecipeVariantLight_() {
		// enforce noninstantiability
	}

}
