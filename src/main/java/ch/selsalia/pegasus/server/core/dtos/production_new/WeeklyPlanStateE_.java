/*
 * Empty metamodel for WeeklyPlanStateE; the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class WeeklyPlanStateE_ extends DtoModelFactory {

	private WeeklyPlanStateE_() {
	}

}
