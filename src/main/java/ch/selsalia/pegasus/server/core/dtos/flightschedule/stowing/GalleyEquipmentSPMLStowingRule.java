/*
 * Enumerates the SPML stowing rule values UP and DOWN, mapped to the matching entity enum.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentSPMLStowingRule")
public enum GalleyEquipmentSPMLStowingRule {
	UP, DOWN
	;
}
