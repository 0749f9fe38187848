/*
 * Declares the client-side view of the supply service. Each method restates a SupplyService
 * operation with ClientServerCallException in its throws clause, so code typed against this
 * interface sees that exception on every call. The operations cover articles, article charges,
 * item substitutions, price calculations and contracts, products, catalogs, equipment templates,
 * suppliers, customers, sales persons, handling costs, currencies, product groups, store
 * conditions and account distributions. Single results come back in OptionalWrapper, collections
 * in ListWrapper or MapWrapper, and article usage in a SearchResult. Arguments are references,
 * light DTOs or complete DTOs depending on the operation.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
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
 * Extending both SupplyService and IServiceManager means any implementation must provide every
 * SupplyService operation plus whatever IServiceManager demands. Every method here is an abstract
 * redeclaration, so no behaviour lives in this type.
 */
public interface SupplyServiceManager extends SupplyService, IServiceManager {

    @Override
    public abstract void fixPurchase(final ArticleChargeReference articleChargeReference,
            final ListWrapper<ArticleChargeBatchComplete> batchComplete,
            final ListWrapper<StockTransactionComplete> stockRealizationTransactions) throws ClientServerCallException;

    /**
     * The fix flag is a boxed Boolean, so a caller may pass null. The primitive flags of
     * getArticles cannot be null. The answer is a list of strings rather than a DTO, and it comes
     * back alongside the source and target units given.
     */
    @Override
    public abstract ListWrapper<String> fixArticleUnit(final BasicArticleReference basicArticle, final UnitComplete from,
            final UnitComplete to, final Boolean fix) throws ClientServerCallException;

    /**
     * Shares its parameter and result types with getArticleCharge, so the compiler cannot tell a
     * call to one from the other by type; only the method name selects the server operation.
     */
    @Override
    public abstract OptionalWrapper<ArticleChargeComplete> getArticleChargeWithAllBatches(
            final ArticleChargeReference articleChargeReference) throws ClientServerCallException;

    /**
     * Takes the stock consumption together with a light store position and returns nothing, so
     * only the exception tells the caller that the restore did not go through.
     */
    @Override
    public abstract void restoreTransaction(final StockConsumptionComplete stockConsumption,
            final StorePositionLight position) throws ClientServerCallException;

    /**
     * Light counterpart of updateBasicArticle: it accepts and returns BasicArticleLight, so it can
     * be called where only the light DTO is at hand.
     */
    @Override
    public abstract OptionalWrapper<BasicArticleLight> updateBasicArticleLight(final BasicArticleLight basicArticle)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticleChargeComplete> getArticleCharge(
            ArticleChargeReference articleChargeReference) throws ClientServerCallException;

    /**
     * The updated charge is read from the returned OptionalWrapper, which is a separate object
     * from the argument passed in.
     */
    @Override
    public abstract OptionalWrapper<ArticleChargeComplete> updateArticleCharge(ArticleChargeComplete batchComplete)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> requestUpdateArticleCost(final BasicArticleComplete article)
            throws ClientServerCallException;

    /**
     * Unlike approveNutrition and approveAdditive, which take a reference, a Boolean decision and
     * a note, the allergen approval takes the whole BasicArticleComplete and no separate decision
     * or note.
     */
    @Override
    public abstract OptionalWrapper<BasicArticleComplete> approveAllergen(final BasicArticleComplete article)
            throws ClientServerCallException;

    /**
     * The approve flag is a boxed Boolean and may be null, and the note is a free String. Both
     * travel with a reference only, so the article itself is not sent.
     */
    @Override
    public abstract OptionalWrapper<BasicArticleComplete> approveNutrition(
            final BasicArticleReference basicArticleReference, final Boolean approve, final String note)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> approveAdditive(
            final BasicArticleReference basicArticleReference, final Boolean approve, final String note)
            throws ClientServerCallException;

