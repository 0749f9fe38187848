/*
 * Declares the client-side contract for invoice reporting by combining InvoiceReportService with
 * IServiceManager, and re-declares each operation to throw ClientServerCallException. Every method
 * returns an OptionalWrapper of PegasusFileComplete. The input is an InvoiceSearchConfiguration
 * for the summary and cost assignment reports, an InvoiceReference for single-invoice exports, or
 * an InvoiceReportConfiguration.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.InvoiceReportService;

public interface InvoiceReportServiceManager extends InvoiceReportService, IServiceManager {

	/**
	 * Both summary methods take the same search configuration and differ in their single boolean:
	 * bySource here, and proposeMontly in createInvoiceSummary.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceMonthlySummary(InvoiceSearchConfiguration config, boolean bySource)
			throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceSummary(InvoiceSearchConfiguration config, boolean proposeMontly)
			throws ClientServerCallException;

	/**
	 * Exports one invoice to Excel, with two flags choosing whether positions and taxes are
	 * included.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceExcelExport(InvoiceReference invoice,
			boolean withPositions, boolean withTaxes) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceReport(InvoiceReportConfiguration config)
			throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceExport(InvoiceReference ref, boolean withPositions,
			boolean withAttachments, boolean withNotes, boolean signed, boolean withSignature,
			boolean withaccounting, boolean withRealAccountCodes,
			ListWrapper<String> exceptionalPages, boolean withDebitor) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createInvoiceCostAssignmentReport(
			InvoiceSearchConfiguration config) throws ClientServerCallException;


}
