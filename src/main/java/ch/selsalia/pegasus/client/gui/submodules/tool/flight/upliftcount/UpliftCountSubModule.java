/*
 * Configures the inherited returns-count drawer screen for uplift counting: it takes its title
 * from the flight access entry, reports false for the returns-count flag and labels the count
 * column "FILLED [STOCK]".
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.upliftcount;

import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsCountDrawerBasedSubModule;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

public class UpliftCountSubModule extends ReturnsCountDrawerBasedSubModule {

	private static final long serialVersionUID = 1L;

	@Override
	public String getScreenTitle() {
		return FlightAccess.TOOL_UPLIFT_COUNT.getDisplayName();
	}

	@Override
	public boolean isReturnsCount() {
		return false;
	}

	@Override
	public String getCountColumnName() {
		return "FILLED [STOCK]";
	}

}
