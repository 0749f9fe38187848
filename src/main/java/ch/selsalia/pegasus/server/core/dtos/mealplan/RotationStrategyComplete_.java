/*
 * Field descriptors for RotationStrategyComplete: its name property, plus clientOId and id from
 * its parent types.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RotationStrategyComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));

	private RotationStrategyComplete_() { }
}
