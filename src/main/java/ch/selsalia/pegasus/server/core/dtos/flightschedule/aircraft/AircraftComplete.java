/*
 * Full aircraft transfer object mapped to the Aircraft entity: everything AircraftLight carries
 * plus the aircraft's galleys, which start as an empty list rather than null.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.aircraft.Aircraft" )
public class AircraftComplete extends AircraftLight {

	private List<GalleyComplete> galleys = new ArrayList<>();

	public List<GalleyComplete> getGalleys() {
		return this.galleys;
	}

	public void setGalleys(List<GalleyComplete> galleys) {
		this.galleys = galleys;
	}

}
