/*
 * Declares a remote reporting contract exposed both as an EJB remote view and as an RPC-style SOAP
 * service, with the behaviour supplied by the class named in @ServiceImplementation. Each
 * operation takes DTOs (references, light or complete objects) plus a date, timestamp, period or
 * configuration. Most return one PegasusFileComplete inside an OptionalWrapper, while the
 * supplier-specification calls return a ListWrapper of files. The operations share no declared
 * state and need no call order, and every failure reaches the caller as ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * With RPC style, each parameter is its own part of the SOAP message, so reordering parameters or
 * changing their types alters the wire contract that deployed clients depend on.
 */
@WebService(targetNamespace = "https://vendor.example/pegasus/supplyreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
@ServiceImplementation(implementation = "SupplyReportServiceImpl")
public interface SupplyReportService {

    /**
     * This is the only operation here that takes a search configuration alongside an explicit
     * product list; the wildcard lets any second type argument through.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getProductFlightUsageReport(
            ListWrapper<ProductReference> products,
            TimestampPeriodComplete period, ASearchConfiguration<ProductComplete, ?> config)
            throws ServiceException;

    /**
     * It has the same inputs as the flight usage report except for the search configuration.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getProductTradeGoodsUsageReport(
            ListWrapper<ProductReference> products,
            TimestampPeriodComplete period)
            throws ServiceException;

    /**
     * It takes complete handling-cost DTOs rather than references, so callers must pass fully
     * populated objects.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getHandlingCostFlightsReport(
            ListWrapper<HandlingCostComplete> handlingCosts, TimestampPeriodComplete period) throws ServiceException;

    /**
     * This operation uses a single TimestampWrapper instead of a period, unlike the flight and
     * trade-goods usage reports.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getRecipeUsageDetailedReport(
            ListWrapper<RecipeReference> recipes,
            TimestampWrapper timestamp) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getProductUsageDetailedReport(
            ListWrapper<ProductReference> products,
            TimestampWrapper timestamp)
            throws ServiceException;

    /**
     * All inputs arrive bundled in one configuration DTO instead of separate parameters.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getCrewMemberReport(
            CustomerReportConfiguration config) throws ServiceException;

    /**
     * Together with the store info sheets, this is one of the few operations that accepts a
     * ReportFileComplete template, and it also lets the caller pick the output format.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleFactSheet(BasicArticleReference article,
                                                                    ReportFileComplete reportfile,
                                                                    ReportingOutputFormatE format,
                                                                    DateWrapper date) throws ServiceException;

    /**
     * The print operations each take one item, a DateWrapper and an output format, rather than a
     * list and a timestamp.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printProductUsage(
            ProductReference product,
            DateWrapper date, ReportingOutputFormatE format) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printArticleUsage(
            BasicArticleReference article,
            DateWrapper date, ReportingOutputFormatE format) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printRecipeUsage(
            RecipeReference recipe,
            DateWrapper date, ReportingOutputFormatE format) throws ServiceException;

    /**
     * Unlike the other print operations, this one takes a complete DTO rather than a reference.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printHandlingUsage(
            HandlingCostComplete handlingCost,
            DateWrapper date, ReportingOutputFormatE format) throws ServiceException;

    /**
     * It takes a list of article references evaluated at one timestamp.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleByCurrencyReport(
            ListWrapper<BasicArticleReference> articles,
            TimestampWrapper timestamp) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleDirectlyInStowingReport(
            ListWrapper<BasicArticleReference> articleReferences,
            TimestampWrapper timestamp) throws ServiceException;

    /**
     * It takes complete product DTOs and a TimestampPeriodComplete, unlike the reference-based
     * product reports.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getProductSobReport(
            ListWrapper<ProductComplete> products,
            TimestampPeriodComplete period)
            throws ServiceException;

    /**
     * This is the list form of the fact sheet call, but it has no template or format parameter, so
     * those choices are not open to the caller.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleFactSheets(
            ListWrapper<BasicArticleReference> articleReferences, DateWrapper date) throws ServiceException;

    /**
     * multiPage is a boxed Boolean and preselectedStore is an object, so null is a possible
     * argument for both.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleStoreInfoSheets(
            ListWrapper<BasicArticleReference> articles, ReportFileComplete reportFile,
            DateWrapper categoryDate, Boolean multiPage, StoreReference preselectedStore)
            throws ServiceException;

    /**
     * It takes a single calculation reference and returns at most one export file.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticlePriceCalculationExport(
            ArticlePriceCalculationReference calculation)
            throws ServiceException;

    /**
     * checkDate is a separate DateWrapper passed with the complete equipment templates.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createEquipmentExport(
            ListWrapper<EquipmentTemplateComplete> templates, DateWrapper checkDate)
            throws ServiceException;

    /**
     * It returns a ListWrapper instead of an OptionalWrapper, so "no result" is expressed as an
     * empty list rather than an absent value.
     */
    @WebMethod
    public ListWrapper<PegasusFileComplete> getArticleSupplierSpecificationsForArticle(
            BasicArticleReference article, ListWrapper<SupplierReference> suppliers,
            DateWrapper date)
            throws ServiceException;

    /**
     * Like the per-article variant, this returns a list of files, here driven by a single
     * configuration DTO.
     */
    @WebMethod
    public ListWrapper<PegasusFileComplete> getArticleSupplierSpecifications(
            SupplierSpecificationReportConfiguration config)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createCheckinOutTemplateArticleReport(
            ListWrapper<GroupCheckinoutTemplateLight> templates,
            TimestampWrapper timestamp)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDetailedReport(
            ListWrapper<InternalConsumptionLight> consumptions)
            throws ServiceException;

    /**
     * It takes a single consumption and an explicit report template, unlike the list-based
     * detailed report above.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDeliverySlip(
            InternalConsumptionLight consumption,
            ReportFileComplete template)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createItemSubstitutionDetailedReport(
            ListWrapper<ItemSubstitutionLight> substitutions)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createCustomerContactReport(
            ListWrapper<CustomerReference> customers)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductGroupReport(
            ListWrapper<ProductGroupReference> productGroups)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createContactListExport(
            ListWrapper<SupplierReference> supplierRefs)
            throws ServiceException;

    /**
     * These operations use PeriodComplete, while the usage reports use TimestampPeriodComplete;
     * the two types are not interchangeable in these signatures.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticlePurchasePriceChangesLog(
            ListWrapper<BasicArticleReference> articles, PeriodComplete period)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleRequisitionDetailsReport(
            ListWrapper<BasicArticleReference> articles, PeriodComplete period)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSupplierPurchaseReport(
            ListWrapper<SupplierReference> suppliers, PeriodComplete period)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSupplierListReport(
            ListWrapper<SupplierReference> suppliers)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printProductCatalogUsage(
            ProductCatalogReference productCatalog, DateWrapper categoryDate, ReportingOutputFormatE outputFormat)
            throws ServiceException;

    /**
     * This operation has no parameters, so everything that selects its content is decided on the
     * implementation side.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionUninvoicedItemsReport()
            throws ServiceException;

    /**
     * The article ingredient, nutrition and man-hours reports take only a list of articles and no
     * date.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleIngredientReport(ListWrapper<BasicArticleReference> articles)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleNutritionReport(ListWrapper<BasicArticleReference> articles)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleManHoursReport(ListWrapper<BasicArticleReference> articles)
            throws ServiceException;

    /**
     * The product and recipe ingredient, label and nutrition reports take a TimestampWrapper in
     * addition to the list.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductIngredientReport(ListWrapper<ProductReference> products, TimestampWrapper timestamp)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductLabelReport(ListWrapper<ProductReference> products, TimestampWrapper timestamp)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductNutritionReport(ListWrapper<ProductReference> products, TimestampWrapper timestamp)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeIngredientReport(ListWrapper<RecipeReference> recipes, TimestampWrapper timestamp)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeNutritionReport(ListWrapper<RecipeReference> recipes, TimestampWrapper timestamp)
            throws ServiceException;

}
