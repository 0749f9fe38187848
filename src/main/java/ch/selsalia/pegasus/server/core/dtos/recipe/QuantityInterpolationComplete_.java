/*
 * Typed field descriptors for QuantityInterpolationComplete, which declares no fields itself, so
 * only the clientOId and id entries appear here.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory for QuantityInterpolationComplete
 */
public final class QuantityInterpolationComplete_ extends DtoModelFactory {

	private QuantityInterpolationComplete_() {
		// Nothing to do here
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
