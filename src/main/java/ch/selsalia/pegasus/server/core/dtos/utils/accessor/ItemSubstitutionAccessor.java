/*
 * Loads item substitution entries for a list of flights at a timestamp; both generic types are
 * lists, and nothing is added.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;

import java.util.List;

public interface ItemSubstitutionAccessor
		extends DataAccessor<List<ItemSubstitutionEntryComplete>, List<FlightLight>> {

}