    /**
     * The three request methods for allergen, nutrition and additive share one shape: a complete
     * article in and an OptionalWrapper of a complete article out.
     */
    @Override
    public abstract OptionalWrapper<BasicArticleComplete> requestUpdateAllergen(final BasicArticleComplete article)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> requestUpdateNutrition(final BasicArticleComplete article)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> requestUpdateAdditive(final BasicArticleComplete article)
            throws ClientServerCallException;

    /**
     * Each history getter takes only the article reference and returns a list of its own history
     * type. The allergen version is getAllergenHistory further down.
     */
    @Override
    public abstract ListWrapper<BasicArticleNutritionStateHistoryComplete> getNutritionHistory(
            final BasicArticleReference basicArticleReference) throws ClientServerCallException;

    @Override
    public abstract ListWrapper<BasicArticleAdditiveStateHistoryComplete> getAdditiveHistory(
            final BasicArticleReference basicArticleReference) throws ClientServerCallException;

    /**
     * Returns PriceComplete directly rather than an OptionalWrapper, so unlike most getters here
     * the caller receives no wrapper to test. The date is passed as a DateWrapper together with
     * the product variant reference.
     */
    @Override
    public abstract PriceComplete getMaterialCosts(final ProductVariantReference productReference,
            final DateWrapper date) throws ClientServerCallException;

    /**
     * Works over a list of article references for one date and tender type, plus a Boolean option
     * flag named addOnlyNewerPurchaseAndPriceNoInMatDisop. The result is wrapped as a
     * PegasusFileComplete, so the report reaches the caller as a file DTO.
     */
    @Override
    public abstract OptionalWrapper<PegasusFileComplete> createArticlePriceReport(
            final ListWrapper<BasicArticleReference> basicArticleReferences, final DateWrapper selectedDate,
            final TenderTypeE tenderType, final Boolean addOnlyNewerPurchaseAndPriceNoInMatDisop)
            throws ClientServerCallException;

    /**
     * Both flags are primitive boolean and can never be null. Leaving final off
     * getArticleCompletes has no effect, because final on an abstract method's parameters binds
     * neither callers nor implementations.
     */
    @Override
    public abstract ListWrapper<BasicArticleComplete> getArticles(final ProductCatalogReference productCatalogReference,
            final PeriodComplete period, final boolean hidePurchasedOrExpired, boolean getArticleCompletes)
            throws ClientServerCallException;

    /**
     * Create and update both take and return MatDispoDataExportComplete. Listing the exports is
     * keyed by a TimestampPeriodComplete instead of a reference.
     */
    @Override
    public abstract OptionalWrapper<MatDispoDataExportComplete> createMatDispoExport(
            final MatDispoDataExportComplete dto) throws ClientServerCallException;

    @Override
    public abstract ListWrapper<MatDispoDataExportComplete> getMatDispoExports(final TimestampPeriodComplete period)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<MatDispoDataExportComplete> updateMatDispoExport(
            final MatDispoDataExportComplete dto) throws ClientServerCallException;

    @Override
    public abstract ListWrapper<BasicArticleAllergenStateHistoryComplete> getAllergenHistory(
            final BasicArticleReference basicArticleReference) throws ClientServerCallException;

    /**
     * Needs only a reference, whereas createBasicArticle needs a full BasicArticleComplete. Either
     * way the new article comes back as a complete DTO inside an OptionalWrapper.
     */
    @Override
    public abstract OptionalWrapper<BasicArticleComplete> createBasicArticleFromTemplate(
            final BasicArticleReference basicArticle) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> createBasicArticle(final BasicArticleComplete basicArticle)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> updateBasicArticle(final BasicArticleComplete basicArticle)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<BasicArticleComplete> getBasicArticle(final BasicArticleReference basicArticle)
            throws ClientServerCallException;

    /**
     * Batch form of getBasicArticle: a list of references goes in and one list of complete
     * articles comes out, rather than one OptionalWrapper per reference.
     */
    @Override
    public abstract ListWrapper<BasicArticleComplete> getBasicArticles(
            final ListWrapper<BasicArticleReference> basicArticleReferences) throws ClientServerCallException;

