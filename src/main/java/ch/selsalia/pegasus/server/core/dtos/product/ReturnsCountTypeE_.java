/*
 * Empty metamodel holder for ReturnsCountTypeE; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnsCountTypeE_ extends DtoModelFactory {

	private ReturnsCountTypeE_() {
	}

}
