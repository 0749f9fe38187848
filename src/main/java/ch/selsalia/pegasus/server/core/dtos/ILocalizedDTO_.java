/*
 * Empty metamodel holder for ILocalizedDTO that declares no field descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ILocalizedDTO_ extends DtoModelFactory {

	private ILocalizedDTO_() {
		// not to be constructed
	}

}
