/*
 * Gathers the report calls of SupplyReportService into a client-side type that is also an
 * IServiceManager, so one object offers both contracts. Every method is redeclared with @Override
 * and a throws clause naming ClientServerCallException, so code holding this type can catch that
 * exception by name. Each call takes references, lists, periods, timestamps or configuration
 * objects and answers with a file wrapper: an OptionalWrapper of PegasusFileComplete for single
 * results, or a ListWrapper of PegasusFileComplete for the two supplier specification calls. No
 * shared state or required call order is defined here.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
 * Java forbids an override from widening checked exceptions, so these throws clauses compile only
 * if the matching SupplyReportService methods allow ClientServerCallException or a supertype of
 * it; any implementor must satisfy both extended interfaces at once.
 */
public interface SupplyReportServiceManager extends SupplyReportService, IServiceManager {

	/**
	 * Takes one InternalConsumptionLight and a ReportFileComplete; the result is an
	 * OptionalWrapper, so callers should check that it holds a file before using it.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createInternalConsumptionDeliverySlip(InternalConsumptionLight light,
			ReportFileComplete report) throws ClientServerCallException;

	/**
	 * Pairs a list of article references with a PeriodComplete, whereas the handling-cost,
	 * trade-goods, flight-usage and SOB calls take a TimestampPeriodComplete; the two period types
	 * are distinct and cannot be swapped at compile time.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleRequisitionDetailsReport(ListWrapper<BasicArticleReference> articles,
			PeriodComplete period) throws ClientServerCallException;

	/**
	 * The only call without arguments, so which items the report covers is decided entirely by the
	 * implementation.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createInternalConsumptionUninvoicedItemsReport() throws ClientServerCallException;

	/**
	 * First of the print calls that take a single reference, a DateWrapper and a
	 * ReportingOutputFormatE; here the caller chooses the output format, while the list-based
	 * calls take no format argument.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> printProductCatalogUsage(ProductCatalogReference catalog, DateWrapper date,
			ReportingOutputFormatE format) throws ClientServerCallException;

	/**
	 * The supplier list, purchase and contact export calls all take a ListWrapper of
	 * SupplierReference; only the purchase report also takes a period.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSupplierListReport(ListWrapper<SupplierReference> suppliers)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSupplierPurchaseReport(ListWrapper<SupplierReference> suppliers,
			PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createContactListExport(ListWrapper<SupplierReference> suppliers)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createProductGroupReport(ListWrapper<ProductGroupReference> productGroups)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createCustomerContactReport(ListWrapper<CustomerReference> customers)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticlePurchasePriceChangesLog(ListWrapper<BasicArticleReference> articles,
			PeriodComplete period) throws ClientServerCallException;

	/**
	 * Takes complete handling-cost objects rather than references, together with a
	 * TimestampPeriodComplete range.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getHandlingCostFlightsReport(ListWrapper<HandlingCostComplete> handlingCosts,
			TimestampPeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getProductTradeGoodsUsageReport(ListWrapper<ProductReference> products,
			TimestampPeriodComplete period) throws ClientServerCallException;

	/**
	 * The detailed usage reports take a single TimestampWrapper instead of a period, so they fix
	 * one instant rather than a range.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getProductUsageDetailedReport(ListWrapper<ProductReference> products,
			TimestampWrapper timestamp) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getRecipeUsageDetailedReport(ListWrapper<RecipeReference> recipes,
			TimestampWrapper timestamp) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getCrewMemberReport(CustomerReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * The only call taking an ASearchConfiguration; it is typed to ProductComplete with a wildcard
	 * second type argument, so any search configuration over products fits whatever that second
	 * argument is.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getProductFlightUsageReport(ListWrapper<ProductReference> products,
			TimestampPeriodComplete period, ASearchConfiguration<ProductComplete, ?> searchConfiguration)
			throws ClientServerCallException;

	/**
	 * Returns a ListWrapper rather than an OptionalWrapper, so one call may yield several files
	 * for the given article, supplier list and date, and an empty list is the no-result case.
	 */
	@Override
	ListWrapper<PegasusFileComplete> getArticleSupplierSpecificationsForArticle(BasicArticleReference article,
			ListWrapper<SupplierReference> suppliers, DateWrapper date) throws ClientServerCallException;

