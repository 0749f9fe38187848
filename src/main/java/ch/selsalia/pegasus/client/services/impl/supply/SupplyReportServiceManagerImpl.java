/*
 * Forwards client requests for supply reports, exports, print-outs and fact sheets to the
 * server-side SupplyReportService, which it gets through EjbContextFactory. Every method has the
 * same shape: look up the service, call the operation of the same name with the arguments
 * unchanged and in the same order, and return the wrapped file result as received. Any Exception
 * from the lookup or the call is first passed to ErrorSupport with the current thread, its message
 * and the current user. It is then raised again as a ClientSaveOnServerException tagged CREATE.
 * The class has no fields, so calls share no state and need no set order.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.CustomerReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SupplierSpecificationReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.services.report.SupplyReportService;

/**
 * Holds no fields; each method fetches the service reference itself, so an instance needs no setup
 * before its first call and keeps nothing between calls.
 */
public class SupplyReportServiceManagerImpl implements SupplyReportServiceManager {

    /**
     * Passes the article list and then the period to the server, and returns the optional file it
     * gets back. Nothing is checked or filtered on the client, so an empty list or a null period
     * is forwarded exactly as given.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleRequisitionDetailsReport(ListWrapper<BasicArticleReference> articles, PeriodComplete periodComplete) throws ClientServerCallException {
        // The try covers both the service lookup and the remote call, so a failure to obtain the
        // service is handled the same way as a failure while building the report.
        try {
            // The service is taken from the factory singleton on every call rather than kept in a
            // field, so no reference outlives this method.
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            // The wrapper from the server is returned without being opened, so an empty optional
            // reaches the caller unchanged.
            return ejb.createArticleRequisitionDetailsReport(articles, periodComplete);
        } catch (Exception e) {
            // Reports the failure before raising it again. It passes the current thread, the
            // caught exception, its message (which may be null), two true flags and the user found
            // through ServiceManagerRegistry. This user lookup runs inside the catch block, so if
            // it throws, that exception leaves the method instead of the wrapped one.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Keeps the original exception as the cause and tags it CREATE; the same tag is used
            // whichever report failed, so callers cannot tell the operation apart by type alone.
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }
    
    /**
     * Takes no arguments, so the server alone decides which items the report covers; the error
     * path is the same as in the method above.
     */
    @Override
	public OptionalWrapper<PegasusFileComplete> createInternalConsumptionUninvoicedItemsReport() throws ClientServerCallException {
    	try {
    		// Same lookup as elsewhere; it is repeated per call because the class caches nothing.
    		SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
    		return ejb.createInternalConsumptionUninvoicedItemsReport();
    	} catch (Exception e) {
    		ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
    				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
    		throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
    	}
	}

