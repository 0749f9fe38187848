/*
 * Reuses the returns-count worksheet PDF report as it is and only replaces the popup title with
 * the uplift-count worksheet sub-module name, looked up from its flight access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.uplift.worksheet;

import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.pdf.PrintReturnsCountReport;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

public class PrintUpliftCountReport extends PrintReturnsCountReport {


	@Override
	public String getTitleString() {
		return AppModulesUtils.getSubModuleName(FlightAccess.PRINT_UPLIFT_COUNT_WORK_SHEET);
	}


}
