/*
 * Lists the properties of a recipe reserve variant as static typed DtoField constants created
 * through DtoModelFactory, so code can name those properties without raw strings. Each constant
 * pairs a property name string with a simpleType descriptor of its Java type. The class only holds
 * these constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.reserve;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeReserveVariantComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Each weekday has its own Boolean flag declared independently, and specialDay is one more
	 * flag alongside them.
	 */
	public static final DtoField<Boolean> monday = field("monday", simpleType(Boolean.class));
	public static final DtoField<Boolean> thursday = field("thursday", simpleType(Boolean.class));
	public static final DtoField<Boolean> wednesday = field("wednesday", simpleType(Boolean.class));
	public static final DtoField<Boolean> tuesday = field("tuesday", simpleType(Boolean.class));
	public static final DtoField<Boolean> friday = field("friday", simpleType(Boolean.class));
	public static final DtoField<Boolean> saturday = field("saturday", simpleType(Boolean.class));
	public static final DtoField<Boolean> sunday = field("sunday", simpleType(Boolean.class));
	public static final DtoField<Boolean> specialDay = field("specialDay", simpleType(Boolean.class));
	/**
	 * reservePercentage is described only as a Double, so this descriptor enforces no numeric
	 * range.
	 */
	public static final DtoField<Double> reservePercentage = field("reservePercentage", simpleType(Double.class));

	private RecipeReserveVariantComplete_() {
	}

}