    /**
     * Returns nothing, so a validation that does not pass can only reach the caller as the
     * exception.
     */
    @Override
    public abstract void validateBasicArticle(final BasicArticleReference basicArticle)
            throws ClientServerCallException;

    /**
     * Returns a primitive boolean, so a normal return always carries a definite answer. The unit
     * is checked against the article at the given timestamp.
     */
    @Override
    public abstract boolean isUnitValidForArticle(final BasicArticleReference basicArticle, final UnitComplete unit,
            final TimestampWrapper occuredAt) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ItemSubstitutionComplete> createItemSubstitution(
            final ItemSubstitutionComplete subst) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ItemSubstitutionComplete> getItemSubstitution(
            final ItemSubstitutionReference subst) throws ClientServerCallException;

    /**
     * Looks up a substitution by a FlightReference even though the parameter is named subst.
     */
    @Override
    public abstract OptionalWrapper<ItemSubstitutionComplete> getItemSubstitutionForFlight(
            final FlightReference subst) throws ClientServerCallException;

    /**
     * Takes a list of flights and returns ItemSubstitutionEntryComplete values rather than whole
     * ItemSubstitutionComplete objects.
     */
    @Override
    public abstract ListWrapper<ItemSubstitutionEntryComplete> getItemSubstitutions(
            final ListWrapper<FlightReference> flightReferences) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ItemSubstitutionComplete> updateItemSubstitution(
            final ItemSubstitutionComplete subst) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceCalculationComplete> createArticleCalculation(
            final ArticlePriceCalculationComplete calc) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceCalculationComplete> updateArticleCalculation(
            final ArticlePriceCalculationComplete calc) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceCalculationComplete> getArticleCalculation(
            final ArticlePriceCalculationReference reference) throws ClientServerCallException;

    /**
     * The write and calculate operations both take only a calculation reference and hand back the
     * complete calculation, so the caller does not send the calculation body.
     */
    @Override
    public abstract OptionalWrapper<ArticlePriceCalculationComplete> writeArticleCalculationToArticle(
            final ArticlePriceCalculationReference reference) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceCalculationComplete> calculateArticleCalculationToArticle(
            final ArticlePriceCalculationReference reference) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ServiceProductComplete> getServiceProduct(final ServiceProductReference reference)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ServiceProductComplete> createServiceProduct(final ServiceProductComplete create)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ServiceProductComplete> updateServiceProduct(final ServiceProductComplete update)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ServiceProductVariantComplete> getServiceProductVariant(
            final ServiceProductVariantReference reference) throws ClientServerCallException;

    /**
     * Batch lookup of service product variants: a list of references in, a list of complete
     * variants out.
     */
    @Override
    public abstract ListWrapper<ServiceProductVariantComplete> getServiceProductVariants(
            final ListWrapper<ServiceProductVariantReference> references) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductComplete> createProduct(final ProductComplete product)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductComplete> updateProduct(final ProductComplete product)
            throws ClientServerCallException;

    /**
     * Like updateProduct, but it also passes a ProductSearchConfiguration next to the product.
     */
    @Override
    public abstract OptionalWrapper<ProductComplete> updateProductWithConfig(final ProductComplete product,
            final ProductSearchConfiguration config) throws ClientServerCallException;

    /**
     * The ByReference getters take no configuration, while getProduct, getProductVariants and
     * getProductVariant take a ProductSearchConfiguration with the reference.
     */
    @Override
    public abstract OptionalWrapper<ProductComplete> getProductByReference(final ProductReference reference)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductComplete> getProduct(final ProductReference reference,
            final ProductSearchConfiguration config) throws ClientServerCallException;

    /**
     * Returns ProductVariantLight, not complete variants, for a list of references.
     */
    @Override
    public abstract ListWrapper<ProductVariantLight> getProductVariantsByReferences(
            final ListWrapper<ProductVariantReference> references) throws ClientServerCallException;

