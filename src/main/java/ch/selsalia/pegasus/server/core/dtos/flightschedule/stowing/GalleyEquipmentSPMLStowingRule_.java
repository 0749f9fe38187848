/*
 * Metamodel holder for the enum with no field descriptors; it cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentSPMLStowingRule_ extends DtoModelFactory {

	private GalleyEquipmentSPMLStowingRule_() {
	}
}
