/*
 * Static metamodel for ACateringServiceComplete. Each public DtoField constant pairs a property
 * name string with a type descriptor built by the inherited factory methods.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete}.
 *
 */
public final class ACateringServiceComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	/**
	 * The constructor is private, so the class is never instantiated and only its constants are
	 * used.
	 */
	private ACateringServiceComplete_() {
	}

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * A list property is described by collectionType, with List as the container and the element's
	 * simpleType inside.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete>> mealTypeConfigs =

			field("mealTypeConfigs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete.class)));

}