    @Override
    public abstract ListWrapper<ProductVariantLight> getProductVariants(
            final ListWrapper<ProductVariantReference> references, final ProductSearchConfiguration config)
                    throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductVariantComplete> getProductVariantByReference(
            final ProductVariantReference reference) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductVariantComplete> getProductVariant(
            final ProductVariantReference reference, final ProductSearchConfiguration config)
                    throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductCatalogComplete> createProductCatalog(final ProductCatalogComplete catalog)
            throws ClientServerCallException;

    /**
     * Generic in C, bounded by ProductCatalogLight, so the caller gets back an OptionalWrapper
     * typed as whatever subtype it passed in. createProductCatalog, by contrast, is fixed to
     * ProductCatalogComplete.
     */
    @Override
    public abstract <C extends ProductCatalogLight> OptionalWrapper<C> updateProductCatalog(final C catalog)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductCatalogComplete> getProductCatalog(final ProductCatalogReference reference)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<EquipmentTemplateComplete> createEquipmentTemplate(
            EquipmentTemplateComplete template) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<EquipmentTemplateComplete> updateEquipmentTemplate(
            EquipmentTemplateComplete template) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<EquipmentTemplateComplete> getEquipmentTemplate(
            EquipmentTemplateReference templateReference) throws ClientServerCallException;

    /**
     * The list lookup returns EquipmentTemplateVariantLight, while the single
     * getEquipmentTemplateVariant returns the complete variant.
     */
    @Override
    public abstract ListWrapper<EquipmentTemplateVariantLight> getEquipmentTemplateVariants(
            ListWrapper<EquipmentTemplateVariantReference> templateVariants) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<EquipmentTemplateVariantComplete> getEquipmentTemplateVariant(
            EquipmentTemplateVariantReference templateVariant) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SupplierComplete> createSupplier(final SupplierComplete supplier)
            throws ClientServerCallException;

    /**
     * Same generic pattern as updateProductCatalog, bounded by SupplierLight, so the returned
     * wrapper keeps the argument's static type.
     */
    @Override
    public abstract <S extends SupplierLight> OptionalWrapper<S> updateSupplier(final S supplier)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SupplierComplete> getSupplier(final SupplierReference supplierReference)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<CustomerComplete> createCustomer(final CustomerComplete customer)
            throws ClientServerCallException;

    /**
     * The bound here is CustomerReference, so even a bare reference type can be passed, and the
     * wrapper comes back typed as that same type.
     */
    @Override
    public abstract <C extends CustomerReference> OptionalWrapper<C> updateCustomer(final C customer)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<CustomerComplete> getCustomer(final CustomerReference customerReference)
            throws ClientServerCallException;

    /**
     * Takes no argument and returns the customers as light DTOs in one list.
     */
    @Override
    public abstract ListWrapper<CustomerLight> getAllCustomersLight() throws ClientServerCallException;

    /**
     * Takes a SalesPersonReference, whatever the parameter name suggests, and returns the complete
     * sales person.
     */
    @Override
    public abstract OptionalWrapper<SalesPersonComplete> getSalesPerson(final SalesPersonReference customerReference)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SalesPersonComplete> updateSalesPerson(final SalesPersonComplete sales)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SalesPersonComplete> createSalesPerson(final SalesPersonComplete sales)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<HandlingCostComplete> createHandlingCost(final HandlingCostComplete handling)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<HandlingCostComplete> updateHandlingCost(final HandlingCostComplete handling)
            throws ClientServerCallException;

    /**
     * Returns purchase order positions for one article reference as a list of complete positions.
     */
    @Override
    public abstract ListWrapper<PurchaseOrderPositionComplete> getIncomingPurchaseOrders(BasicArticleReference arg)
            throws ClientServerCallException;

    /**
     * Looks up a handling cost by passing a HandlingCostComplete instead of a reference.
     */
    @Override
    public abstract OptionalWrapper<HandlingCostComplete> getHandlingCost(final HandlingCostComplete handling)
            throws ClientServerCallException;

