/*
 * Declares one typed descriptor constant for each property of the complete recipe variant DTO.
 * Each constant is created at class initialisation by calling the inherited field factory with the
 * property name and a type descriptor. Plain values use simpleType, while lists use collectionType
 * wrapping the element's simpleType, so the DtoField type argument and the descriptor describe the
 * same Java type. The constants are static and final and the class has no instances, so code
 * refers to them as RecipeVariantComplete_.name and the like. Every constant of
 * RecipeVariantLight_ appears here with the same name, followed by the declaration, ingredient,
 * batch and cost entries.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RecipeVariantComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id come before the variant's own properties; id matches the identifier that
	 * RecipeVariantReference sets through setId, so the recipe variant descriptor classes all
	 * start with the same pair.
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

	/**
	 * References to other DTOs, such as category, are described with simpleType exactly like
	 * scalar values; only list-valued properties switch to collectionType.
	 */
	public static final DtoField<RecipeCategoryLight> category = field(
			"category", simpleType(RecipeCategoryLight.class));

	public static final DtoField<PegasusFileComplete> imageReference = field(
			"imageReference", simpleType(PegasusFileComplete.class));

	public static final DtoField<ModificationStateE> state = field("state",
			simpleType(ModificationStateE.class));

	/**
	 * recipe and the four entries after it mirror the light DTO, where recipeId, recipeNumber,
	 * deleted and serviceItem are copied out of the recipe before marshalling.
	 */
	public static final DtoField<RecipeComplete> recipe = field("recipe",
			simpleType(RecipeComplete.class));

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

	public static final DtoField<Boolean> halal = field("halal",
			simpleType(Boolean.class));

	public static final DtoField<PriceComplete> price = field("price",
			simpleType(PriceComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer",
			simpleType(CustomerLight.class));

	public static final DtoField<Double> conversionToDefaultUnit = field(
			"conversionToDefaultUnit", simpleType(Double.class));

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

	public static final DtoField<Boolean> directlyInProduct = field(
			"directlyInProduct", simpleType(Boolean.class));

	/**
	 * The string passed to field is the only link between descriptor and property, and the
	 * compiler does not tie it to any Java field, so a renamed property keeps the old string here
	 * until it is edited by hand.
	 */
	public static final DtoField<List<AllergenDeclarationComplete>> allergenDeclarations = field(
			"allergenDeclarations",
			collectionType(List.class,
					simpleType(AllergenDeclarationComplete.class)));

	public static final DtoField<List<AdditiveDeclarationComplete>> additiveDeclarations = field(
			"additiveDeclarations",
			collectionType(List.class,
					simpleType(AdditiveDeclarationComplete.class)));

	public static final DtoField<List<OtherDeclarationComplete>> otherDeclarations = field(
			"otherDeclarations",
			collectionType(List.class,
					simpleType(OtherDeclarationComplete.class)));

	/**
	 * ingredients is typed as List<IngredientComplete>, so one list can hold subclasses such as
	 * SimpleIngredientComplete.
	 */
	public static final DtoField<List<IngredientComplete>> ingredients = field(
			"ingredients",
			collectionType(List.class, simpleType(IngredientComplete.class)));

	public static final DtoField<String> comment = field("comment",
			simpleType(String.class));

	public static final DtoField<String> additionalComment = field(
			"additionalComment", simpleType(String.class));

	public static final DtoField<Boolean> excludeFromKonterProben = field(
			"excludeFromKonterProben", simpleType(Boolean.class));

	public static final DtoField<Boolean> useReserve = field("useReserve",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> alwaysUseOnOPRP05Log = field(
			"alwaysUseOnOPRP05Log", simpleType(Boolean.class));

	public static final DtoField<Boolean> autoCalculateProcessCosts = field(
			"autoCalculateProcessCosts", simpleType(Boolean.class));

	public static final DtoField<Double> batchMaxSizeAmount = field(
			"batchMaxSizeAmount", simpleType(Double.class));

	public static final DtoField<UnitComplete> batchMaxSizeUnit = field(
			"batchMaxSizeUnit", simpleType(UnitComplete.class));

	public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = field(
			"cateringPointCosts",
			collectionType(List.class,
					simpleType(CateringPointCostComplete.class)));

	/**
	 * Private constructor: the class only holds static constants and is never instantiated.
	 */
	private RecipeVariantComplete_() {
	}

}
