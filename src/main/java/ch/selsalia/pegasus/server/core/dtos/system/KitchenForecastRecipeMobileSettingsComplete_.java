/*
 * Static metamodel for KitchenForecastRecipeMobileSettingsComplete. It declares one typed DtoField
 * constant per property, built by DtoModelFactory's field and simpleType helpers when the class
 * initialises. Other code can refer to a property through these constants, which carry the
 * property's Java type, rather than through a bare name string.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.KitchenForecastRecipeTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KitchenForecastRecipeMobileSettingsComplete_ extends DtoModelFactory {

	/**
	 * KitchenForecastRecipeMobileSettingsComplete does not declare clientOId and id itself; they
	 * are listed here alongside its own properties.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Each descriptor pairs a property name string with its class. The string is the only link to
	 * the DTO field, so renaming a field in the DTO needs the same change here.
	 */
	public static final DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup",
			simpleType(PreparationGroupComplete.class));

	public static final DtoField<FlightCategoryComplete> flightCategory = field("flightCategory",
			simpleType(FlightCategoryComplete.class));

	public static final DtoField<RecipeCategoryComplete> category = field("category",
			simpleType(RecipeCategoryComplete.class));

	public static final DtoField<KitchenForecastRecipeTypeE> type = field("type",
			simpleType(KitchenForecastRecipeTypeE.class));

	/**
	 * The Boolean flags are described as simple types, just like the object references above.
	 */
	public static final DtoField<Boolean> useDefaultDepartmentIfNoneIsSet = field("useDefaultDepartmentIfNoneIsSet", simpleType(Boolean.class));

	public static final DtoField<Boolean> useDefaultDepartmentForRecipeInRecipe = field("useDefaultDepartmentForRecipeInRecipe", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAdditionals = field("includeAdditionals",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAlaCarte = field("includeAlaCarte", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeRegularProducts = field("includeRegularProducts",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeStandardsAndDeadHead = field("includeStandardsAndDeadHead",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeReserve = field("includeReserve", simpleType(Boolean.class));

	public static final DtoField<Boolean> showPreparationGroupSelection = field("showPreparationGroupSelection", simpleType(Boolean.class));

	public static final DtoField<Boolean> showIncludeAdditional = field("showIncludeAdditional", simpleType(Boolean.class));
	
	/**
	 * Descriptors exist for all three show switches, matching the three show fields in the DTO.
	 */
	public static final DtoField<Boolean> showIncludeAlaCarte = field("showIncludeAlaCarte", simpleType(Boolean.class));




	/**
	 * The private constructor prevents instances; the class is used only through its static
	 * fields.
	 */
	private KitchenForecastRecipeMobileSettingsComplete_() {
		super();
	}

}
