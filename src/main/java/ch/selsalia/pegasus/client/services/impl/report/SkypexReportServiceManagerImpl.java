/*
 * Builds Skypex export files on the client by passing search configurations to the server-side
 * SkypexReportService, which it obtains through EjbContextFactory. createSkypexData first asks the
 * server to validate the settings. It then handles each section switched on in those settings: it
 * fills a section config with format, period, a search configuration and, where needed, a
 * unit-name mapping, calls the matching create method and stores the returned file under a fixed
 * key. Each server-facing method follows the same pattern: it reports a failure through
 * ErrorSupport with the current user, then throws a client exception.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.SkypexReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexArticleConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexContractConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexGoodsReceiptConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexInvoiceConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexPurchaseOrderConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexSupplierConfig;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceContractSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.report.SkypexReportService;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, and every method fetches the server service from EjbContextFactory on each
 * call, so calls share no state here.
 */
public class SkypexReportServiceManagerImpl implements SkypexReportServiceManager {

	@Override
	@SuppressWarnings("boxing")
	public Map<String, PegasusFileComplete> createSkypexData(SkypexSettingsComplete config, List<String> warnings)
			throws ClientCreateReportException {

		// Despite its name this is a map, keyed by section: "Contracts", "GoodsReceipt",
		// "Article", "Purchase" or "Supplier". A section that is switched off leaves no key, so an
		// empty map results when none is enabled.
		Map<String, PegasusFileComplete> list = new HashMap<>();
		// Taken once so that the contract and purchase-order exports receive the same validity
		// date, rather than two slightly different clock readings.
		Timestamp validityDate = new Timestamp(System.currentTimeMillis());
		try {
			// Validation runs on the server before any export is requested. A false result throws
			// here, but the catch below catches that exception too, reports it and throws a new
			// ClientCreateReportException carrying the same message.
			if (!validateSkypexDownloadSettings(config)) {
				throw new ClientCreateReportException(
						"Unable to read skypex data. Ensure all parameter (Mapping: Unit kg and ST) are set.", null);
			} else {
				// Contracts
				if (config.getIncludeContracts()) {
					// Only the period is set on the contract search configuration; every other
					// filter keeps the value its constructor gives it.
					SkypexContractConfig s = new SkypexContractConfig();
					s.setContractSearchConfig(new ArticlePriceContractSearchConfiguration());
					s.getContractSearchConfig().setPeriod(config.getPeriod());
					// mapData runs again for each section, so each config receives its own map
					// built from the same settings.
					s.setMap(mapData(config));
					s.setFormat(config.getFormat());
					s.setPeriod(config.getPeriod());

					// The warnings list is wrapped before the call, and the returned
					// OptionalWrapper is unwrapped at once, so whatever getValue yields is stored
					// under the key.
					PegasusFileComplete file = createSkypexContractExport(s, new ListWrapper<String>(warnings),
							new TimestampWrapper(validityDate)).getValue();
					list.put("Contracts", file);
				}

				// Goods Receipt
				if (config.getIncludeAcceptations()) {
					SkypexGoodsReceiptConfig s = new SkypexGoodsReceiptConfig();
					s.setSearchConfig(new StockTransactionSearchConfiguration());
					s.getSearchConfig().setPeriod(config.getPeriod());
					s.setMap(mapData(config));
					s.setFormat(config.getFormat());
					s.setPeriod(config.getPeriod());

					// Unlike contracts and purchase orders, the goods-receipt export takes no
					// validity date.
					PegasusFileComplete file = createSkypexGoodsReceiptExport(s, new ListWrapper<String>(warnings))
							.getValue();
					list.put("GoodsReceipt", file);
				}

				// Article
				if (config.getIncludeArticle()) {
					SkypexArticleConfig s = new SkypexArticleConfig();
					s.setArticleSearchConfig(new BasicArticleSearchConfiguration());
					// The article search sets no period on its search configuration; of the search
					// fields it shows, only in-use is set, and it is set to null.
					s.getArticleSearchConfig().setInUse(null);
					s.setMap(mapData(config));
					s.setFormat(config.getFormat());
					s.setPeriod(config.getPeriod());
					PegasusFileComplete file = createSkypexArticleExport(s, new ListWrapper<String>(warnings)).getValue();
					list.put("Article", file);
				}

				// Invoice - not exported
				if (config.getIncludeInvoice()) {
				}

				// Purchase Order
				if (config.getIncludePurchase()) {
					// Purchase orders follow the contract pattern: period on both the search and
					// the section config, plus the mapping and the shared validity date.
					SkypexPurchaseOrderConfig s = new SkypexPurchaseOrderConfig();
					s.setPoConfig(new PurchaseOrderSearchConfiguration());
					s.getPoConfig().setPeriod(config.getPeriod());
					s.setMap(mapData(config));
					s.setFormat(config.getFormat());
					s.setPeriod(config.getPeriod());
					PegasusFileComplete file = createSkypexPurchaseOrderExport(s, new ListWrapper<String>(warnings),
							new TimestampWrapper(validityDate)).getValue();
					list.put("Purchase", file);
				}

				// Supplier
				if (config.getIncludeSupplier()) {
					// The supplier section gets no unit mapping and no warnings list, and its
					// search configuration keeps its default period.
					SkypexSupplierConfig s = new SkypexSupplierConfig();
					s.setSupplierSearchConfig(new SupplierSearchConfiguration());
					s.setFormat(config.getFormat());
					s.setPeriod(config.getPeriod());
					PegasusFileComplete file = createSkypexSupplierExport(s).getValue();
					list.put("Supplier", file);
				}
			}
		} catch (Exception e) {
			// Catches failed validation, server-call exceptions and the
			// ClientCreateReportException thrown above, so each is reported once here with a
			// prefixed message. Any files already built for earlier sections are dropped.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to create Skypex Export: " + e.getMessage(),
					true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The new exception takes only the message text of e.
			throw new ClientCreateReportException(e.getMessage(), null);

		}
		return list;
	}



