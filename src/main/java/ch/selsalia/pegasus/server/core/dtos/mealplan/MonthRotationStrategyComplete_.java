/*
 * Field descriptors for MonthRotationStrategyComplete: name comes from RotationStrategyComplete,
 * and clientOId and id come from further up the hierarchy.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MonthRotationStrategyComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));

	private MonthRotationStrategyComplete_() { }
}
