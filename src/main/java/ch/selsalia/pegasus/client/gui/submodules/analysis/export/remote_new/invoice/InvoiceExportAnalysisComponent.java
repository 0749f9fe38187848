/*
 * Supplies the body of the invoice export popup. The inherited asynchronous insert carries the
 * export. This subclass only forwards the tool and names the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class InvoiceExportAnalysisComponent extends AsyncSimpleExportPopupInsert<InvoiceLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The tool must be typed to InvoiceLight to match this insert.
	 */
	public InvoiceExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<InvoiceLight> subProv) {
		super(subProv);
	}

	/**
	 * This report has no extra options.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.Invoice;
	}
}
