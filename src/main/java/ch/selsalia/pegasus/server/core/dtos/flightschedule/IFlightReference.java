/*
 * Marker interface for flight reference DTOs; it adds no methods to IDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.IDTO;

public interface IFlightReference extends IDTO {
}
