/*
 * Reuses the returns-count slip report as it is and only replaces the popup title with the
 * uplift-count slip sub-module name, looked up from its flight access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.uplift.slip;

import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.slip.PrintReturnsCountSlipReport;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

public class PrintUpliftCountSlipReport extends PrintReturnsCountSlipReport {


	@Override
	public String getTitleString() {
		return AppModulesUtils.getSubModuleName(FlightAccess.PRINT_UPLIFT_COUNT_SLIP);
	}



}
