/*
 * Declares the remote SOAP contract (RPC binding, EJB @Remote) through which clients create, read
 * and update supply data: basic articles and their charges, store conditions, nutrition, additive
 * and allergen approvals and histories, price calculations and contracts, products, variants,
 * catalogs, suppliers, customers, sales persons, handling costs, substitutions and account
 * distributions. Every operation declares the checked ServiceException, so each remote call must
 * handle it. Single results come back inside an OptionalWrapper, collections inside a ListWrapper
 * or MapWrapper, and dates travel as DateWrapper or TimestampWrapper. Most entities follow one
 * pattern: a get turns a Reference into a Complete object, and create or update takes a Complete
 * object and returns it. @ServiceImplementation names SupplyServiceImpl as the implementing class.
 */
package ch.selsalia.pegasus.server.core.services.supply;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.util.List;

/**
 * The SupplyService covers all methods for the supply database.
 * Hence it provides means to manipulate products, basic articles,
 * suppliers and customer.
 */
@ServiceImplementation(implementation = "SupplyServiceImpl")
@WebService(
        targetNamespace = "https://vendor.example/pegasus/supplyservice")
@SOAPBinding(
        style = SOAPBinding.Style.RPC)
@Remote
public interface SupplyService {

    /**
     * The caller sends the whole SobCurrencyComplete rather than a reference, and gets the
     * currency back inside an OptionalWrapper.
     */
    @WebMethod
    OptionalWrapper<SobCurrencyComplete> updateSobCurrency(SobCurrencyComplete currencyComplete) throws ServiceException;

    /**
     * Has the same parameter and result types as updateSobCurrency, so only the method chosen
     * separates creating a currency from updating one.
     */
    @WebMethod
    OptionalWrapper<SobCurrencyComplete> createSobCurrency(SobCurrencyComplete currencyComplete) throws ServiceException;

    /**
     * Produces a PegasusFileComplete for the listed article references at the given date and
     * tender type. The flag is a boxed Boolean, so a client may send null for it.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticlePriceReport(ListWrapper<BasicArticleReference> articles,
            DateWrapper date, TenderTypeE tenderType, Boolean flag) throws ServiceException;

    /**
     * Creates a new basic article from the given template article.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> createBasicArticleFromTemplate(BasicArticleReference reference) throws ServiceException;

    /**
     * Creates a new BasicArticle at the Database
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> createBasicArticle(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * Update basicArticle at database
     *
     * @return BasicArticle if succesfull
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> updateBasicArticle(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * Update basicArticle at database
     *
     * @return BasicArticleLight if succesfull
     */
    @WebMethod
    OptionalWrapper<BasicArticleLight> updateBasicArticleLight(BasicArticleLight basicArticle) throws ServiceException;

    /**
     * Get a ArticleCharge including all its batches
     */
    @WebMethod
    OptionalWrapper<ArticleChargeComplete> getArticleChargeWithAllBatches(ArticleChargeReference reference)
            throws ServiceException;

    /**
     * Update the given ArticleCharge
     */
    @WebMethod
    OptionalWrapper<ArticleChargeComplete> updateArticleCharge(ArticleChargeComplete articleCharge)
            throws ServiceException;

