/*
 * Forwards each inventory report and count-receipt request from the client to the server-side
 * InventoryReportService obtained through EjbContextFactory, and returns the server's result
 * unchanged. Every method follows the same path: look up the service, make one call with the
 * caller's arguments in their declared order, and return. If the lookup or the call throws, the
 * failure is reported through ErrorSupport together with the current user from UserServiceManager,
 * then rethrown wrapped in ClientGetFromServerException. The class keeps no fields, so its methods
 * share no state and need no particular call order.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCountReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.report.InOutAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.InventoryReportService;

/**
 * Holds no instance state, so what a method does depends only on its arguments and on what
 * EjbContextFactory returns at the moment of the call.
 */
public class InventoryReportServiceManagerImpl implements InventoryReportServiceManager {

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryOverviewReport(InventoryDifferenceReportConfiguration configuration) throws ClientServerCallException {
		try {
			// The service is fetched inside the try block, so a failed lookup is reported and
			// wrapped exactly like a failed server call.
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// The OptionalWrapper is returned as the server built it; an empty result is not
			// turned into an exception here, so the caller has to check for it.
			return service.getInventoryOverviewReport(configuration);
		}
		catch (Exception e) {
			// Catching Exception covers checked and runtime failures alike. The current user is
			// looked up inside the catch block, so if that lookup itself throws, its exception
			// propagates in place of the wrapper below.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			// Whatever the server or the lookup threw, callers see only this wrapper type, with
			// the original handed to its constructor.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getCustomerInventoryReport(InventoryLight inventory, CustomerLight customer, boolean customerOwnedOnly, boolean nominatedOnly, boolean bondedOnly)
			throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// The three booleans share one type and are passed positionally, so swapping two of
			// them at a call site still compiles and only changes what the server is asked for.
			return service.getCustomerInventoryReport(inventory, customer, customerOwnedOnly, nominatedOnly, bondedOnly);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsChargeReport(ListWrapper<InventoryReference> inventoryTransactions) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// The list of inventory references is passed through as one wrapped argument; this
			// method neither checks it for emptiness nor splits it.
			return service.getInventoryTransactionsChargeReport(inventoryTransactions);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsDetailsReport(ListWrapper<InventoryTransitionReference> transitions) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Works like the charge report above, but the server receives transition references
			// instead of inventory references.
			return service.getInventoryTransactionsDetailsReport(transitions);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryDifferenceReport(InventoryDifferenceReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Takes the same configuration type as getInventoryOverviewReport; the two methods
			// differ only in which server method they call, so one configuration object can feed
			// both reports.
			return service.getInventoryDifferenceReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsReport(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// InventoryDetailsReportConfiguration is shared with getInventoryHistory and
			// getInventoryTransactionsIncludeExcludeReport; which report is produced is chosen
			// solely by the server method called here.
			return service.getInventoryTransactionsReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryStoreOverviewReport(InventoryReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// The store overview and store details reports take the same configuration type and
			// differ only in the server method invoked.
			return service.getInventoryStoreOverviewReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryStoreDetailsReport(InventoryReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			return service.getInventoryStoreDetailsReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInOutAnalysisReport(InOutAnalysisReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			return service.getInOutAnalysisReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryHistory(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Returns a file like the other report methods, not a list of history entries.
			return service.getInventoryHistory(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsIncludeExcludeReport(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Same configuration type as the transactions and history reports; the server method
			// alone decides how the include and exclude settings are applied.
			return service.getInventoryTransactionsIncludeExcludeReport(configuration);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public ListWrapper<InventoryCountReceiptComplete> getInventoryCountReceipts(InventoryReference inventoryCount) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Unlike the report methods, this one returns the server's ListWrapper of receipts
			// rather than an optional file.
			return service.getInventoryCountReceipts(inventoryCount);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void addInventoryCountReceipt(InventoryReference reference, PegasusFileComplete scannedData, StoreReference store, boolean errors) throws ClientServerCallException {
		try {
			InventoryReportService service = EjbContextFactory.getInstance().getService(InventoryReportService.class);
			// Nothing is returned, so the caller learns of success only because no exception is
			// thrown; the scanned file, store and errors flag are forwarded untouched.
			service.addInventoryCountReceipt(reference, scannedData, store, errors);
		}
		catch (Exception e) {
			// The report is made before the rethrow, so by the time the caller catches the wrapper
			// the error has already gone to ErrorSupport.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