	/**
	 * Takes one article, a ReportFileComplete, a format and a date; getArticleFactSheets further
	 * down instead takes a list of articles and only a date, with no report or format.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getArticleFactSheet(BasicArticleReference article, ReportFileComplete report,
			ReportingOutputFormatE format, DateWrapper date) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printProductUsage(ProductReference product, DateWrapper date,
			ReportingOutputFormatE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printArticleUsage(BasicArticleReference article, DateWrapper date,
			ReportingOutputFormatE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printRecipeUsage(RecipeReference recipe, DateWrapper date,
			ReportingOutputFormatE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printHandlingUsage(HandlingCostComplete handlingCost, DateWrapper date,
			ReportingOutputFormatE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleByCurrencyReport(ListWrapper<BasicArticleReference> articles,
			TimestampWrapper timestamp) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleDirectlyInStowingReport(ListWrapper<BasicArticleReference> articles,
			TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Unlike the other product usage calls, which take ProductReference items, this one takes full
	 * ProductComplete objects along with a TimestampPeriodComplete.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getProductSobReport(ListWrapper<ProductComplete> products,
			TimestampPeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleFactSheets(ListWrapper<BasicArticleReference> articles, DateWrapper date)
			throws ClientServerCallException;

	/**
	 * The flag is a boxed Boolean, so null is a legal argument at compile time; it is passed
	 * alongside the article list, a report, a date and a StoreReference.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getArticleStoreInfoSheets(ListWrapper<BasicArticleReference> articles,
			ReportFileComplete report, DateWrapper date, Boolean flag, StoreReference store)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticlePriceCalculationExport(ArticlePriceCalculationReference priceCalculation)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createEquipmentExport(ListWrapper<EquipmentTemplateComplete> equipments,
			DateWrapper date) throws ClientServerCallException;
	
	/**
	 * The second call that returns a ListWrapper; all selection input arrives in one
	 * SupplierSpecificationReportConfiguration instead of separate arguments.
	 */
	@Override
	ListWrapper<PegasusFileComplete> getArticleSupplierSpecifications(
			SupplierSpecificationReportConfiguration config) throws ClientServerCallException;

	/**
	 * Takes a list of GroupCheckinoutTemplateLight items with a TimestampWrapper for the point in
	 * time.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createCheckinOutTemplateArticleReport(
			ListWrapper<GroupCheckinoutTemplateLight> checkinouts, TimestampWrapper time) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createInternalConsumptionDetailedReport(
			ListWrapper<InternalConsumptionLight> internalConsumptionLights) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createItemSubstitutionDetailedReport(ListWrapper<ItemSubstitutionLight> itemSubstitutions)
			throws ClientServerCallException;
	
	/**
	 * The article ingredient, nutrition and man-hours reports take only the article list, while
	 * the product and recipe variants below also require a TimestampWrapper.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleIngredientReport(ListWrapper<BasicArticleReference> articles) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticleNutritionReport(ListWrapper<BasicArticleReference> articles) throws ClientServerCallException;
	
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleManHoursReport(ListWrapper<BasicArticleReference> articles) throws ClientServerCallException;

	/**
	 * The product ingredient, label and nutrition reports share one signature shape: a list of
	 * ProductReference plus a TimestampWrapper.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createProductIngredientReport(ListWrapper<ProductReference> products, TimestampWrapper time) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createProductLabelReport(ListWrapper<ProductReference> products, TimestampWrapper time) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createProductNutritionReport(ListWrapper<ProductReference> products, TimestampWrapper time) throws ClientServerCallException;
	
	/**
	 * The recipe reports mirror the product ones, with RecipeReference in place of
	 * ProductReference and the same TimestampWrapper argument.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createRecipeIngredientReport(ListWrapper<RecipeReference> recipes,	TimestampWrapper time) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createRecipeNutritionReport(ListWrapper<RecipeReference> recipes, TimestampWrapper time) throws ClientServerCallException;
	
}
