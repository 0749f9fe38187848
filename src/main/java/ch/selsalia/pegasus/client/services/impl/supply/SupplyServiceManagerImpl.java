/*
 * Client-side bridge that forwards supply operations to the remote SupplyService and turns any
 * failure into a client exception. Each method looks up SupplyService from the EjbContextFactory
 * singleton on every call, passes its arguments through unchanged and returns the server's result
 * as it comes back, so the class keeps no fields and no state between calls. When anything in a
 * try block throws an Exception, including the lookup itself, the method first reports it through
 * ErrorSupport.fireException with the current thread and the user that UserServiceManager gives as
 * current. It then throws a ClientSaveOnServerException, ClientGetFromServerException or
 * ClientActionOnServerException that wraps the cause, some tagged with a ClientExceptionType. Only
 * getBasicArticle and getItemSubstitutionForFlight do anything besides this delegation.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.TenderTypeE;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionReference;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleUsageSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductReference;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAdditiveStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAllergenStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleNutritionStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleUsageComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipTemperatureLogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.supply.SupplyService;

import java.util.List;

/**
 * Implements SupplyServiceManager with one delegating method per server operation; because there
 * are no fields, callers can share one instance across threads without the class itself holding
 * anything that could go stale.
 */
public class SupplyServiceManagerImpl implements SupplyServiceManager {

