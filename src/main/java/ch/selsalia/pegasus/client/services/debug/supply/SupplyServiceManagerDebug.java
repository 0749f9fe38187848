/*
 * Implements SupplyServiceManager on top of AServiceManagerDebug, and every method answers the
 * same way: it throws a ClientGetFromServerException built from e. Most methods tag the exception
 * with a ClientExceptionType of LOAD, CREATE or UPDATE; the rest use the constructor without a
 * tag. No method reads its arguments, returns a value or changes any state, so the exception path
 * is the only behaviour a caller can rely on. Calls do not depend on each other or on their order,
 * because each one fails on its own.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

import java.util.List;

/**
 * Each override throws before touching its parameters, so a subclass that overrides one method
 * changes the behaviour of that call only.
 */
public class SupplyServiceManagerDebug extends AServiceManagerDebug implements SupplyServiceManager {

    /**
     * Fails with LOAD for a purchase fix; none of the charge, batch or transaction arguments is
     * read, so null or empty lists give the same exception as real ones.
     */
    @Override
    public void fixPurchase(ArticleChargeReference chargeToFix, ListWrapper<ArticleChargeBatchComplete> batches, ListWrapper<StockTransactionComplete> transactions) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Tagged UPDATE; dryRun is never consulted, so a dry run throws too and no list of messages
     * comes back.
     */
    @Override
    public ListWrapper<String> fixArticleUnit(BasicArticleReference article, UnitComplete sourceUnit, UnitComplete targetUnit, Boolean dryRun) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    };

    /**
     * Throws a LOAD failure before the reference is looked at, so no wrapper, empty or filled,
     * ever reaches the caller.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getArticleChargeWithAllBatches(ArticleChargeReference reference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Although it returns nothing, this call still throws with LOAD, and the consumption and store
     * position passed in are left untouched.
     */
    @Override
    public void restoreTransaction(StockConsumptionComplete transaction, StorePositionLight position) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Carries the LOAD tag, so callers that branch on ClientExceptionType handle this update of a
     * light article as a load failure.
     */
    @Override
    public OptionalWrapper<BasicArticleLight> updateBasicArticleLight(BasicArticleLight article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Throws the same LOAD failure as getArticleChargeWithAllBatches, so neither the plain charge
     * lookup nor the lookup with all batches yields data.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference reference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Throws with UPDATE; the charge argument is neither read nor modified.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> updateArticleCharge(ArticleChargeComplete charge) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Fails with LOAD for any customer reference, including null, because the reference is never
     * inspected.
     */
    @Override
    public OptionalWrapper<EdelweissReportConfigurationComplete> getEdelweissReportConfiguration(CustomerReference customer) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Uses the UPDATE tag; neither the customer nor the new configuration is stored anywhere.
     */
    @Override
    public OptionalWrapper<EdelweissReportConfigurationComplete> updateEdelweissReportConfiguration(CustomerReference customer, EdelweissReportConfigurationComplete config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    };

    /**
     * Throws LOAD, so the caller never receives a list of temperature log entries, not even an
     * empty one.
     */
    @Override
    public ListWrapper<DeliverySlipTemperatureLogEntryComplete> getDeliverySlipTemperatureLogEntries(CustomerReference customer) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Throws UPDATE without reading the entries list, so the caller never gets back an updated
     * list.
     */
    @Override
    public ListWrapper<DeliverySlipTemperatureLogEntryComplete> updateDeliverySlipTemperatureLogEntries(CustomerReference customer, ListWrapper<DeliverySlipTemperatureLogEntryComplete> entries) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged CREATE; the sales person s is not persisted.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> createSalesPerson(SalesPersonComplete s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Uses the LOAD tag for the reference lookup, and s is not read.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> getSalesPerson(SalesPersonReference s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Tagged UPDATE; s is neither read nor returned.
     */
    @Override
    public OptionalWrapper<SalesPersonComplete> updateSalesPerson(SalesPersonComplete s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * This method and the approve and request-update methods after it all pass CREATE, so the
     * client reports them as create failures.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateArticleCost(BasicArticleComplete artC) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Throws with CREATE; the article is ignored, so no approval state changes.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveAllergen(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Neither approve nor comment is read, so an approval and a rejection both fail the same way,
     * with CREATE.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveNutrition(BasicArticleReference article, Boolean approve, String comment) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * As with approveNutrition, the approve flag and the comment have no effect, and CREATE is
     * thrown.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> approveAdditive(BasicArticleReference article, Boolean approve, String comment) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged CREATE; no allergen update request is recorded for the article.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateAllergen(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged CREATE; no nutrition update request is recorded.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateNutrition(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged CREATE; no additive update request is recorded.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> requestUpdateAdditive(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * This history read passes CREATE, so code that picks messages or retries by
     * ClientExceptionType sees a create failure.
     */
    @Override
    public ListWrapper<BasicArticleNutritionStateHistoryComplete> getNutritionHistory(BasicArticleReference basicArticleReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Passes CREATE like getNutritionHistory, and no history list is produced.
     */
    @Override
    public ListWrapper<BasicArticleAdditiveStateHistoryComplete> getAdditiveHistory(BasicArticleReference basicArticleReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Returns a bare PriceComplete instead of a wrapper, but the exception is thrown first, so
     * neither the variant nor the due date is evaluated.
     */
    @Override
    public PriceComplete getMaterialCosts(ProductVariantReference variant, DateWrapper dueDate) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Passes CREATE; no allergen history entries are returned for the article.
     */
    @Override
    public ListWrapper<BasicArticleAllergenStateHistoryComplete> getAllergenHistory(BasicArticleReference article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Neither fromProductivToTender nor the validity date changes the outcome: every call throws
     * with CREATE, whatever the reference list holds.
     */
    @Override
    public void updateProductTenders(ListWrapper<ProductReference> references, DateWrapper validityDate, boolean fromProductivToTender) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * The source and target variants are not compared or copied; the call throws with CREATE.
     */
    @Override
    public void updateProductTender(ProductVariantLight source, ProductVariantLight target) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * No file is produced for any combination of articles, validity, tender type or allVariants;
     * the call throws with CREATE.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticlePriceReport(ListWrapper<BasicArticleReference> articles, DateWrapper validity, TenderTypeE tender, Boolean allVariants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * checkEveryDay and tender are ignored, and the call throws CREATE for every catalog and
     * period.
     */
    @Override
    public ListWrapper<BasicArticleComplete> getArticles(ProductCatalogReference catalog, PeriodComplete period, boolean checkEveryDay, boolean tender) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged CREATE; the export is not stored or echoed back.
     */
    @Override
    public OptionalWrapper<MatDispoDataExportComplete> createMatDispoExport(MatDispoDataExportComplete export) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged LOAD; the period is not read, so an open, empty or null period fails the same way.
     */
    @Override
    public ListWrapper<MatDispoDataExportComplete> getMatDispoExports(TimestampPeriodComplete period) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Tagged UPDATE; the export argument is left unchanged.
     */
    @Override
    public OptionalWrapper<MatDispoDataExportComplete> updateMatDispoExport(MatDispoDataExportComplete export) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * The template reference is not resolved, so no article is derived from it; the call throws
     * with CREATE.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> createBasicArticleFromTemplate(BasicArticleReference template) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    };

    /**
     * Tagged CREATE; the article is not assigned an identity or saved.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> createBasicArticle(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    };

    /**
     * Tagged UPDATE; the article is neither read nor returned.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> updateBasicArticle(BasicArticleComplete article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    };

    /**
     * From here on several lookups use the constructor without a ClientExceptionType, so whatever
     * type that constructor assigns applies to them.
     */
    @Override
    public OptionalWrapper<BasicArticleComplete> getBasicArticle(BasicArticleReference article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    };

    /**
     * The reference list is never iterated, so its size and contents, duplicates included, do not
     * affect the untagged exception.
     */
    @Override
    public ListWrapper<BasicArticleComplete> getBasicArticles(ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * This validation returns nothing and always throws, so a caller that treats the absence of an
     * exception as a valid article never gets that outcome.
     */
    @Override
    public void validateBasicArticle(BasicArticleReference article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    };

    /**
     * The boolean result is never produced, so neither true nor false reaches the caller; the unit
     * and validity timestamp are ignored.
     */
    @Override
    public boolean isUnitValidForArticle(BasicArticleReference article, UnitComplete unit, TimestampWrapper validity) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    };

    /**
     * No map keyed by StoreConditionTypeE is built; the untagged exception is thrown first.
     */
    @Override
    public MapWrapper<StoreConditionTypeE, List<StoreConditionComplete>> getStoreConditionsByArticleReference(BasicArticleReference article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The type filter is never applied, because neither the article nor the type is read.
     */
    @Override
    public ListWrapper<StoreConditionComplete> getStoreConditions(BasicArticleReference article, StoreConditionTypeE type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the calculation is not saved.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> createArticleCalculation(ArticlePriceCalculationComplete calculation) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; the calculation passes through unread.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> updateArticleCalculation(ArticlePriceCalculationComplete calculation) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged lookup failure; the calculation reference is ignored.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> getArticleCalculation(ArticlePriceCalculationReference calculation) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is written to the article; the untagged exception is thrown instead.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> writeArticleCalculationToArticle(ArticlePriceCalculationReference calculation) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No calculation runs for r; the call throws the untagged exception.
     */
    @Override
    public OptionalWrapper<ArticlePriceCalculationComplete> calculateArticleCalculationToArticle(ArticlePriceCalculationReference r) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged failure for any service product reference s.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> getServiceProduct(ServiceProductReference s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; s is not persisted.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> createServiceProduct(ServiceProductComplete s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; s is not read.
     */
    @Override
    public OptionalWrapper<ServiceProductComplete> updateServiceProduct(ServiceProductComplete s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged failure for a single variant lookup.
     */
    @Override
    public OptionalWrapper<ServiceProductVariantComplete> getServiceProductVariant(ServiceProductVariantReference variant) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The variant list is not iterated; the batch lookup throws the untagged exception.
     */
    @Override
    public ListWrapper<ServiceProductVariantComplete> getServiceProductVariants(ListWrapper<ServiceProductVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the product p is not saved.
     */
    @Override
    public OptionalWrapper<ProductComplete> createProduct(ProductComplete p) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; p is neither read nor returned.
     */
    @Override
    public OptionalWrapper<ProductComplete> updateProduct(ProductComplete p) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * The search configuration does not change the result: UPDATE is thrown exactly as in
     * updateProduct.
     */
    @Override
    public OptionalWrapper<ProductComplete> updateProductWithConfig(ProductComplete p, ProductSearchConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    };

    /**
     * Untagged failure for the lookup by plain reference.
     */
    @Override
    public OptionalWrapper<ProductComplete> getProductByReference(ProductReference product) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails the same way as getProductByReference; the configuration has no effect.
     */
    @Override
    public OptionalWrapper<ProductComplete> getProduct(ProductReference product, ProductSearchConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged; the variant reference list is not read.
     */
    @Override
    public ListWrapper<ProductVariantLight> getProductVariantsByReferences(ListWrapper<ProductVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Matches getProductVariantsByReferences, and the configuration is ignored.
     */
    @Override
    public ListWrapper<ProductVariantLight> getProductVariants(ListWrapper<ProductVariantReference> variants, ProductSearchConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged failure for a single complete variant lookup.
     */
    @Override
    public OptionalWrapper<ProductVariantComplete> getProductVariantByReference(ProductVariantReference variant) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same as getProductVariantByReference; the configuration is not consulted.
     */
    @Override
    public OptionalWrapper<ProductVariantComplete> getProductVariant(ProductVariantReference variant, ProductSearchConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the equipment template p is not stored.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> createEquipmentTemplate(EquipmentTemplateComplete p) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; p is left untouched.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> updateEquipmentTemplate(EquipmentTemplateComplete p) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged failure; the reference parameter named product is ignored.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateComplete> getEquipmentTemplate(EquipmentTemplateReference product) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged; the equipment template variant list is not iterated.
     */
    @Override
    public ListWrapper<EquipmentTemplateVariantLight> getEquipmentTemplateVariants(ListWrapper<EquipmentTemplateVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged failure for a single equipment template variant.
     */
    @Override
    public OptionalWrapper<EquipmentTemplateVariantComplete> getEquipmentTemplateVariant(EquipmentTemplateVariantReference variant) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the catalog is not persisted.
     */
    @Override
    public OptionalWrapper<ProductCatalogComplete> createProductCatalog(ProductCatalogComplete catalog) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * C is inferred from the argument's type, but because the method throws, no OptionalWrapper of
     * C is ever built; tagged UPDATE.
     */
    @Override
    public <C extends ProductCatalogLight> OptionalWrapper<C> updateProductCatalog(C catalog) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged failure for any catalog reference.
     */
    @Override
    public OptionalWrapper<ProductCatalogComplete> getProductCatalog(ProductCatalogReference catalog) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the supplier s is not saved.
     */
    @Override
    public OptionalWrapper<SupplierComplete> createSupplier(SupplierComplete s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * As with updateProductCatalog, S is bound by the argument, but no typed result exists because
     * UPDATE is thrown first.
     */
    @Override
    public <S extends SupplierLight> OptionalWrapper<S> updateSupplier(S s) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged failure for the supplier lookup.
     */
    @Override
    public OptionalWrapper<SupplierComplete> getSupplier(SupplierReference supplier) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the customer c is not saved.
     */
    @Override
    public OptionalWrapper<CustomerComplete> createCustomer(CustomerComplete c) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Accepts any CustomerReference subtype as C, and still throws UPDATE before c is used.
     */
    @Override
    public <C extends CustomerReference> OptionalWrapper<C> updateCustomer(C c) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged failure; c is not read.
     */
    @Override
    public OptionalWrapper<CustomerComplete> getCustomer(CustomerReference c) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes no arguments and still throws, so no light customer list is ever returned.
     */
    @Override
    public ListWrapper<CustomerLight> getAllCustomersLight() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the handling cost hc is not stored.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> createHandlingCost(HandlingCostComplete hc) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; hc is neither read nor returned.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> updateHandlingCost(HandlingCostComplete hc) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Untagged; no incoming purchase order positions are returned for the article.
     */
    @Override
    public ListWrapper<PurchaseOrderPositionComplete> getIncomingPurchaseOrders(BasicArticleReference article) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes a complete handling cost as the lookup key, but the key is never read and the untagged
     * exception is thrown.
     */
    @Override
    public OptionalWrapper<HandlingCostComplete> getHandlingCost(HandlingCostComplete handling) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Untagged; the handling cost variant list is not iterated.
     */
    @Override
    public ListWrapper<HandlingCostVariantComplete> getHandlingCostVariants(ListWrapper<HandlingCostVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the contract is not persisted.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> createArticlePriceContract(ArticlePriceContractComplete contract) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * The light contract is not expanded into a complete one; the call throws the untagged
     * exception.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> getComplete(ArticlePriceContractLight contract) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged UPDATE; the contract is left as passed.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> updateArticlePriceContract(ArticlePriceContractComplete contract) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * No SearchResult, paged or empty, is returned for any search configuration; the call throws
     * the untagged exception.
     */
    @Override
    public SearchResult<BasicArticleUsageComplete> getArticleUsage(BasicArticleUsageSearchConfiguration config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Tagged CREATE; the delivery window is not stored.
     */
    @Override
    public OptionalWrapper<OrderDeliveryWindowComplete> createDeliveryWindow(OrderDeliveryWindowComplete orderDeliveryWindowComplete) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; value is not read.
     */
    @Override
    public OptionalWrapper<OrderDeliveryWindowComplete> updateDeliveryWindow(OrderDeliveryWindowComplete value) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged UPDATE like updateArticlePriceContract, and the contract passes through unread.
     */
    @Override
    public OptionalWrapper<ArticlePriceContractComplete> updateArticlePrice(ArticlePriceContractComplete contract) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged UPDATE; the currency c is not changed.
     */
    @Override
    public OptionalWrapper<SobCurrencyComplete> updateSobCurrency(SobCurrencyComplete c) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged CREATE; the currency c is not stored.
     */
    @Override
    public OptionalWrapper<SobCurrencyComplete> createSobCurrency(SobCurrencyComplete c) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged UPDATE; the group dto is not read.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> updateProductGroup(ProductGroupComplete dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged CREATE; the group dto is not persisted.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> createProductGroup(ProductGroupComplete dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Untagged failure; the light group is not resolved into a complete one.
     */
    @Override
    public OptionalWrapper<ProductGroupComplete> getProductGroup(ProductGroupLight light) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Unlike getHandlingCostVariants, this call passes LOAD explicitly, so the two variant lookups
     * report different exception types.
     */
    @Override
    public OptionalWrapper<HandlingCostVariantComplete> getHandlingCostVariant(HandlingCostVariantReference r) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Tagged CREATE; the substitution is not stored.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> createItemSubstitution(ItemSubstitutionComplete substitution) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * Tagged LOAD; the substitution reference is ignored.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> getItemSubstitution(ItemSubstitutionReference substitution) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Tagged UPDATE; the substitution is neither read nor returned.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> updateItemSubstitution(ItemSubstitutionComplete substitution) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    }

    /**
     * Tagged LOAD; the flight reference list is not iterated, so no entries come back for any
     * flight.
     */
    @Override
    public ListWrapper<ItemSubstitutionEntryComplete> getItemSubstitutions(ListWrapper<FlightReference> reference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Tagged LOAD; no substitution is looked up for the flight.
     */
    @Override
    public OptionalWrapper<ItemSubstitutionComplete> getItemSubstitutionForFlight(FlightReference flight) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Tagged CREATE; the distribution dto is not persisted.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> createAccountDistribution(AccountDistributionComplete dto)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.CREATE);
    };

    /**
     * Tagged LOAD; the reference dto is ignored.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> getAccountDistribution(AccountDistributionReference dto)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    };

    /**
     * Tagged UPDATE; the distribution dto is left unchanged.
     */
    @Override
    public OptionalWrapper<AccountDistributionComplete> updateAccountDistribution(AccountDistributionComplete dto)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.UPDATE);
    };

}
