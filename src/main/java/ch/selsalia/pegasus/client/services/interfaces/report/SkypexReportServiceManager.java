/*
 * Gives the client the Skypex export calls of SkypexReportService together with IServiceManager.
 * Each export takes its own config type and returns an OptionalWrapper of PegasusFileComplete. One
 * extra client-only method, which has no @Override, builds several files at once from
 * SkypexSettingsComplete. The remaining calls read the stored settings and validate download
 * settings. No call order is declared.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexArticleConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexContractConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexGoodsReceiptConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexInvoiceConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexPurchaseOrderConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexSupplierConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.report.SkypexReportService;

import java.util.List;
import java.util.Map;

public interface SkypexReportServiceManager extends SkypexReportService, IServiceManager {
	
	public Map<String, PegasusFileComplete> createSkypexData(SkypexSettingsComplete config, List<String> names) throws ClientCreateReportException;

	/**
	 * The exports differ in their extra arguments. Supplier takes only its config, article and
	 * goods receipt add langs, and contract, purchase order and invoice add both langs and
	 * whTimestamp.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexArticleExport(SkypexArticleConfig config, ListWrapper<String> langs) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexSupplierExport(SkypexSupplierConfig config) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexContractExport(SkypexContractConfig config, ListWrapper<String> exportLangs,
			TimestampWrapper whTimestamp) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexPurchaseOrderExport(SkypexPurchaseOrderConfig config, ListWrapper<String> langs, TimestampWrapper whTimestamp)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexGoodsReceiptExport(SkypexGoodsReceiptConfig config, ListWrapper<String> langs)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexInvoiceExport(SkypexInvoiceConfig config, ListWrapper<String> langs, TimestampWrapper whTimestamp)
			throws ClientServerCallException;

	/**
	 * Returns the stored SkypexSettingsComplete inside an OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<SkypexSettingsComplete> getSettings() throws ClientServerCallException;

	/**
	 * Returns a primitive boolean for the given settings rather than throwing when they fail the
	 * check. Only a failed call raises ClientServerCallException.
	 */
	@Override
	public boolean validateSkypexDownloadSettings(SkypexSettingsComplete dataComplete) throws ClientServerCallException;
	
}
