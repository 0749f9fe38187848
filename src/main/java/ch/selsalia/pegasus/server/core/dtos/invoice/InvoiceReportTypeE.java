/*
 * Lists the four kinds of invoice report and maps each to display text taken from the Words
 * constant of matching name.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.InvoiceReportType")
public enum InvoiceReportTypeE {

	SHEET, DETAILED_EXPORT, EXCEL_EXPORT, FLIGHT_INVOICE_OVERVIEW_EXPORT;

	@Override
	public String toString() {
		// Each constant has a case, so the empty string after the switch is returned only for a
		// constant that has no case.
		switch (this) {
		case SHEET:
			return Words.Sheet;
		case DETAILED_EXPORT:
			return Words.DetailedExport;
		case EXCEL_EXPORT:
			return Words.ExcelExport;
		case FLIGHT_INVOICE_OVERVIEW_EXPORT:
			return Words.FlightInvoiceOverviewExport;
		default:
			break;

		}
		return "";
	}

}
