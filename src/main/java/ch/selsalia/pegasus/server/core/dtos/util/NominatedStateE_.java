/*
 * Empty metamodel holder for NominatedStateE that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class NominatedStateE_ extends DtoModelFactory {
	private NominatedStateE_() {
		super();
	}
}
