/*
 * Declares no descriptors; the private constructor keeps it from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InventoryStateE_ extends DtoModelFactory {

	private InventoryStateE_() {
	}

}