    @Override
    public abstract ListWrapper<HandlingCostVariantComplete> getHandlingCostVariants(
            final ListWrapper<HandlingCostVariantReference> references) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceContractComplete> createArticlePriceContract(
            final ArticlePriceContractComplete price) throws ClientServerCallException;

    /**
     * Turns a light price contract into its complete form, returned inside an OptionalWrapper.
     */
    @Override
    public abstract OptionalWrapper<ArticlePriceContractComplete> getComplete(
            final ArticlePriceContractLight priceContract) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ArticlePriceContractComplete> updateArticlePriceContract(
            final ArticlePriceContractComplete price) throws ClientServerCallException;

    /**
     * Returns a SearchResult rather than a ListWrapper; the search is driven entirely by the
     * BasicArticleUsageSearchConfiguration.
     */
    @Override
    public abstract SearchResult<BasicArticleUsageComplete> getArticleUsage(
            final BasicArticleUsageSearchConfiguration config) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<OrderDeliveryWindowComplete> createDeliveryWindow(
            final OrderDeliveryWindowComplete deliveryWindow) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<OrderDeliveryWindowComplete> updateDeliveryWindow(
            final OrderDeliveryWindowComplete deliveryWindow) throws ClientServerCallException;

    /**
     * Has the same parameter and result types as updateArticlePriceContract, so only the method
     * name selects which operation runs.
     */
    @Override
    public abstract OptionalWrapper<ArticlePriceContractComplete> updateArticlePrice(
            final ArticlePriceContractComplete priceContract) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SobCurrencyComplete> updateSobCurrency(final SobCurrencyComplete ducrrency)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<SobCurrencyComplete> createSobCurrency(final SobCurrencyComplete currency)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductGroupComplete> createProductGroup(final ProductGroupComplete group)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<HandlingCostVariantComplete> getHandlingCostVariant(
            final HandlingCostVariantReference handlingCostVariantRef) throws ClientServerCallException;

    /**
     * Fetches a complete product group from a ProductGroupLight argument rather than a reference.
     */
    @Override
    public abstract OptionalWrapper<ProductGroupComplete> getProductGroup(final ProductGroupLight group)
            throws ClientServerCallException;

    /**
     * Groups the store conditions of one article by StoreConditionTypeE, one list per key.
     * getStoreConditions below returns a single list for a type that the caller names.
     */
    @Override
    public abstract MapWrapper<StoreConditionTypeE,
            List<StoreConditionComplete>> getStoreConditionsByArticleReference(final BasicArticleReference ref)
                    throws ClientServerCallException;

    @Override
    public abstract ListWrapper<StoreConditionComplete> getStoreConditions(final BasicArticleReference ref,
            StoreConditionTypeE type) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<ProductGroupComplete> updateProductGroup(final ProductGroupComplete group)
            throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<AccountDistributionComplete> createAccountDistribution(
            final AccountDistributionComplete create) throws ClientServerCallException;

    /**
     * Takes an AccountDistributionReference, although the parameter is named create.
     */
    @Override
    public abstract OptionalWrapper<AccountDistributionComplete> getAccountDistribution(
            final AccountDistributionReference create) throws ClientServerCallException;

    @Override
    public abstract OptionalWrapper<AccountDistributionComplete> updateAccountDistribution(
            final AccountDistributionComplete create) throws ClientServerCallException;

    /**
     * Takes two ProductVariantLight arguments and returns nothing.
     */
    @Override
    public abstract void updateProductTender(ProductVariantLight variant, ProductVariantLight light)
            throws ClientServerCallException;

    /**
     * Works over a list of product references for one date. clearError is a primitive boolean and
     * so is always given.
     */
    @Override
    public abstract void updateProductTenders(ListWrapper<ProductReference> productRefs, DateWrapper date,
            boolean clearError) throws ClientServerCallException;

}
