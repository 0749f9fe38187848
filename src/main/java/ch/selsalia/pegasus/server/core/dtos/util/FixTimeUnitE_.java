/*
 * Empty metamodel holder for FixTimeUnitE that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FixTimeUnitE_ extends DtoModelFactory {
	private FixTimeUnitE_() {
		super();
	}
}
