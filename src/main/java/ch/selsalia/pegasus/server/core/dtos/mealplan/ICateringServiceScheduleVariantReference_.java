/*
 * Empty metamodel for the schedule-variant reference interface: no field descriptors are declared,
 * and the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Base type declaration for {@link ICateringServiceScheduleVariantReference} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.ICateringServiceScheduleVariantReference
 */
public final class ICateringServiceScheduleVariantReference_ extends DtoModelFactory {

	private ICateringServiceScheduleVariantReference_() {
	}

}
