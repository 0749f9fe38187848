/*
 * Empty metamodel for the meal plan leg interface, with no field descriptors and a private
 * constructor that blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Base type declaration for {@link IMealplanLegComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.IMealplanLegComplete
 */
public final class IMealplanLegComplete_ extends DtoModelFactory {

	private IMealplanLegComplete_() {
	}

}
