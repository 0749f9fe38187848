/*
 * Implements ProductReportServiceManager so that every product report, export, text and lookup
 * operation fails at once. Each method ignores its arguments and throws a new
 * ClientGetFromServerException built around e. This class does not declare e, so under Java's name
 * lookup it comes from a supertype such as AServiceManagerDebug. No method returns normally, keeps
 * state of its own or calls another, so calls need no order and give the same outcome for any
 * input, including null or empty wrappers.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MealPlanReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductCatalogReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

/**
 * The only state these methods touch is the inherited e. Each call reads it at the moment of the
 * throw, so all failures wrap whatever e holds then.
 */
public class ProductReportServiceManagerDebug extends AServiceManagerDebug implements ProductReportServiceManager {
    
    /**
     * The stores list is never read, so an empty or null list fails the same way as a full one.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreEANReport(final ListWrapper<StoreReference> stores) throws ClientServerCallException {
        // Each call creates a fresh exception object, but the cause passed in is the shared
        // inherited e, not anything built from the arguments.
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Neither stores nor selectedPeriod is checked, so a period of any range gives the same
     * exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(final ListWrapper<StoreReference> stores, final PeriodComplete selectedPeriod)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Never yields a file for the products and period; callers always reach their exception path.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createTransactionReport(final ListWrapper<ProductReference> products, final PeriodComplete period)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * The ProductStockCheckinGroupReference list and the fact sheet config are ignored; no EAN
     * sheet file is produced.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductCheckinEANSheet(final ListWrapper<ProductStockCheckinGroupReference> productRef,
            final ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Same outcome as the check-in variant above, even though this overload takes ProductReference
     * entries instead of check-in groups.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductEANSheet(final ListWrapper<ProductReference> productRef,
            final ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Takes no input, so this throw is the only possible result of the call.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateProductRestoreFile() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * The flight schedule list and period are not read, so no change log file is ever returned.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportFlightScheduleStwChangeLog(ListWrapper<FlightScheduleReference> flightScheduleReferenceListWrapper,
            PeriodComplete period) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * All three boolean flags, resolveCatalogs, resolveQty and includeCancelledFlights, are
     * ignored, so every combination of them fails identically.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForCatalogs(
            ListWrapper<ProductCatalogReference> productCatalogReferenceListWrapper, boolean resolveCatalogs, boolean resolveQty,
            boolean includeCancelledFlights, PeriodComplete period) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Ignores productRef and config just as getProductEANSheet does; neither method depends on the
     * other.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductEANDetailsSheet(final ListWrapper<ProductReference> productRef,
            final ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * useSeparatePeriodForProducts is a boxed Boolean that may be null, but since it is never
     * unboxed here, null cannot raise a NullPointerException; only the
     * ClientGetFromServerException is thrown.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForProducts(ListWrapper<ProductReference> productReferenceListWrapper,
            boolean resolveCatalog, boolean resolveQty, boolean includeCancelledFlights, PeriodComplete period, Boolean useSeparatePeriodForProducts,
            PeriodComplete productPeriod) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

	/**
	 * The MealPlanLight list and the ProductFactSheetsReportConfiguration are unused; no export is
	 * built for any meal plan.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForMealPlan(final ListWrapper<MealPlanLight> mealplans,
	        final ProductFactSheetsReportConfiguration configuration) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	
	/**
	 * Neither the catalogs nor dueDate affects the result, which is always the thrown exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(final ListWrapper<ProductCatalogReference> catalogs, final DateWrapper dueDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The parameter named catalogs holds ProductReference values. Like configuration, it is never
	 * read, so no export is produced.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForProducts(final ListWrapper<ProductReference> catalogs,
	        final ProductFactSheetsReportConfiguration configuration) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The three generation flags and dueDate are ignored, so no specs file is returned for any
	 * product.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductSpecsExport(final ProductReference product, final TimestampWrapper dueDate,
	        final boolean autoGenerateIngredients, final boolean autoGenerateNutrition, final boolean includeIngredientPercentages) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Never returns a history list, not even an empty one, so callers cannot tell an empty history
	 * from this failure by inspecting a result.
	 */
	@Override
	public ListWrapper<LabelSpecificationHistoryComplete> getLabelSpecificationHistory(final ProductReference product) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The history passed in is not stored anywhere, so a later getLabelSpecificationHistory call
	 * cannot see it and fails regardless.
	 */
	@Override
	public OptionalWrapper<LabelSpecificationHistoryComplete> addLabelSpecificationHistory(final LabelSpecificationHistoryComplete history)
	        throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Returns no String at all, so a caller expecting ingredient text for productVariant gets only
	 * the exception.
	 */
	@Override
	public String createProductIngredientText(final ProductVariantReference productVariant, final TimestampWrapper dueDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Mirrors createProductIngredientText: neither productVariant nor dueDate is read, and no
	 * nutrition text is built.
	 */
	@Override
	public String createProductNutritionText(final ProductVariantReference productVariant, final TimestampWrapper dueDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No price list file is created for the product references at the given validity.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPriceList(final ListWrapper<ProductReference> productReferences, final TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * includeCustomerData and validity are not read, so both settings of the flag fail the same
	 * way.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleUsageReport(final ListWrapper<ProductReference> references, final boolean includeCustomerData,
			final TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * Returns no PriceComplete, so callers never receive a zero or default cost in place of the
	 * exception.
	 */
	@Override
	public PriceComplete getProductProcessCosts(final ProductVariantComplete product, final TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The meal plan list and the man-hour config are ignored; no report file results.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createMealPlanProductManMinutes(final ListWrapper<MealPlanReference> mealPlans,
			final ProductManHourReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The single MealPlanReference, named mealPlans, and conf are both unused; every call throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportMealPlanSpecification(MealPlanReference mealPlans,
			MealPlanReportConfiguration conf) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The stowing list template references and conf are never read, so no specification export is
	 * made.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportStowingListSpecification(
			ListWrapper<StowingListTemplateReference> slTemplateReference, GenericStowingListReportConfiguration conf) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Handles one FlightScheduleReference and fails the same way as the list-taking
	 * exportFlightScheduleSpecifications further down.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecification(FlightScheduleReference reference,
			FlightScheduleReportConfiguration conf) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * references and reportConfig are ignored, so this fails just like the meal plan and catalog
	 * man-minute methods.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductManMinutes(final ListWrapper<ProductReference> references, final ProductManHourReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * includeTaxes is never read, so price history fails identically with or without taxes.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductPriceHistoryReport(ListWrapper<ProductComplete> references,
			PeriodComplete date, boolean includeTaxes) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The list form of flight schedule export; list length, including zero, makes no difference to
	 * the thrown result.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecifications(
			ListWrapper<FlightScheduleReference> reference, FlightScheduleReportConfiguration conf)
					throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * dueDate, includeAllergenCodeIndex and the styleSheet ReportFileComplete are all ignored; no
	 * allergen sheet is rendered.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductAllergenInfoSheet(final ListWrapper<ProductReference> productRef,
			DateWrapper dueDate, boolean includeAllergenCodeIndex, ReportFileComplete styleSheet) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * Catalog-level counterpart of createProductManMinutes, with the same unconditional failure.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogProductManMinutes(
			ListWrapper<ProductCatalogReference> references, ProductManHourReportConfiguration reportConfig)
					throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Fails for any catalog list and configuration, matching the product and meal plan fact sheet
	 * exports.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForCatalogs(
			ListWrapper<ProductCatalogReference> catalogs, ProductFactSheetsReportConfiguration configuration)
					throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	
	/**
	 * mealPlanReference and pcc are not read; no catalog report file comes back.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createMealPlanCatalogReport(final MealPlanReference mealPlanReference,
			final ProductCatalogReportConfiguration<ProductCatalogReference> pcc) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * smplBase and validity do not change anything here; every call on referenceCatalog throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductMenuMatrix(final ProductCatalogReference referenceCatalog,
			final boolean smplBase, final TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	
	/**
	 * The map from products to recipe lists is never iterated, and sortByName, a boxed Boolean, is
	 * never unboxed, so null in either place leads to the same exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductRecipeCards(
			final MapWrapper<ProductReference, ListWrapper<RecipeReference>> toPrint, final TimestampWrapper validity,
			final Boolean sortByName) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * One catalog reference with a variant-typed config; neither is used, and no fact sheets file
	 * results.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogProductFactSheets(
			final ProductCatalogReference productCatalogReference,
			final ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * Plural form taking a catalog list; it fails like getProductCatalogArticleReport, which takes
	 * one catalog.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogsArticleReport(
			final ListWrapper<ProductCatalogReference> product,
			final ProductRecipeSheetReportConfiguration<ProductCatalogReference> config, final TimestampWrapper validity)
					throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The warnings list is handed in but never written to, so after the throw it holds exactly
	 * what the caller put there. The seven include and show flags have no effect.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogProductList(
			final ListWrapper<ProductCatalogReference> ref, final boolean includeMat, final boolean includeLabor,
			final boolean includeProduction, final boolean includeAdditional, final boolean includeSales, final boolean includeTaxes,
			final Boolean showTender, final boolean includeDepartmentCheck,
			final TimestampWrapper validity, final ListWrapper<String> warnings) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No map of sub-recipes is returned for the product; the Long-to-String result is never built.
	 */
	@Override
	public MapWrapper<Long, String> getSubRecipes(
			final ProductReference product, final TimestampWrapper validity)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The product and its fact sheet configuration are ignored, so a single fact sheet is never
	 * generated.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductFactSheet(ProductReference product,
			ProductFactSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Fails for any product and recipe sheet config, just like the batch getProductRecipeCards.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductRecipeCard(ProductReference product,
			ProductRecipeSheetReportConfiguration<ProductVariantReference> config)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * validityDate and config go unused; every call for the given catalog throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogArticleReport(
			ProductCatalogReference product, ProductRecipeSheetReportConfiguration<ProductCatalogReference> config,
			TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * count is never used in any calculation, so a count of 0, a negative count or a very large
	 * count all give the same exception rather than a quantity map.
	 */
	@Override
	public MapWrapper<RecipeVariantComplete, QuantityComplete> getSubRecipesQuantity(
			ProductVariantReference product, int count, TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * showCosts and validity are ignored; no articles report is produced for the variants.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductArticlesReport(ListWrapper<ProductVariantReference> variants,
			TimestampWrapper validity, boolean showCosts) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The whole request is carried in config, which is never read, so every configuration fails
	 * the same way.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogReport(ProductCatalogReportConfiguration<ProductCatalogReference> config) 
			throws ClientServerCallException  {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * None of the four boolean options or the boxed showTender is read, so a null showTender
	 * cannot cause an unboxing error; the flight export always throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightProductFactSheetExport(
			ListWrapper<FlightReference> references, final boolean includeCosts, final DateWrapper dueDate, final Boolean showTender,
			final boolean includeMPStw, final boolean extraOption, final boolean splitDepartments) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
}
