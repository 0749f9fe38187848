/*
 * Three-state renderer for flight import results that maps import states onto three indices
 * through getState.
 */
package ch.selsalia.pegasus.client.gui.table.renderer.custom;

import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorThreeRenderer;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE;

public class FlightImportStateIndicatorRenderer extends StateIndicatorThreeRenderer<FlightImportStateE> {

	@Override
	protected int getState() {
		// NEW gives 0. AIRCRAFT_SWITCHED, NO_FLIGHT and any unlisted constant give 2. ERROR,
		// FINISHED and the stowing states give 1.
		switch (currentState){
			case AIRCRAFT_SWITCHED:
				return 2;
			case DIFFERENT_STOWING:
				return 1;
			case ERROR:
				return 1;
			case FINISHED:
				return 1;
			case NEW:
				return 0;
			case NO_FLIGHT:
				return 2;
			case SAME_STOWING_DIFFERENT_REMAINING_LEGS:
				return 1;
			case SAME_STOWING_SAME_REMAINING_LEGS:
				return 1;
			default:
				return 2;

		}
	}

	public FlightImportStateIndicatorRenderer(FlightImportStateE flightImportStateE) {
		super(flightImportStateE);
	}

}
