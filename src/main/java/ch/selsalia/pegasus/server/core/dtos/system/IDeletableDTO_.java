/*
 * Uninstantiable metamodel holder for IDeletableDTO that declares no field descriptors of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IDeletableDTO_ extends DtoModelFactory {

	private IDeletableDTO_() {
		super();
	}

}
