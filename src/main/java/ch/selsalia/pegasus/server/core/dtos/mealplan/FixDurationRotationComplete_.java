/*
 * Publishes typed descriptors for the fixed-duration rotation DTO, built once at class load by the
 * inherited field and simpleType factories; the private constructor leaves only the static fields
 * for use.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Base type declaration for {@link FixDurationRotationComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete
 */
public final class FixDurationRotationComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in FixDurationRotationComplete, so they describe inherited
	 * properties.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DateDurationComplete> duration = field("duration", simpleType(DateDurationComplete.class));

	private FixDurationRotationComplete_() {
	}

}
