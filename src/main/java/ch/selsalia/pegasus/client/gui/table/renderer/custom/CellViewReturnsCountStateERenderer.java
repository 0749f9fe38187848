/*
 * Three-state renderer for return-counting progress that shows readable labels instead of enum
 * names and maps each counting state to an index through getState.
 */
package ch.selsalia.pegasus.client.gui.table.renderer.custom;

import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorThreeRenderer;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;

public class CellViewReturnsCountStateERenderer extends StateIndicatorThreeRenderer<ReturnsCountStateE> {

	private static final long serialVersionUID = 1L;

	public CellViewReturnsCountStateERenderer(ReturnsCountStateE value, FlightLight flight) {
		super(value);
	}
	
	@Override
	public String getValueString(ReturnsCountStateE value) {
		// Null, like any unlisted constant, displays as "-".
		if (value == null) {
			return "-";
		}
		switch (value) {
		case COUNTING_COMPLETE:
			return "Counting Complete";
		case NOT_COUNTED:
			return "Not Counted";
		case PARTIALLY_COUNTED:
			return "Partially Counted";
		default:
			return "-";
		}
	}
	
	@Override
	protected int getState() {
		// A missing state gets index 2, the same as COUNTING_COMPLETE; NOT_COUNTED is 0 and
		// PARTIALLY_COUNTED is 1.
		if (currentState == null) {
			return 2;
		}
		switch (currentState) {
		case COUNTING_COMPLETE:
			return 2;
		case NOT_COUNTED:
			return 0;
		case PARTIALLY_COUNTED:
			return 1;
		default:
			return 2;

		}
	}

}