    /**
     * Forwards the catalog reference, the due date and the output format in that order. The format
     * enum goes through untouched, so the caller, not this class, picks the kind of file produced.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printProductCatalogUsage(ProductCatalogReference productCatalogReference,
            DateWrapper dueDate,
            ReportingOutputFormatE format) throws ClientServerCallException {
        try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.printProductCatalogUsage(productCatalogReference, dueDate, format);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

	/**
	 * Sends the supplier references as one wrapped list and returns one optional file covering
	 * them all, not one file per supplier.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSupplierListReport(ListWrapper<SupplierReference> supplierReferences) throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createSupplierListReport(supplierReferences);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}

	/**
	 * Takes the same supplier list as the list report plus a period; both reach the server
	 * unchanged and in this order.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSupplierPurchaseReport(ListWrapper<SupplierReference> supplierReferences, PeriodComplete period) throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createSupplierPurchaseReport(supplierReferences, period);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}
	/**
	 * Though named an export, this follows the same path as the reports: one remote call, one
	 * optional file back, and any failure tagged CREATE.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createContactListExport(ListWrapper<SupplierReference> supplierReferences)
			throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createContactListExport(supplierReferences);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}

	/**
	 * Forwards the product group references as a single list; the return type wraps one optional
	 * file, whatever the list size.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductGroupReport(ListWrapper<ProductGroupReference> references)
			throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createProductGroupReport(references);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}

	/**
	 * Sends the customer references as one list; no lookup of customer details happens on the
	 * client before the call.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createCustomerContactReport(ListWrapper<CustomerReference> references)
			throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createCustomerContactReport(references);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}

	/**
	 * Articles go first and the period second, the same order as the requisition details report at
	 * the top.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticlePurchasePriceChangesLog(ListWrapper<BasicArticleReference> articles,
			PeriodComplete period) throws ClientServerCallException {
		try {
            SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
            return ejb.createArticlePurchasePriceChangesLog(articles, period);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
	}

	/**
	 * The list parameter named retails holds ItemSubstitutionLight values and is forwarded without
	 * change.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createItemSubstitutionDetailedReport(ListWrapper<ItemSubstitutionLight> retails)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createItemSubstitutionDetailedReport(retails);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Takes a list of InternalConsumptionLight values. The delivery slip method below takes a
	 * single value plus a style sheet instead.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDetailedReport(
			ListWrapper<InternalConsumptionLight> retails) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createInternalConsumptionDetailedReport(retails);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Unlike the detailed report above, this takes one InternalConsumptionLight and a
	 * ReportFileComplete style sheet, passed on in that order.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDeliverySlip(InternalConsumptionLight retails,
			ReportFileComplete styleSheet) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createInternalConsumptionDeliverySlip(retails, styleSheet);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * The validity date is a TimestampWrapper rather than a DateWrapper, so callers must wrap a
	 * timestamp for this call, not a plain date.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createCheckinOutTemplateArticleReport(
			ListWrapper<GroupCheckinoutTemplateLight> references, TimestampWrapper validityDate)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createCheckinOutTemplateArticleReport(references, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * The template list named temps and the selected date go to the server in that order; the
	 * result is the usual optional file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createEquipmentExport(ListWrapper<EquipmentTemplateComplete> temps,
			DateWrapper selectedDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createEquipmentExport(temps, selectedDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Returns a ListWrapper instead of an optional, so the server may send back several files. The
	 * whole configuration object is the only argument.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> getArticleSupplierSpecifications(SupplierSpecificationReportConfiguration config) throws ClientServerCallException {
		try {
			// The lookup and the call stay inside the try, so even an empty or failing list result
			// goes through the same error handling.
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleSupplierSpecifications(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Also returns a list of files. The article comes first, then the supplier list and the
	 * from-date, all passed as given.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> getArticleSupplierSpecificationsForArticle(BasicArticleReference article, ListWrapper<SupplierReference> supplier, DateWrapper fromDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleSupplierSpecificationsForArticle(article, supplier, fromDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Takes full ProductComplete values rather than references, together with a
	 * TimestampPeriodComplete, and forwards both unchanged.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductSobReport(ListWrapper<ProductComplete> references, TimestampPeriodComplete timestamp)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getProductSobReport(references, timestamp);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * A single price calculation reference is the only argument; the export file comes back
	 * wrapped exactly as the server returned it.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticlePriceCalculationExport(
			ArticlePriceCalculationReference articlePriceCalculationReference) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createArticlePriceCalculationExport(articlePriceCalculationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * The boxed Boolean is passed on as is, so a null flag is not turned into false here. The five
	 * arguments keep their declared order on the call.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleStoreInfoSheets(ListWrapper<BasicArticleReference> articles, ReportFileComplete styleSheet,
			DateWrapper dueDate, Boolean onlyForArticleWithStock, StoreReference referencingStore) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			// Argument order here must stay aligned with the service call, because the style sheet
			// and the store reference differ only in position and type.
			return ejb.getArticleStoreInfoSheets(articles, styleSheet, dueDate, onlyForArticleWithStock, referencingStore);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Takes a list of articles and a DateWrapper. The single-article variant further down also
	 * takes a style sheet and an output format.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleFactSheets(ListWrapper<BasicArticleReference> articles, DateWrapper date) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleFactSheets(articles, date);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Forwards the articles with a TimestampWrapper validity date; any failure, including a lookup
	 * failure, ends as a CREATE-tagged exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleDirectlyInStowingReport(ListWrapper<BasicArticleReference> articles,
			TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleDirectlyInStowingReport(articles, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Sends the HandlingCostComplete list and a TimestampPeriodComplete in that order and returns
	 * one optional file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getHandlingCostFlightsReport(ListWrapper<HandlingCostComplete> handlings, TimestampPeriodComplete period)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getHandlingCostFlightsReport(handlings, period);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}
	
	/**
	 * The product list named s and the period are forwarded in that order, with no client-side
	 * filtering.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductTradeGoodsUsageReport(ListWrapper<ProductReference> s, TimestampPeriodComplete timestamp) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getProductTradeGoodsUsageReport(s, timestamp);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * The article list named s and a TimestampWrapper validity are forwarded; the wrapper result
	 * is not inspected.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleByCurrencyReport(ListWrapper<BasicArticleReference> s, TimestampWrapper validity)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleByCurrencyReport(s, validity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Like the other print methods here, it takes a subject, a due date and an output format in
	 * that order; here the subject is a full HandlingCostComplete named variant.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printHandlingUsage(HandlingCostComplete variant, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.printHandlingUsage(variant, dueDate, format);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same print shape with a recipe reference as the subject; the format again decides the output
	 * type.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printRecipeUsage(RecipeReference recipe, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.printRecipeUsage(recipe, dueDate, format);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same print shape with an article reference; the date and format are passed through without
	 * defaults.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleUsage(BasicArticleReference article, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.printArticleUsage(article, dueDate, format);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same print shape with a product reference; a failure is reported and tagged CREATE like
	 * every other call here.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductUsage(ProductReference product, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.printProductUsage(product, dueDate, format);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * List counterpart of the product print: a product list plus a TimestampWrapper validity, with
	 * no format argument.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductUsageDetailedReport(ListWrapper<ProductReference> products, TimestampWrapper validity)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getProductUsageDetailedReport(products, validity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Recipe counterpart of the method above, with the same list-and-validity shape and the same
	 * error path.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeUsageDetailedReport(ListWrapper<RecipeReference> recipes, TimestampWrapper validity)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getRecipeUsageDetailedReport(recipes, validity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Sends one CustomerReportConfiguration named customer, so everything the report needs travels
	 * in that single object.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getCrewMemberReport(CustomerReportConfiguration customer) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getCrewMemberReport(customer);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Also forwards a search configuration typed to ProductComplete with any second type argument.
	 * It goes to the server unchanged, after the product list and the period.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductFlightUsageReport(ListWrapper<ProductReference> products, TimestampPeriodComplete period,
			ASearchConfiguration<ProductComplete, ?> searchConfig) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			// The search configuration is not applied on the client; the server receives it
			// together with the product list.
			return ejb.getProductFlightUsageReport(products, period, searchConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Single-article fact sheet: article, style sheet, format and due date, in that order. This
	 * differs from the print methods, where the date comes before the format.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleFactSheet(BasicArticleReference article, ReportFileComplete styleSheet,
			ReportingOutputFormatE format, DateWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.getArticleFactSheet(article, styleSheet, format, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Takes only an article list, with no date, so the server chooses the point in time the report
	 * reflects.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleIngredientReport(
			ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createArticleIngredientReport(articles);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same argument shape as the ingredient report above: an article list alone, forwarded as
	 * given.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleNutritionReport(ListWrapper<BasicArticleReference> articles)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createArticleNutritionReport(articles);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same article-list-only shape; the returned optional may be empty and is passed back
	 * unopened.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleManHoursReport(ListWrapper<BasicArticleReference> articles)
			throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createArticleManHoursReport(articles);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Product reports in this group take a TimestampWrapper due date as well as the list, unlike
	 * the article reports above.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductIngredientReport(ListWrapper<ProductReference> products,
			TimestampWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createProductIngredientReport(products, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Products and a due date are forwarded in that order; the result is a single optional file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductLabelReport(ListWrapper<ProductReference> products,
			TimestampWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createProductLabelReport(products, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Same products-and-due-date shape as the label and ingredient reports just above.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductNutritionReport(ListWrapper<ProductReference> products,
			TimestampWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createProductNutritionReport(products, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Recipe reports use the same list-plus-TimestampWrapper shape as the product reports.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeIngredientReport(ListWrapper<RecipeReference> recipes,
			TimestampWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createRecipeIngredientReport(recipes, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	/**
	 * Last of the ingredient and nutrition group. Like every other catch block here, it logs
	 * through ErrorSupport before throwing, so each failure is both reported and raised to the
	 * caller.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeNutritionReport(ListWrapper<RecipeReference> recipes,
			TimestampWrapper dueDate) throws ClientServerCallException {
		try {
			SupplyReportService ejb = EjbContextFactory.getInstance().getService(SupplyReportService.class);
			return ejb.createRecipeNutritionReport(recipes, dueDate);
		} catch (Exception e) {
			// The current user is looked up only when a failure occurs, not on the successful
			// path.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

}
