/*
 * Stands in for the client's supply reporting service. Every report, export and usage printout
 * method fails by throwing a ClientServerCallException built from e, so no file is ever produced.
 * No method declares e, so it resolves to a member inherited through AServiceManagerDebug or
 * SupplyReportServiceManager, and every method wraps that same value. No method reads its
 * arguments or keeps state, so calls can come in any order and null inputs behave exactly like
 * real ones. Callers expecting an OptionalWrapper or ListWrapper of files always end up in their
 * exception handling.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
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

/**
 * Because it implements SupplyReportServiceManager, this class can be used wherever the reporting
 * service is expected, and every call fails the same way. The superclass or the interface must
 * supply e, since neither this class nor any of its methods declares it.
 */
public class SupplyReportServiceManagerDebug extends AServiceManagerDebug implements SupplyReportServiceManager {

    /**
     * Ignores both the article list and the period, so an empty list fails the same way as a full
     * one.
     */
    @Override()
    public OptionalWrapper<PegasusFileComplete> createArticleRequisitionDetailsReport(
            final ListWrapper<BasicArticleReference> complete, final PeriodComplete period)
                    throws ClientServerCallException {

        throw new ClientServerCallException(e);
    }

    /**
     * With no parameters, this failure is unconditional and identical on every call.
     */
    @Override()
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionUninvoicedItemsReport()
            throws ClientServerCallException {

        throw new ClientServerCallException(e);
    }

