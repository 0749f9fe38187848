/*
 * Metamodel holder with no fields; the private constructor prevents any instance.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateDataTypeE_ extends DtoModelFactory {

	private YourBarMateDataTypeE_() {
		// nothing to init
	}

}
