/*
 * Passes invoice report and export requests from the client to the server's InvoiceReportService,
 * fetched through EjbContextFactory, and returns each server result unchanged. Each method does
 * one lookup and one call with its arguments in the declared order. On any exception it reports
 * the failure to ErrorSupport with the current user from UserServiceManager, then throws
 * ClientSaveOnServerException wrapping the cause. No fields are kept, so the methods are
 * independent of one another and of call order.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.InvoiceReportService;

/**
 * Every method here wraps failures in ClientSaveOnServerException, so a caller catching by type
 * handles all invoice exports alike.
 */
public class InvoiceReportServiceManagerImpl implements InvoiceReportServiceManager {

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceMonthlySummary(InvoiceSearchConfiguration dto, boolean summaryOverAllCustomers) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Same arguments as createInvoiceSummary; only the server method differs, so the
			// summaryOverAllCustomers flag means whatever each server method makes of it.
			return service.createInvoiceMonthlySummary(dto, summaryOverAllCustomers);
		}
		catch (Exception e) {
			// The current user is fetched inside the catch block, so an exception from that lookup
			// replaces the wrapper thrown below.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceCostAssignmentReport(InvoiceSearchConfiguration dto) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Takes the same search configuration as the summary methods but no customer-scope
			// flag.
			return service.createInvoiceCostAssignmentReport(dto);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceExcelExport(InvoiceReference invRef, boolean addTasks, boolean includeNullValues) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Both booleans are forwarded positionally; reversing them at a call site still
			// compiles.
			return service.createInvoiceExcelExport(invRef, addTasks, includeNullValues);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightInvoiceOverviewExport(InvoiceReference invoice, boolean includeNullValues) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Receives the invoice reference and null-value flag only, without the task option of
			// createInvoiceExcelExport.
			return service.createFlightInvoiceOverviewExport(invoice, includeNullValues);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceReport(InvoiceReportConfiguration config) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// The whole request travels in a single configuration object, so no positional flags
			// can be mixed up here.
			return service.createInvoiceReport(config);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceExport(InvoiceReference invRef, boolean publishChanges, boolean addTasks, boolean moveCovers, boolean sortByTime, boolean sortByTail,
			boolean includeNullValues, boolean excludeCancelledFlights, ListWrapper<String> warnings, boolean showCompleteConversion) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Eight of the ten arguments are booleans passed positionally, so a call site that
			// swaps any two still compiles. The warnings list is only forwarded; this method
			// neither reads it nor adds to it.
			return service.createInvoiceExport(invRef, publishChanges, addTasks, moveCovers, sortByTime, sortByTail, includeNullValues, excludeCancelledFlights, warnings, showCompleteConversion);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createInvoiceSummary(InvoiceSearchConfiguration dto, boolean summaryOverAllCustomers) throws ClientServerCallException {
		try {
			InvoiceReportService service = EjbContextFactory.getInstance().getService(InvoiceReportService.class);
			// Paired with createInvoiceMonthlySummary at the top; both pass the same two arguments
			// to different server methods.
			return service.createInvoiceSummary(dto, summaryOverAllCustomers);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
}