    /**
     * Get a ArticleCharge
     */
    @WebMethod
    OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference reference) throws ServiceException;

    /**
     * Single-article read: a reference goes in and the full Complete form comes back.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> getBasicArticle(BasicArticleReference reference) throws ServiceException;

    /**
     * Batch form of getBasicArticle. A list of references yields a list of Complete articles in
     * one remote round trip instead of one call per article.
     */
    @WebMethod
    ListWrapper<BasicArticleComplete> getBasicArticles(ListWrapper<BasicArticleReference> reference)
            throws ServiceException;

    /**
     * Returns nothing, so a failed validation can reach the caller only as the declared
     * ServiceException.
     */
    @WebMethod
    void validateBasicArticle(BasicArticleReference basicArticleReference) throws ServiceException;

    /**
     * Checks whether the given unit is permitted for this article (Unit-Validation)
     */
    @WebMethod
    boolean isUnitValidForArticle(BasicArticleReference articleReference, UnitComplete unitComplete, TimestampWrapper now) throws ServiceException;

    /**
     * Searches all the storeConditions which are connected to a specific article.
     *
     * @param articleReference the article which is checked for storeConditions.
     * @return a map containing all the storeConditions connected to the article, with the storeConditionTypeE as key.
     */
    @WebMethod
    MapWrapper<StoreConditionTypeE, List<StoreConditionComplete>> getStoreConditionsByArticleReference(BasicArticleReference articleReference)
            throws ServiceException;

    /**
     * Narrower than getStoreConditionsByArticleReference: it returns only the conditions of the
     * one given type, as a flat list rather than a map keyed by type.
     */
    @WebMethod
    ListWrapper<StoreConditionComplete> getStoreConditions(BasicArticleReference basicArticleReference, StoreConditionTypeE type) throws ServiceException;

    /**
     * Takes a reference plus a boxed Boolean approval flag, which may be null on the wire, and a
     * product name. It returns the article in its Complete form.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> approveNutrition(BasicArticleReference publicReference, Boolean approved, String productName)
            throws ServiceException;

    /**
     * Same parameter shape as approveNutrition, applied to the article's additives.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> approveAdditive(BasicArticleReference publicReference, Boolean approved, String productName)
            throws ServiceException;

    /**
     * Unlike the approve calls, which take only a reference, the request calls take the full
     * Complete article, so the caller submits the article data with the request.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> requestUpdateNutrition(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * Additive counterpart of requestUpdateNutrition, with the same full-article parameter.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> requestUpdateAdditive(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * Unlike approveNutrition and approveAdditive, allergen approval takes the whole Complete
     * article and has no approval flag or product name parameter.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> approveAllergen(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * Allergen counterpart of requestUpdateNutrition. It pairs with approveAllergen, which also
     * takes the full article.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> requestUpdateAllergen(BasicArticleComplete basicArticle) throws ServiceException;

    /**
     * The filter is a TimestampPeriodComplete, so the range is bounded by timestamps rather than
     * by the date-based PeriodComplete used elsewhere in this interface.
     */
    @WebMethod
    ListWrapper<MatDispoDataExportComplete> getMatDispoExports(TimestampPeriodComplete period) throws ServiceException;

    /**
     * Create and update both take and return MatDispoDataExportComplete. The caller always sends
     * the full export object.
     */
    @WebMethod
    OptionalWrapper<MatDispoDataExportComplete> createMatDispoExport(MatDispoDataExportComplete matDispoDataExport)
            throws ServiceException;

    /**
     * Same signature as createMatDispoExport, so only the chosen method separates a new export
     * from a change to an existing one.
     */
    @WebMethod
    OptionalWrapper<MatDispoDataExportComplete> updateMatDispoExport(MatDispoDataExportComplete matDispoDataExport)
            throws ServiceException;

    /**
     * Calculations follow the create, update and get pattern: create and update send the full
     * object, and get needs only a reference.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceCalculationComplete> createArticleCalculation(
            ArticlePriceCalculationComplete articlePriceCalculationComplete) throws ServiceException;

    /**
     * Takes the same full calculation object as createArticleCalculation and returns it inside an
     * OptionalWrapper.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceCalculationComplete> updateArticleCalculation(
            ArticlePriceCalculationComplete articlePriceCalculationComplete) throws ServiceException;

    /**
     * Reads one calculation by its reference.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceCalculationComplete> getArticleCalculation(ArticlePriceCalculationReference article)
            throws ServiceException;

    /**
     * Takes only a reference and no calculation data, so unsaved client-side edits to the
     * calculation are not sent with this call. It returns the calculation in its Complete form.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceCalculationComplete> writeArticleCalculationToArticle(
            ArticlePriceCalculationReference article) throws ServiceException;

    /**
     * Same signature as writeArticleCalculationToArticle: a reference in, the Complete calculation
     * out.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceCalculationComplete> calculateArticleCalculationToArticle(
            ArticlePriceCalculationReference article) throws ServiceException;

    /**
     * Reads one service product by reference.
     */
    @WebMethod
    OptionalWrapper<ServiceProductComplete> getServiceProduct(ServiceProductReference reference)
            throws ServiceException;

    /**
     * Create and update both take and return the full ServiceProductComplete.
     */
    @WebMethod
    OptionalWrapper<ServiceProductComplete> createServiceProduct(ServiceProductComplete serviceProduct)
            throws ServiceException;

    /**
     * Same signature as createServiceProduct, applied to an existing service product.
     */
    @WebMethod
    OptionalWrapper<ServiceProductComplete> updateServiceProduct(ServiceProductComplete serviceProduct)
            throws ServiceException;

    /**
     * Single-variant read. Its batch form, getServiceProductVariants, returns Complete variants as
     * well.
     */
    @WebMethod
    OptionalWrapper<ServiceProductVariantComplete> getServiceProductVariant(ServiceProductVariantReference reference)
            throws ServiceException;

    /**
     * A list of variant references yields a list of Complete variants in one call.
     */
    @WebMethod
    ListWrapper<ServiceProductVariantComplete> getServiceProductVariants(
            ListWrapper<ServiceProductVariantReference> references) throws ServiceException;


    /**
     * Although the parameter is named reference, its type is ProductComplete, so the full product
     * object is sent.
     */
    @WebMethod
    OptionalWrapper<ProductComplete> createProduct(ProductComplete reference) throws ServiceException;

    /**
     * Takes the full ProductComplete and returns it inside an OptionalWrapper.
     */
    @WebMethod
    OptionalWrapper<ProductComplete> updateProduct(ProductComplete reference) throws ServiceException;

    /**
     * Same as updateProduct plus a ProductSearchConfiguration, which updateProduct does not
     * accept.
     */
    @WebMethod
    OptionalWrapper<ProductComplete> updateProductWithConfig(ProductComplete reference,
            ProductSearchConfiguration config) throws ServiceException;

    /**
     * Reads a product from a reference alone. getProduct is the variant that also takes a
     * ProductSearchConfiguration.
     */
    @WebMethod
    OptionalWrapper<ProductComplete> getProductByReference(ProductReference reference) throws ServiceException;

    /**
     * Same result type as getProductByReference, with an extra ProductSearchConfiguration
     * argument.
     */
    @WebMethod
    OptionalWrapper<ProductComplete> getProduct(ProductReference reference, ProductSearchConfiguration config)
            throws ServiceException;

    /**
     * Returns variants in Light form, not Complete as getProductVariant does.
     */
    @WebMethod
    ListWrapper<ProductVariantLight> getProductVariantsByReferences(ListWrapper<ProductVariantReference> reference)
            throws ServiceException;

    /**
     * Same as getProductVariantsByReferences plus a ProductSearchConfiguration.
     */
    @WebMethod
    ListWrapper<ProductVariantLight> getProductVariants(ListWrapper<ProductVariantReference> reference,
            ProductSearchConfiguration config) throws ServiceException;

    /**
     * Returns a PriceComplete directly, not inside an OptionalWrapper like most results here. It
     * takes one variant and the date the costs are evaluated at.
     */
    @WebMethod
    PriceComplete getMaterialCosts(ProductVariantReference reference, DateWrapper date) throws ServiceException;

    /**
     * Single-variant read in Complete form, without a search configuration.
     */
    @WebMethod
    OptionalWrapper<ProductVariantComplete> getProductVariantByReference(ProductVariantReference reference)
            throws ServiceException;

    /**
     * Same as getProductVariantByReference plus a ProductSearchConfiguration.
     */
    @WebMethod
    OptionalWrapper<ProductVariantComplete> getProductVariant(ProductVariantReference reference,
            ProductSearchConfiguration config) throws ServiceException;

    /**
     * Equipment templates follow the same create, update and get pattern as products. The full
     * template object is sent on create and update.
     */
    @WebMethod
    OptionalWrapper<EquipmentTemplateComplete> createEquipmentTemplate(EquipmentTemplateComplete equipmentTemplate)
            throws ServiceException;

    /**
     * Same signature as createEquipmentTemplate, applied to an existing template.
     */
    @WebMethod
    OptionalWrapper<EquipmentTemplateComplete> updateEquipmentTemplate(EquipmentTemplateComplete equipmentTemplate)
            throws ServiceException;

    /**
     * Although named like the object itself, the parameter is an EquipmentTemplateReference, so
     * only the reference is sent.
     */
    @WebMethod
    OptionalWrapper<EquipmentTemplateComplete> getEquipmentTemplate(EquipmentTemplateReference equipmentTemplate)
            throws ServiceException;

    /**
     * The batch read returns variants in Light form, while getEquipmentTemplateVariant returns a
     * single variant in Complete form.
     */
    @WebMethod
    ListWrapper<EquipmentTemplateVariantLight> getEquipmentTemplateVariants(
            ListWrapper<EquipmentTemplateVariantReference> reference) throws ServiceException;

    /**
     * Single template variant read by reference, in Complete form.
     */
    @WebMethod
    OptionalWrapper<EquipmentTemplateVariantComplete> getEquipmentTemplateVariant(
            EquipmentTemplateVariantReference reference) throws ServiceException;

    /**
     * Create takes and returns the full ProductCatalogComplete.
     */
    @WebMethod
    OptionalWrapper<ProductCatalogComplete> createProductCatalog(ProductCatalogComplete productCatalog)
            throws ServiceException;

    /**
     * Generic over the catalog type: the result is typed as the same subtype of
     * ProductCatalogLight that the caller passed in.
     */
    @WebMethod
    <C extends ProductCatalogLight> OptionalWrapper<C> updateProductCatalog(C productCatalog) throws ServiceException;

    /**
     * Reads one catalog by reference in Complete form.
     */
    @WebMethod
    OptionalWrapper<ProductCatalogComplete> getProductCatalog(ProductCatalogReference reference)
            throws ServiceException;

    /**
     * Create takes and returns the full SupplierComplete.
     */
    @WebMethod
    OptionalWrapper<SupplierComplete> createSupplier(SupplierComplete supplier) throws ServiceException;

    /**
     * Generic like updateProductCatalog. The argument must be at least a SupplierLight, and the
     * result is typed as the caller's own subtype.
     */
    @WebMethod
    <S extends SupplierLight> OptionalWrapper<S> updateSupplier(S supplier) throws ServiceException;

    /**
     * Reads one supplier by reference in Complete form.
     */
    @WebMethod
    OptionalWrapper<SupplierComplete> getSupplier(SupplierReference reference) throws ServiceException;

    /**
     * Create takes and returns the full CustomerComplete.
     */
    @WebMethod
    OptionalWrapper<CustomerComplete> createCustomer(CustomerComplete customer) throws ServiceException;

    /**
     * The bound is CustomerReference, which is looser than the Light bound on updateSupplier and
     * updateProductCatalog. The result is typed as the subtype the caller passed.
     */
    @WebMethod
    <C extends CustomerReference> OptionalWrapper<C> updateCustomer(C customer) throws ServiceException;

    /**
     * Reads one customer by reference in Complete form.
     */
    @WebMethod
    OptionalWrapper<CustomerComplete> getCustomer(CustomerReference reference) throws ServiceException;

    /**
     * Takes no filter and returns every customer in Light form.
     */
    @WebMethod
    ListWrapper<CustomerLight> getAllCustomersLight() throws ServiceException;

    /**
     * The report configuration is read per customer, by customer reference.
     */
    @WebMethod
    OptionalWrapper<EdelweissReportConfigurationComplete> getEdelweissReportConfiguration(CustomerReference customer)
            throws ServiceException;

    /**
     * Takes the customer and the configuration as separate arguments, so the configuration object
     * itself does not have to identify the customer.
     */
    @WebMethod
    OptionalWrapper<EdelweissReportConfigurationComplete> updateEdelweissReportConfiguration(CustomerReference customer,
            EdelweissReportConfigurationComplete reportConfiguration) throws ServiceException;

    /**
     * Reads the temperature log entries for one customer as a list.
     */
    @WebMethod
    ListWrapper<DeliverySlipTemperatureLogEntryComplete> getDeliverySlipTemperatureLogEntries(CustomerReference customer)
            throws ServiceException;

    /**
     * Sends a list of entries for the given customer and gets a list of entries back.
     */
    @WebMethod
    ListWrapper<DeliverySlipTemperatureLogEntryComplete> updateDeliverySlipTemperatureLogEntries(
            CustomerReference customer, ListWrapper<DeliverySlipTemperatureLogEntryComplete> entries)
            throws ServiceException;

    /**
     * Sales persons follow the create, update and get pattern, with a reference for reads.
     */
    @WebMethod
    OptionalWrapper<SalesPersonComplete> createSalesPerson(SalesPersonComplete salesPerson) throws ServiceException;

    /**
     * Same signature as createSalesPerson, applied to an existing sales person.
     */
    @WebMethod
    OptionalWrapper<SalesPersonComplete> updateSalesPerson(SalesPersonComplete salesPerson) throws ServiceException;

    /**
     * Reads one sales person by reference in Complete form.
     */
    @WebMethod
    OptionalWrapper<SalesPersonComplete> getSalesPerson(SalesPersonReference person) throws ServiceException;

    /**
     * Create and update take and return the full HandlingCostComplete.
     */
    @WebMethod
    OptionalWrapper<HandlingCostComplete> createHandlingCost(HandlingCostComplete handlingCost)
            throws ServiceException;

    /**
     * Same signature as createHandlingCost, applied to an existing handling cost.
     */
    @WebMethod
    OptionalWrapper<HandlingCostComplete> updateHandlingCost(HandlingCostComplete handlingCost)
            throws ServiceException;

    /**
     * Returns purchase order positions for a single basic article reference.
     */
    @WebMethod
    ListWrapper<PurchaseOrderPositionComplete> getIncomingPurchaseOrders(BasicArticleReference reference)
            throws ServiceException;

    /**
     * Unlike the other getters, this takes a HandlingCostComplete rather than a reference, so a
     * full object must be sent just to read one.
     */
    @WebMethod
    OptionalWrapper<HandlingCostComplete> getHandlingCost(HandlingCostComplete handlingCost) throws ServiceException;

    /**
     * Batch variant read. getHandlingCostVariant is the single-reference form.
     */
    @WebMethod
    ListWrapper<HandlingCostVariantComplete> getHandlingCostVariants(
            ListWrapper<HandlingCostVariantReference> references) throws ServiceException;

    /**
     * Create takes and returns the full ArticlePriceContractComplete.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceContractComplete> createArticlePriceContract(
            ArticlePriceContractComplete articlePriceContract) throws ServiceException;

    /**
     * Expands a Light contract into its Complete form. The generic name gives no hint of the
     * entity, so callers find it through its parameter type.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceContractComplete> getComplete(ArticlePriceContractLight contract)
            throws ServiceException;

    /**
     * Same signature as createArticlePriceContract and as updateArticlePrice.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceContractComplete> updateArticlePriceContract(
            ArticlePriceContractComplete articlePriceContract) throws ServiceException;

    /**
     * Returns a SearchResult rather than a plain list, driven by a
     * BasicArticleUsageSearchConfiguration object.
     */
    @WebMethod
    SearchResult<BasicArticleUsageComplete> getArticleUsage(BasicArticleUsageSearchConfiguration searchConfig)
            throws ServiceException;

    /**
     * Delivery windows take and return the full OrderDeliveryWindowComplete on both create and
     * update.
     */
    @WebMethod
    OptionalWrapper<OrderDeliveryWindowComplete> createDeliveryWindow(
            OrderDeliveryWindowComplete deliveryWindowComplete)
            throws ServiceException;

    /**
     * Same signature as createDeliveryWindow, applied to an existing window.
     */
    @WebMethod
    OptionalWrapper<OrderDeliveryWindowComplete> updateDeliveryWindow(
            OrderDeliveryWindowComplete deliveryWindowComplete)
            throws ServiceException;

    /**
     * Identical in signature to updateArticlePriceContract, so only the method name tells the two
     * operations apart.
     */
    @WebMethod
    OptionalWrapper<ArticlePriceContractComplete> updateArticlePrice(
            ArticlePriceContractComplete articlePriceContractComplete)
            throws ServiceException;

    /**
     * Single-variant form of getHandlingCostVariants.
     */
    @WebMethod
    OptionalWrapper<HandlingCostVariantComplete> getHandlingCostVariant(HandlingCostVariantReference reference)
            throws ServiceException;

    /**
     * Create takes and returns the full ProductGroupComplete.
     */
    @WebMethod
    OptionalWrapper<ProductGroupComplete> createProductGroup(ProductGroupComplete productGroup)
            throws ServiceException;

    /**
     * onlyOrder and onlyPrice are primitive booleans, so both must always be supplied and cannot
     * be null. The article set is selected by catalog and period.
     */
    @WebMethod
    ListWrapper<BasicArticleComplete> getArticles(ProductCatalogReference productCatalog, PeriodComplete period,
            boolean onlyOrder, boolean onlyPrice) throws ServiceException;

    /**
     * Takes the full ProductGroupComplete and returns it inside an OptionalWrapper.
     */
    @WebMethod
    OptionalWrapper<ProductGroupComplete> updateProductGroup(ProductGroupComplete productGroupComplete)
            throws ServiceException;

    /**
     * Takes a ProductGroupLight, not a reference, and expands it to the Complete form.
     */
    @WebMethod
    OptionalWrapper<ProductGroupComplete> getProductGroup(ProductGroupLight productGroupLight)
            throws ServiceException;

    /**
     * Collects substitution entries for all the given flights in one call.
     * getItemSubstitutionForFlight handles a single flight and returns the whole substitution.
     */
    @WebMethod
    ListWrapper<ItemSubstitutionEntryComplete> getItemSubstitutions(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Will create a new Substitution.
     */
    @WebMethod
    OptionalWrapper<ItemSubstitutionComplete> createItemSubstitution(ItemSubstitutionComplete substitution)
            throws ServiceException;

    /**
     * Will update a substitution.
     */
    @WebMethod
    OptionalWrapper<ItemSubstitutionComplete> updateItemSubstitution(ItemSubstitutionComplete substitution)
            throws ServiceException;

    /**
     * Will get a single Substitution by the given Reference.
     */
    @WebMethod
    OptionalWrapper<ItemSubstitutionComplete> getItemSubstitution(ItemSubstitutionReference substitution)
            throws ServiceException;

    /**
     * Checks to see if a Substitution is present for the given Flight.
     */
    @WebMethod
    OptionalWrapper<ItemSubstitutionComplete> getItemSubstitutionForFlight(FlightReference flight)
            throws ServiceException;

    /**
     * Will create a new Account distribution.
     */
    @WebMethod
    OptionalWrapper<AccountDistributionComplete> createAccountDistribution(AccountDistributionComplete account)
            throws ServiceException;

    /**
     * Will get a single  AccountDistribution by the given Reference.
     */
    @WebMethod
    OptionalWrapper<AccountDistributionComplete> getAccountDistribution(AccountDistributionReference account)
            throws ServiceException;

    /**
     * Will update a single  AccountDistribution
     */
    @WebMethod
    OptionalWrapper<AccountDistributionComplete> updateAccountDistribution(AccountDistributionComplete account)
            throws ServiceException;

    /**
     * Takes the current and the updated variant side by side, both in Light form, and returns
     * nothing, so failures surface only as ServiceException.
     */
    @WebMethod
	void updateProductTender(ProductVariantLight current, ProductVariantLight update) throws ServiceException;

	/**
	 * Applies to a list of product references from startDate. The primitive close flag must always
	 * be given.
	 */
	@WebMethod
	void updateProductTenders(ListWrapper<ProductReference> references, DateWrapper startDate, boolean close)
			throws ServiceException;

    /**
     * Histories are read per article by reference. The allergen, nutrition and additive forms
     * share this shape.
     */
    @WebMethod
    ListWrapper<BasicArticleAllergenStateHistoryComplete> getAllergenHistory(BasicArticleReference publicReference)
            throws ServiceException;

    /**
     * Nutrition counterpart of getAllergenHistory.
     */
    @WebMethod
    ListWrapper<BasicArticleNutritionStateHistoryComplete> getNutritionHistory(BasicArticleReference publicReference)
            throws ServiceException;

    /**
     * Additive counterpart of getAllergenHistory.
     */
    @WebMethod
    ListWrapper<BasicArticleAdditiveStateHistoryComplete> getAdditiveHistory(BasicArticleReference publicReference)
            throws ServiceException;

    /**
     * Like the other request calls, this takes the full Complete article rather than a reference.
     */
    @WebMethod
    OptionalWrapper<BasicArticleComplete> requestUpdateArticleCost(BasicArticleComplete basicArticle)
            throws ServiceException;

    /**
     * Void operation on a stock consumption and a store position. Its result is observable only
     * through a thrown ServiceException.
     */
    @WebMethod
    void restoreTransaction(StockConsumptionComplete stockConsumption, StorePositionLight storePosition)
            throws ServiceException;

    /**
     * Takes a charge reference together with explicit batch and transaction lists and returns
     * nothing. All three arguments are sent in one call.
     */
    @WebMethod
    void fixPurchase(ArticleChargeReference articleCharge, ListWrapper<ArticleChargeBatchComplete> batches,
            ListWrapper<StockTransactionComplete> transactions) throws ServiceException;

    /**
     * Changes the unit of the given article from the old to the new unit.
     *
     * @param basicArticle article to change the unit for.
     * @param oldUnit      old unit.
     * @param newUnit      new default unit.
     * @param checkMode    when active, it won't do any changes.
     * @return list of affected elements as strings.
     */
    @WebMethod
    ListWrapper<String> fixArticleUnit(final BasicArticleReference basicArticle, final UnitComplete oldUnit,
            final UnitComplete newUnit, final Boolean checkMode) throws ServiceException;

}
