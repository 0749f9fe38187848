/*
 * Stands in for the Skypex report and export service on the client. Every operation ignores its
 * arguments and at once throws a client exception with no cause, so no file, settings object or
 * validation result is ever returned. createSkypexData throws ClientCreateReportException, and all
 * other operations throw ClientGetFromServerException. No state is held, and the methods may be
 * called in any order.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.SkypexReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

import java.util.List;
import java.util.Map;

public class SkypexReportServiceManagerDebug extends AServiceManagerDebug implements SkypexReportServiceManager {

	/**
	 * The config is never read and nothing is added to the warnings list, so after catching the
	 * exception a caller finds the list just as it passed it in.
	 */
	@Override
	public Map<String, PegasusFileComplete> createSkypexData(SkypexSettingsComplete config, List<String> warnings)
			throws ClientCreateReportException {
		// Casting null to Exception binds the argument to the Exception-typed constructor
		// parameter, so the exception is built with no cause.
		throw new ClientCreateReportException((Exception) null);

	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexArticleExport(
			final SkypexArticleConfig config, final ListWrapper<String> warnings) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexSupplierExport(
			final SkypexSupplierConfig reference) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Neither the upload date nor the warning list is consulted. The same holds for the
	 * purchase-order and invoice exports below, which also throw before touching any argument.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexContractExport(
			final SkypexContractConfig reference, final ListWrapper<String> warningList, final TimestampWrapper uploadDate) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexPurchaseOrderExport(
			final SkypexPurchaseOrderConfig reference, final ListWrapper<String> warningList, final TimestampWrapper uploadDate) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexGoodsReceiptExport(final SkypexGoodsReceiptConfig reference,
			final ListWrapper<String> warningList) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexInvoiceExport(final SkypexInvoiceConfig reference,
			final ListWrapper<String> warningList, final TimestampWrapper uploadDate) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * No OptionalWrapper, empty or filled, is ever returned; the call always ends in the
	 * exception.
	 */
	@Override
	public OptionalWrapper<SkypexSettingsComplete> getSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Never yields true or false, so a caller that branches on the result lands in its exception
	 * handler instead.
	 */
	@Override
	public boolean validateSkypexDownloadSettings(SkypexSettingsComplete config) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

}