    /**
     * Sends the charge to fix to the server together with its batch list and its transaction list
     * in one call; nothing is returned, so the only sign of success is that no exception is
     * thrown.
     */
    @Override
    public void fixPurchase(ArticleChargeReference chargeToFix, ListWrapper<ArticleChargeBatchComplete> batches, ListWrapper<StockTransactionComplete> transactions) throws ClientServerCallException {
        try {
            // The service is resolved inside the try on every call, so a failed lookup is reported
            // and wrapped the same way as a failed server call, and no reference is cached from
            // one call to the next.
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            service.fixPurchase(chargeToFix, batches, transactions);
        } catch (Exception e) {
            // The report runs before the wrapper is thrown; e.getMessage() may be null and is
            // passed on as it is, and if the report or the current-user lookup throws, that
            // exception propagates in place of the wrapper on the next line.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The caller gets a ClientSaveOnServerException with the original exception as its
            // cause and no ClientExceptionType; only Exception subclasses are caught, so an Error
            // escapes without any report.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to change the article from sourceUnit to targetUnit and returns the list of
     * strings the server builds; dryRun is a boxed Boolean forwarded unchanged, so a null reaches
     * the server as null.
     */
    @Override
    public ListWrapper<String> fixArticleUnit(BasicArticleReference article, UnitComplete sourceUnit, UnitComplete targetUnit, Boolean dryRun) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.fixArticleUnit(article, sourceUnit, targetUnit, dryRun);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The catch does not look at the arguments, so a failure surfaces as the same
            // ClientSaveOnServerException whether dryRun was true, false or null.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Loads one article charge by reference, including all of its batches; an empty
     * OptionalWrapper from the server is returned without inspection, so callers must handle the
     * absent case themselves.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getArticleChargeWithAllBatches(ArticleChargeReference reference) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getArticleChargeWithAllBatches(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Load failures here surface as ClientSaveOnServerException with no
            // ClientExceptionType, which is what callers of this method need to catch.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Passes a stock consumption and a store position to the server in one call; the method is
     * void, so any state the server changes is not returned to the caller.
     */
    @Override
    public void restoreTransaction(StockConsumptionComplete transaction, StorePositionLight position) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            service.restoreTransaction(transaction, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves the light form of a basic article and returns whatever the server sends back in an
     * OptionalWrapper; this method does nothing to the argument apart from passing it on.
     */
    @Override
    public OptionalWrapper<BasicArticleLight> updateBasicArticleLight(BasicArticleLight article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateBasicArticleLight(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Loads a charge by reference without the all-batches call above; the reference is not checked
     * for null here, so a null goes to the server and any exception that results is reported and
     * wrapped.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference reference) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getArticleCharge(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Writes a complete charge; the returned wrapper, not the argument, carries the server's
     * result of the save, because this method copies nothing back into the object it was given.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> updateArticleCharge(ArticleChargeComplete charge) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateArticleCharge(charge);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches the report configuration held for one customer; this read turns failures into
     * ClientGetFromServerException, not the save exception used by the charge lookups above.
     */
    @Override
    public OptionalWrapper<EdelweissReportConfigurationComplete> getEdelweissReportConfiguration(CustomerReference customer) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getEdelweissReportConfiguration(customer);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }


    /**
     * The customer reference and the configuration travel as two separate arguments, so the server
     * receives both together; the server's result comes back in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<EdelweissReportConfigurationComplete> updateEdelweissReportConfiguration(CustomerReference customer, EdelweissReportConfigurationComplete config) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateEdelweissReportConfiguration(customer, config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed save of the configuration is reported and then thrown as
            // ClientSaveOnServerException without a ClientExceptionType.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the delivery slip temperature log entries for one customer as a ListWrapper; a
     * failed read is reported first and then thrown as ClientGetFromServerException.
     */
    @Override
    public ListWrapper<DeliverySlipTemperatureLogEntryComplete> getDeliverySlipTemperatureLogEntries(CustomerReference customer) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getDeliverySlipTemperatureLogEntries(customer);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the whole list of entries for a customer in a single call and returns the list the
     * server hands back, so a batch of entries costs one round trip instead of one per entry.
     */
    @Override
    public ListWrapper<DeliverySlipTemperatureLogEntryComplete> updateDeliverySlipTemperatureLogEntries(CustomerReference customer, ListWrapper<DeliverySlipTemperatureLogEntryComplete> entries) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateDeliverySlipTemperatureLogEntries(customer, entries);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a sales person from the complete DTO; this create path throws a plain
     * ClientSaveOnServerException, without the CREATE tag that the create methods further down
     * attach.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> createSalesPerson(SalesPersonComplete s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createSalesPerson(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves changes to a sales person and returns the server's result; failures are wrapped the
     * same untagged way as in createSalesPerson.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> updateSalesPerson(SalesPersonComplete s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateSalesPerson(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Reads one sales person by reference; its failures also come out as an untagged
     * ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> getSalesPerson(SalesPersonReference s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getSalesPerson(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Sends the complete article, not just a reference, for the allergen approval, and returns the
     * article the server sends back in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveAllergen(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.approveAllergen(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Unlike approveAllergen, this takes only a reference plus an approve flag and a comment;
     * approve is a boxed Boolean and comment a String, and both go to the server unchanged, null
     * included.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveNutrition(BasicArticleReference article, Boolean approve, String comment) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.approveNutrition(article, approve, comment);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }


    /**
     * Same argument shape as approveNutrition: reference, boxed approve flag and comment are
     * forwarded without any check, and the server's article comes back wrapped.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveAdditive(BasicArticleReference article, Boolean approve, String comment) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.approveAdditive(article, approve, comment);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Passes the complete article to the server's cost-update request and returns the article the
     * server answers with.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateArticleCost(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.requestUpdateArticleCost(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Forwards the complete article for the allergen update request; the result replaces nothing
     * locally, so the caller has to use the returned article.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateAllergen(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.requestUpdateAllergen(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Forwards the complete article for the nutrition update request and returns the server's
     * answer in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateNutrition(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.requestUpdateNutrition(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Forwards the complete article for the additive update request; the request family above
     * differs only in the server method it calls.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateAdditive(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.requestUpdateAdditive(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the nutrition state history entries for one article as a ListWrapper; the list order
     * is whatever the server gives, since nothing here sorts it.
     */
    @Override
    public ListWrapper<BasicArticleNutritionStateHistoryComplete> getNutritionHistory(BasicArticleReference basicArticleReference) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getNutritionHistory(basicArticleReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the additive state history for one article; a failed read is wrapped as
     * ClientSaveOnServerException without a type.
     */
    @Override
    public ListWrapper<BasicArticleAdditiveStateHistoryComplete> getAdditiveHistory(BasicArticleReference basicArticleReference) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getAdditiveHistory(basicArticleReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the server's PriceComplete for a product variant at dueDate exactly as received,
     * with no OptionalWrapper around it, unlike most other reads in this class.
     */
    @Override
    public PriceComplete getMaterialCosts(ProductVariantReference variant, DateWrapper dueDate) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getMaterialCosts(variant, dueDate);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the allergen state history for one article as a ListWrapper, with the same reporting
     * and untagged save exception as the nutrition and additive histories.
     */
    @Override
    public ListWrapper<BasicArticleAllergenStateHistoryComplete> getAllergenHistory(BasicArticleReference article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getAllergenHistory(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Applies a tender update to every referenced product for validityDate in a single server
     * call; fromProductivToTender is a primitive boolean, so it can never be null, and its effect
     * is decided by the server.
     */
    @Override
    public void updateProductTenders(ListWrapper<ProductReference> references, DateWrapper validityDate, boolean fromProductivToTender) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            service.updateProductTenders(references, validityDate, fromProductivToTender);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Passes a source and a target product variant to the server in that order; swapping the
     * arguments would send them the other way round, because nothing here tells them apart.
     */
    @Override
    public void updateProductTender(ProductVariantLight source, ProductVariantLight target) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            service.updateProductTender(source, target);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to build a price report file for the listed articles; validity, tender and
     * the boxed allVariants flag are forwarded as given, and the file comes back as a
     * PegasusFileComplete in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticlePriceReport(ListWrapper<BasicArticleReference> articles, DateWrapper validity, TenderTypeE tender, Boolean allVariants) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createArticlePriceReport(articles, validity, tender, allVariants);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Collects the articles for a catalog over a period; checkEveryDay and tender are primitive
     * booleans, so both always carry a definite value to the server.
     */
    @Override
    public ListWrapper<BasicArticleComplete> getArticles(ProductCatalogReference catalog, PeriodComplete period, boolean checkEveryDay, boolean tender) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getArticles(catalog, period, checkEveryDay, tender);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a MatDispo export record from the given DTO and returns the stored version that the
     * server sends back.
     */
    @Override
    public OptionalWrapper<MatDispoDataExportComplete> createMatDispoExport(MatDispoDataExportComplete export) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createMatDispoExport(export);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Lists the MatDispo exports that the server selects for the given timestamp period; an empty
     * ListWrapper is passed through like any other result.
     */
    @Override
    public ListWrapper<MatDispoDataExportComplete> getMatDispoExports(TimestampPeriodComplete period) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getMatDispoExports(period);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves changes to a MatDispo export; failures are reported and wrapped as untagged
     * ClientSaveOnServerException like the create above.
     */
    @Override
    public OptionalWrapper<MatDispoDataExportComplete> updateMatDispoExport(MatDispoDataExportComplete export) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateMatDispoExport(export);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to create a new basic article from the referenced template article; only the
     * reference is sent, and the new article comes back in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> createBasicArticleFromTemplate(BasicArticleReference template) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createBasicArticleFromTemplate(template);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a basic article from a complete DTO; this create is wrapped without the CREATE tag
     * that updateBasicArticle's UPDATE tag would suggest.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> createBasicArticle(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createBasicArticle(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves a complete basic article and, on failure, tags the ClientSaveOnServerException with
     * ClientExceptionType.UPDATE so handlers can tell it apart from the untagged saves above.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> updateBasicArticle(BasicArticleComplete article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateBasicArticle(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Loads one basic article by reference and is the only method in the class that checks an
     * argument before calling the server.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> getBasicArticle(BasicArticleReference article) throws ClientServerCallException {
        // A null reference is rejected before the service lookup; this early exit skips the
        // ErrorSupport report, so nothing is reported for it, and the caller just gets the
        // exception.
        if (article == null) {
            throw new ClientGetFromServerException("");
        }
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getBasicArticle(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Failures after the null check are reported and wrapped as
            // ClientGetFromServerException carrying the cause.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads several basic articles in one call from a list of references; the returned ListWrapper
     * is the server's and is not matched against the request here.
     */
    @Override
    public ListWrapper<BasicArticleComplete> getBasicArticles(ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getBasicArticles(articles);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Triggers the server-side validation of one article; it returns nothing, and it is the only
     * method here that wraps its failures as ClientActionOnServerException.
     */
    @Override
    public void validateBasicArticle(BasicArticleReference article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            service.validateBasicArticle(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Returns the server's answer on whether unit is valid for article at the validity timestamp
     * as a primitive boolean; a failure is thrown, not turned into false.
     */
    @Override
    public boolean isUnitValidForArticle(BasicArticleReference article, UnitComplete unit, TimestampWrapper validity) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.isUnitValidForArticle(article, unit, validity);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns all store conditions of an article grouped by StoreConditionTypeE in a MapWrapper
     * whose values are plain Lists, as the server assembles them.
     */
    @Override
    public MapWrapper<StoreConditionTypeE, List<StoreConditionComplete>> getStoreConditionsByArticleReference(BasicArticleReference article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getStoreConditionsByArticleReference(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns only the store conditions of the given type for an article, the filtered counterpart
     * of the grouped map above.
     */
    @Override
    public ListWrapper<StoreConditionComplete> getStoreConditions(BasicArticleReference article, StoreConditionTypeE type) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getStoreConditions(article, type);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates an article price calculation; failures carry ClientExceptionType.CREATE on the save
     * exception.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> createArticleCalculation(ArticlePriceCalculationComplete calculation) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createArticleCalculation(calculation);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves changes to a price calculation, wrapping failures with ClientExceptionType.UPDATE.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> updateArticleCalculation(ArticlePriceCalculationComplete calculation) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateArticleCalculation(calculation);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Loads a price calculation by reference; failures surface as an untagged
     * ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> getArticleCalculation(ArticlePriceCalculationReference calculation) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getArticleCalculation(calculation);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to write the referenced calculation onto its article and returns the
     * calculation the server sends back; failures carry the UPDATE tag.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> writeArticleCalculationToArticle(ArticlePriceCalculationReference calculation) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.writeArticleCalculationToArticle(calculation);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Asks the server to calculate the referenced calculation against its article; here a failure
     * becomes ClientGetFromServerException tagged ClientExceptionType.ACTION, the only use of that
     * tag in the class.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> calculateArticleCalculationToArticle(ArticlePriceCalculationReference r) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.calculateArticleCalculationToArticle(r);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
        }
    }

    /**
     * Reads one service product by reference; failures are reported and thrown as
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> getServiceProduct(ServiceProductReference s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getServiceProduct(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a service product from the complete DTO and wraps failures with the CREATE tag.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> createServiceProduct(ServiceProductComplete s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createServiceProduct(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves a service product, with failures tagged UPDATE.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> updateServiceProduct(ServiceProductComplete s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateServiceProduct(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Reads one service product variant by reference and returns it in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<ServiceProductVariantComplete> getServiceProductVariant(ServiceProductVariantReference variant) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getServiceProductVariant(variant);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads several service product variants in one call; the list of references is forwarded as a
     * single ListWrapper.
     */
    @Override
    public ListWrapper<ServiceProductVariantComplete> getServiceProductVariants(ListWrapper<ServiceProductVariantReference> variants) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getServiceProductVariants(variants);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a product and returns the server's stored product; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<ProductComplete> createProduct(ProductComplete p) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createProduct(p);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves a product without a search configuration, unlike updateProductWithConfig below;
     * failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<ProductComplete> updateProduct(ProductComplete p) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateProduct(p);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Saves a product and also passes a ProductSearchConfiguration, so the server receives both
     * the product and the configuration that shapes the returned product.
     */
    @Override
    public OptionalWrapper<ProductComplete> updateProductWithConfig(ProductComplete p, ProductSearchConfiguration configuration) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateProductWithConfig(p, configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Loads a product by reference only, without a ProductSearchConfiguration.
     */
    @Override
    public OptionalWrapper<ProductComplete> getProductByReference(ProductReference product) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductByReference(product);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads a product by reference under the given ProductSearchConfiguration; the configuration
     * is forwarded without being checked or changed.
     */
    @Override
    public OptionalWrapper<ProductComplete> getProduct(ProductReference product, ProductSearchConfiguration configuration) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProduct(product, configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the light form of several product variants from their references without any search
     * configuration.
     */
    @Override
    public ListWrapper<ProductVariantLight> getProductVariantsByReferences(ListWrapper<ProductVariantReference> variants) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductVariantsByReferences(variants);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same as getProductVariantsByReferences but with a ProductSearchConfiguration forwarded to
     * the server.
     */
    @Override
    public ListWrapper<ProductVariantLight> getProductVariants(ListWrapper<ProductVariantReference> variants, ProductSearchConfiguration configuration) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductVariants(variants, configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads one complete product variant under a ProductSearchConfiguration and returns it in an
     * OptionalWrapper.
     */
    @Override
    public OptionalWrapper<ProductVariantComplete> getProductVariant(ProductVariantReference variant, ProductSearchConfiguration configuration) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductVariant(variant, configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads one complete product variant by reference without a configuration; failures become
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<ProductVariantComplete> getProductVariantByReference(ProductVariantReference variant) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductVariantByReference(variant);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates an equipment template; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> createEquipmentTemplate(EquipmentTemplateComplete p) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createEquipmentTemplate(p);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves an equipment template; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> updateEquipmentTemplate(EquipmentTemplateComplete p) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateEquipmentTemplate(p);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Reads an equipment template by reference; failures become ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> getEquipmentTemplate(EquipmentTemplateReference p) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getEquipmentTemplate(p);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads the light form of several equipment template variants in one call.
     */
    @Override
    public ListWrapper<EquipmentTemplateVariantLight> getEquipmentTemplateVariants(ListWrapper<EquipmentTemplateVariantReference> variants) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getEquipmentTemplateVariants(variants);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads one complete equipment template variant by reference.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateVariantComplete> getEquipmentTemplateVariant(EquipmentTemplateVariantReference variant) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getEquipmentTemplateVariant(variant);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a product catalog from the complete DTO; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<ProductCatalogComplete> createProductCatalog(ProductCatalogComplete catalog) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createProductCatalog(catalog);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Generic over any ProductCatalogLight subtype, so a caller that passes a complete catalog
     * gets an OptionalWrapper of that same subtype back without a cast.
     */
    @Override
    public <C extends ProductCatalogLight> OptionalWrapper<C> updateProductCatalog(C catalog) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateProductCatalog(catalog);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Reads a complete product catalog by reference.
     */
    @Override
    public OptionalWrapper<ProductCatalogComplete> getProductCatalog(ProductCatalogReference catalog) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductCatalog(catalog);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a supplier; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<SupplierComplete> createSupplier(SupplierComplete s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createSupplier(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Generic over SupplierLight subtypes, so the returned OptionalWrapper has the same static
     * type as the supplier passed in.
     */
    @Override
    public <S extends SupplierLight> OptionalWrapper<S> updateSupplier(S s) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateSupplier(s);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Reads one complete supplier by reference; failures become ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<SupplierComplete> getSupplier(SupplierReference supplier) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getSupplier(supplier);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a customer; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<CustomerComplete> createCustomer(CustomerComplete c) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createCustomer(c);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Generic with a CustomerReference bound, so any customer DTO of that family can be saved and
     * comes back typed as the subtype the caller supplied.
     */
    @Override
    public <C extends CustomerReference> OptionalWrapper<C> updateCustomer(C c) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateCustomer(c);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Reads one complete customer by reference.
     */
    @Override
    public OptionalWrapper<CustomerComplete> getCustomer(CustomerReference c) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getCustomer(c);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes no arguments and returns the light form of every customer the server returns, all in
     * one ListWrapper.
     */
    @Override
    public ListWrapper<CustomerLight> getAllCustomersLight() throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getAllCustomersLight();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a handling cost; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> createHandlingCost(HandlingCostComplete hc) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createHandlingCost(hc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves a handling cost; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> updateHandlingCost(HandlingCostComplete hc) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateHandlingCost(hc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Returns the purchase order positions for one article that the server selects for this call,
     * as a ListWrapper.
     */
    @Override
    public ListWrapper<PurchaseOrderPositionComplete> getIncomingPurchaseOrders(BasicArticleReference article) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getIncomingPurchaseOrders(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a complete handling cost, not a reference, as the key for the lookup and returns the
     * server's version of it.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> getHandlingCost(HandlingCostComplete handling) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getHandlingCost(handling);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads several handling cost variants in one call from a list of references.
     */
    @Override
    public ListWrapper<HandlingCostVariantComplete> getHandlingCostVariants(ListWrapper<HandlingCostVariantReference> handling) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getHandlingCostVariants(handling);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates an article price contract; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> createArticlePriceContract(ArticlePriceContractComplete contract) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createArticlePriceContract(contract);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Turns a light price contract into its complete form by asking the server; failures become
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> getComplete(ArticlePriceContractLight contract) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getComplete(contract);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves an article price contract through the server's contract update.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> updateArticlePriceContract(ArticlePriceContractComplete contract) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateArticlePriceContract(contract);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Runs the usage search described by config and returns the server's SearchResult directly,
     * not inside an OptionalWrapper or ListWrapper.
     */
    @Override
    public SearchResult<BasicArticleUsageComplete> getArticleUsage(BasicArticleUsageSearchConfiguration config) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getArticleUsage(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates an order delivery window; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<OrderDeliveryWindowComplete> createDeliveryWindow(OrderDeliveryWindowComplete orderDeliveryWindowComplete) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createDeliveryWindow(orderDeliveryWindowComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Saves an order delivery window; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<OrderDeliveryWindowComplete> updateDeliveryWindow(OrderDeliveryWindowComplete value) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateDeliveryWindow(value);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Takes the same contract type as updateArticlePriceContract but calls the server's separate
     * updateArticlePrice, so the two calls are not interchangeable even though both share one
     * signature.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> updateArticlePrice(ArticlePriceContractComplete contract) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateArticlePrice(contract);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Saves a Sob currency; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<SobCurrencyComplete> updateSobCurrency(SobCurrencyComplete c) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateSobCurrency(c);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Creates a Sob currency; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<SobCurrencyComplete> createSobCurrency(SobCurrencyComplete c) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createSobCurrency(c);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }


    /**
     * Saves a product group; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> updateProductGroup(ProductGroupComplete dto) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateProductGroup(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Creates a product group; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> createProductGroup(ProductGroupComplete dto) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createProductGroup(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Loads a complete product group from its light form; from here on, load failures use
     * ClientSaveOnServerException tagged ClientExceptionType.LOAD.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> getProductGroup(ProductGroupLight light) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getProductGroup(light);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Reads one handling cost variant by reference, with LOAD-tagged failures, unlike the list
     * read above that throws ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<HandlingCostVariantComplete> getHandlingCostVariant(HandlingCostVariantReference r) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getHandlingCostVariant(r);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Creates an item substitution; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> createItemSubstitution(ItemSubstitutionComplete substitution) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createItemSubstitution(substitution);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Reads one item substitution by reference; failures are tagged LOAD.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> getItemSubstitution(ItemSubstitutionReference substitution) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getItemSubstitution(substitution);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Saves an item substitution; failures get the UPDATE tag.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> updateItemSubstitution(ItemSubstitutionComplete substitution) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateItemSubstitution(substitution);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * Returns the substitution entries for a list of flights in one call; the result holds entry
     * DTOs, not whole substitutions.
     */
    @Override
    public ListWrapper<ItemSubstitutionEntryComplete> getItemSubstitutions(ListWrapper<FlightReference> reference) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getItemSubstitutions(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Loads the item substitution of one flight; it is the only method here that reshapes an
     * argument before the call.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> getItemSubstitutionForFlight(FlightReference flight) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            // only the id of the flight is sent to the server
            FlightReference clean = new FlightReference(flight.getId());
            // The fresh reference is built inside the try, so a null flight raises a
            // NullPointerException at getId() that is reported and thrown as a LOAD-tagged
            // ClientSaveOnServerException, and the caller's object is never passed on.
            return service.getItemSubstitutionForFlight(clean);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Creates an account distribution; failures get the CREATE tag.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> createAccountDistribution(AccountDistributionComplete dto) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.createAccountDistribution(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     * Reads an account distribution by reference; failures are tagged LOAD.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> getAccountDistribution(AccountDistributionReference dto) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.getAccountDistribution(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Saves an account distribution and returns the server's result; failures get the UPDATE tag,
     * matching the other update methods that carry a type.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> updateAccountDistribution(AccountDistributionComplete dto) throws ClientServerCallException {
        try {
            SupplyService service = EjbContextFactory.getInstance().getService(SupplyService.class);
            return service.updateAccountDistribution(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }
}