	/**
	 * Turns the settings' mapping entries into a unit-to-name lookup. A null mapping list gives an
	 * empty map. If two entries share a unit, the later one in list order replaces the earlier,
	 * because put overwrites the value.
	 */
	private Map<UnitComplete, String> mapData(SkypexSettingsComplete config) {
		Map<UnitComplete, String> data = new HashMap<>();
		if (config.getMapping() != null) {
			for (SkypexMappingComplete smc : config.getMapping()) {
				data.put(smc.getUnit(), smc.getMappingName());
			}
		}
		return data;
	}

	/**
	 * A pure delegate. Any exception from the lookup or the server call is reported through
	 * ErrorSupport with the current user and then rethrown wrapped in ClientSaveOnServerException;
	 * the methods below repeat this pattern.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexArticleExport(SkypexArticleConfig config,
			ListWrapper<String> warnings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexArticleExport(config, warnings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes only the config; no warnings list or validity date is passed to the server for
	 * suppliers.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexSupplierExport(SkypexSupplierConfig config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexSupplierExport(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The validity date is forwarded unchanged; createSkypexData passes the timestamp it took
	 * before any export started.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexContractExport(SkypexContractConfig config,
			ListWrapper<String> warnings, TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexContractExport(config, warnings, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same shape as the contract export: config, warnings and validity date go to the server
	 * untouched.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexPurchaseOrderExport(SkypexPurchaseOrderConfig config,
			ListWrapper<String> warnings, TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexPurchaseOrderExport(config, warnings, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards config and warnings only, matching the goods-receipt section above, which supplies
	 * no validity date.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexGoodsReceiptExport(SkypexGoodsReceiptConfig config,
			ListWrapper<String> warnings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexGoodsReceiptExport(config, warnings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes the same three arguments as the contract and purchase-order exports.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSkypexInvoiceExport(SkypexInvoiceConfig config,
			ListWrapper<String> warnings, TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.createSkypexInvoiceExport(config, warnings, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the server's stored Skypex settings in an OptionalWrapper, unwrapped by neither this
	 * method nor createSkypexData.
	 */
	@Override
	public OptionalWrapper<SkypexSettingsComplete> getSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * createSkypexData checks this result before building any file. If the call itself fails, the
	 * ClientSaveOnServerException thrown here is caught there and wrapped again.
	 */
	@Override
	public boolean validateSkypexDownloadSettings(SkypexSettingsComplete config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SkypexReportService.class)
					.validateSkypexDownloadSettings(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
