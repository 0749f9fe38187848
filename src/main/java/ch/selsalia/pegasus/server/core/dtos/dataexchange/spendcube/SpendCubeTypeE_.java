/*
 * Descriptor holder for SpendCubeTypeE with no fields and a private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SpendCubeTypeE_ extends DtoModelFactory {

	private SpendCubeTypeE_() {
	}

}
