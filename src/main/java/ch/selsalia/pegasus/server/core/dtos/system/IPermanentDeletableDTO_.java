/*
 * Empty metamodel class for IPermanentDeletableDTO whose private constructor blocks creating
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IPermanentDeletableDTO_ extends DtoModelFactory {

	private IPermanentDeletableDTO_() {
		super();
	}

}
