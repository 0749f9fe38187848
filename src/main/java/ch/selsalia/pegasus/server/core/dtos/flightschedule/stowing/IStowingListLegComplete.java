/*
 * Marker contract for legs of a stowing list; DTOImplementations names flight legs and template
 * variant legs as the DTO classes that implement it.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.IStowingListLeg")
@DTOImplementations({ FlightLegComplete.class, StowingListTemplateVariantLegComplete.class })
public interface IStowingListLegComplete {

}