    /**
     * The catalog, due date and output format go unread, so any ReportingOutputFormatE value, or
     * null, ends in this exception.
     */
    @Override()
    public OptionalWrapper<PegasusFileComplete> printProductCatalogUsage(
            final ProductCatalogReference productCatalogReference, final DateWrapper dueDate,
            final ReportingOutputFormatE format) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The supplier references are never iterated, so duplicates or nulls in the list cannot change
     * the outcome.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSupplierListReport(ListWrapper<SupplierReference> supplierReferences) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Neither the selected suppliers nor the timeframe is checked before the throw, so an invalid
     * period raises no separate error.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSupplierPurchaseReport(
            ListWrapper<SupplierReference> selectedSuppliers, PeriodComplete selectedTimeframe)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Takes the same supplier list type as createSupplierListReport and fails the same way for
     * every input.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createContactListExport(ListWrapper<SupplierReference> supplierReferences)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Product group references are never resolved, so the result is always this exception and
     * never an empty OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupReport(ListWrapper<ProductGroupReference> complete)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The customers selected by the caller are discarded, and nothing about them reaches e.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCustomerContactReport(ListWrapper<CustomerReference> selectedCustomers) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The article list and period are never compared or filtered, so no log is built.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticlePurchasePriceChangesLog(ListWrapper<BasicArticleReference> articles,
            PeriodComplete period) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The internal consumption items passed in are left untouched.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDetailedReport(ListWrapper<InternalConsumptionLight> retails)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Both the single consumption item and the style sheet are ignored, so a null style sheet does
     * not fail earlier than a real one.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInternalConsumptionDeliverySlip(
            InternalConsumptionLight selectedItem, ReportFileComplete styleSheet) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The equipment templates and the selected date are not read, so the date has no effect on
     * this failure.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createEquipmentExport(
            ListWrapper<EquipmentTemplateComplete> entities, DateWrapper selectedDate)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The TimestampWrapper validity date goes unused, like the references.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleDirectlyInStowingReport(
            ListWrapper<BasicArticleReference> references, TimestampWrapper validityDate)
            throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Throws before the single price calculation reference could be looked up.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticlePriceCalculationExport(
            ArticlePriceCalculationReference articlePriceCalculationReference) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }
    
    /**
     * The boxed Boolean onlyForArticleWithStock is never unboxed here, so a null flag cannot raise
     * a NullPointerException ahead of this exception. The store reference is likewise unused.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleStoreInfoSheets(
    		ListWrapper<BasicArticleReference> articles,
    		ReportFileComplete styleSheet,
    		DateWrapper dueDate,
    		Boolean onlyForArticleWithStock,
    		StoreReference referencingStore
    		)	throws ClientServerCallException {
    	throw new ClientServerCallException(e);
    }
    
    /**
     * This is the list counterpart of getArticleFactSheet further down, and both throw without
     * reading their arguments.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleFactSheets(
    		ListWrapper<BasicArticleReference> articles,
    		DateWrapper date)	throws ClientServerCallException {
    	throw new ClientServerCallException(e);
    }

	/**
	 * The TimestampPeriodComplete parameter is never read, so its bounds are never checked.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductSobReport(
			ListWrapper<ProductComplete> references, TimestampPeriodComplete timestamp)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The handling costs and their period are never read, and no report is assembled.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getHandlingCostFlightsReport(
			ListWrapper<HandlingCostComplete> handlings, TimestampPeriodComplete period)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * Products and period are ignored, so an empty product list does not short-circuit to an empty
	 * result.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductTradeGoodsUsageReport(
			ListWrapper<ProductReference> products, TimestampPeriodComplete period)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The list s and the validity timestamp are never read.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleByCurrencyReport(ListWrapper<BasicArticleReference> s,
			TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The handling cost, due date and format go unread, just as in printProductCatalogUsage.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printHandlingUsage(HandlingCostComplete handling, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The recipe reference is not resolved, so an unknown recipe fails exactly like a known one.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printRecipeUsage(RecipeReference recipe, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * Any combination of article, due date and format leads to this one exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleUsage(BasicArticleReference article, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The product, due date and format are ignored, the same as in the other print usage methods.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductUsage(ProductReference product, DateWrapper dueDate,
			ReportingOutputFormatE format) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * Takes a product list and a single validity timestamp and throws without reading either.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductUsageDetailedReport(ListWrapper<ProductReference> products,
			TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * This is the recipe counterpart of getProductUsageDetailedReport and fails in the same way.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeUsageDetailedReport(ListWrapper<RecipeReference> recipes,
			TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The CustomerReportConfiguration is not inspected, so no configuration can make this call
	 * succeed.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getCrewMemberReport(CustomerReportConfiguration selectedItem)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * The wildcard-typed search configuration is never consulted, so any filter it holds has no
	 * effect on the outcome.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductFlightUsageReport(
			ListWrapper<ProductReference> search,
			TimestampPeriodComplete timestamp,
			ASearchConfiguration<ProductComplete, ?> searchConfig)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * Takes a style sheet, a format and a due date along with the article, and discards all four
	 * arguments.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleFactSheet(BasicArticleReference selectedItem,
			ReportFileComplete styleSheet, ReportingOutputFormatE format, DateWrapper dueDate)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

    /**
     * Neither the GroupCheckinoutTemplateLight list thes nor the due date is read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCheckinOutTemplateArticleReport(
            ListWrapper<GroupCheckinoutTemplateLight> thes, TimestampWrapper dueDate)
                    throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The item substitutions passed in are not read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createItemSubstitutionDetailedReport(
            ListWrapper<ItemSubstitutionLight> retails) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

	/**
	 * The return type is a ListWrapper, but the throw means no list is returned, not even an empty
	 * one.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> getArticleSupplierSpecificationsForArticle(BasicArticleReference selectedArticle,
			ListWrapper<SupplierReference> suppliers, DateWrapper validationDate) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/**
	 * This method also returns a list; the SupplierSpecificationReportConfiguration is ignored and
	 * no file list is built.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> getArticleSupplierSpecifications(SupplierSpecificationReportConfiguration articleSpecificationMatrixConfiguration)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

    /**
     * The article search list is unused, and the two article reports that follow throw the same
     * way.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleIngredientReport(
            ListWrapper<BasicArticleReference> search) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Has the same signature as the ingredient report above and throws just as unconditionally.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleNutritionReport(
            ListWrapper<BasicArticleReference> search) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Last of the three article-list reports that take no timestamp.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleManHoursReport(
            ListWrapper<BasicArticleReference> search) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The product reports from here on add a TimestampWrapper, which is ignored just like the
     * product list.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductIngredientReport(
            ListWrapper<ProductReference> search, TimestampWrapper timeStamp) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The product list and timestamp go unread, so no label data is produced.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductLabelReport(ListWrapper<ProductReference> search,
            TimestampWrapper timeStamp) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Fails exactly as the product ingredient and label reports do.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductNutritionReport(
            ListWrapper<ProductReference> search, TimestampWrapper timeStamp) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The recipe reports take their list as toLoad, but nothing is loaded before the throw.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeIngredientReport(
            ListWrapper<RecipeReference> toLoad, TimestampWrapper timeStamp) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * Like every other method in the class, this one never returns normally.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeNutritionReport(
            ListWrapper<RecipeReference> toLoad, TimestampWrapper timeStamp) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

}
