/*
 * Defines the client contract for inventory reporting by combining the server's
 * InventoryReportService with IServiceManager, and re-declares each operation with
 * ClientServerCallException as its failure type. Most methods take a configuration object or a
 * wrapped list of references and return an OptionalWrapper of PegasusFileComplete, whose optional
 * form leaves room for a call that yields no file. Two methods break that pattern.
 * getInventoryCountReceipts returns receipt objects in a ListWrapper, and addInventoryCountReceipt
 * passes a file for an inventory and returns nothing.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface InventoryReportServiceManager extends InventoryReportService, IServiceManager {

	/**
	 * The three booleans are positional, so callers must keep the order detailed,
	 * showEmptyPositions, showEmptyTransitions; swapping two still compiles but asks for a
	 * different report.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getCustomerInventoryReport(InventoryLight inventoryRef,
			CustomerLight customerRef, boolean detailed, boolean showEmptyPositions, boolean showEmptyTransitions)
			throws ClientServerCallException;

	/**
	 * Reference lists arrive in ListWrapper, the type nested in XMLWrapper, rather than in a plain
	 * java.util.List.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryTransactionsChargeReport(
			ListWrapper<InventoryReference> inventoryRefs) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryTransactionsDetailsReport(
			ListWrapper<InventoryTransitionReference> inventoryTransitionRefs) throws ClientServerCallException;

	/**
	 * getInventoryOverviewReport takes the same InventoryDifferenceReportConfiguration, so one
	 * configured object can drive both reports.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryDifferenceReport(InventoryDifferenceReportConfiguration config)
			throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInOutAnalysisReport(InOutAnalysisReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * getInventoryHistory, getInventoryTransactionsIncludeExcludeReport and
	 * getInventoryTransactionsReport all take an InventoryDetailsReportConfiguration and differ
	 * only in the report they return.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryHistory(
			InventoryDetailsReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryTransactionsIncludeExcludeReport(
			InventoryDetailsReportConfiguration config) throws ClientServerCallException;

	/**
	 * The store overview and store details reports share InventoryReportConfiguration as their
	 * input.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryStoreOverviewReport(
			InventoryReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryStoreDetailsReport(
			InventoryReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryTransactionsReport(
			InventoryDetailsReportConfiguration config) throws ClientServerCallException;

	/**
	 * Unlike the report methods around it, this returns receipt objects rather than a generated
	 * file.
	 */
	@Override
	public abstract  ListWrapper<InventoryCountReceiptComplete> getInventoryCountReceipts(InventoryReference ref) throws ClientServerCallException;
	
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getInventoryOverviewReport(
			InventoryDifferenceReportConfiguration config) throws ClientServerCallException;
	
	/**
	 * Returns void, so a failure reaches the caller only as ClientServerCallException.
	 * countedStoreRef and wasEnteredManual are passed together with the file and the inventory
	 * reference.
	 */
	@Override
	public abstract void  addInventoryCountReceipt(InventoryReference inventoryRef, PegasusFileComplete file, StoreReference countedStoreRef, boolean wasEnteredManual) throws ClientServerCallException;


}
