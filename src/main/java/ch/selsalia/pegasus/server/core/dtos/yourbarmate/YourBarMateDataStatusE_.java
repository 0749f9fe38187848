/*
 * Metamodel holder with no fields; the private constructor prevents any instance.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateDataStatusE_ extends DtoModelFactory {

	private YourBarMateDataStatusE_() {
		// nothing to init
	}

}
