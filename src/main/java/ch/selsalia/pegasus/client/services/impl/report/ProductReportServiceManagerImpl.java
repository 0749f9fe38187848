/*
 * Client-side wrapper around the server's ProductReportService. Each method fetches that service
 * from the EJB context on every call, passes its arguments on in declared order and returns the
 * server's result as it arrives. If anything inside the try fails, including the service lookup,
 * the error is reported through ErrorSupport with the current user from UserServiceManager. The
 * caught exception is then rethrown wrapped in a ClientGetFromServerException. The class has no
 * fields, so calls share no state here and need no particular order. Most methods return a file in
 * an OptionalWrapper; a few return text, a price, maps, a history list or a history entry.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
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
import ch.selsalia.pegasus.server.core.services.report.ProductReportService;

/**
 * Works purely by delegation: apart from one Boolean-to-boolean conversion, no method transforms,
 * validates or caches anything. Argument handling, such as null or empty lists and null
 * configurations, is left entirely to the server-side ProductReportService. A new method should
 * copy the same try/catch shape so its failures are reported and wrapped like the others.
 */
public class ProductReportServiceManagerImpl implements ProductReportServiceManager {


    /**
     * Whatever OptionalWrapper the server produces for the store list, empty or filled, reaches
     * the caller unchanged, so the caller has to handle the case with no file.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreEANReport(final ListWrapper<StoreReference> stores) throws ClientServerCallException {
        try {
            // getInstance() and getService(...) run inside the try, so failing to reach or resolve
            // the service is reported and wrapped the same way as an error raised by the report
            // call itself.
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createStoreEANReport(stores);
        } catch (final Exception e) {
            // Reporting comes before the throw, so the error is recorded even if the caller
            // ignores the exception. The message passed is e.getMessage(), which is null for
            // exceptions built without one. The current user is looked up inside the catch, so if
            // that lookup throws, its exception leaves the method instead of the wrapped one.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            // The caught exception is kept as the cause, so the caller can still inspect the
            // underlying failure even though the outer type is ClientGetFromServerException
            // whatever was caught.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same delegation as the store EAN report, with the selected period sent alongside the stores.
     * Nothing here checks that the period is set or that the store list has entries.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(final ListWrapper<StoreReference> stores, final PeriodComplete selectedPeriod)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createStoreTransactionReport(stores, selectedPeriod);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
    
    /**
     * Products and period are forwarded in declared order and the period is not adjusted here, so
     * any reading of its bounds happens on the server.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createTransactionReport(final ListWrapper<ProductReference> products, 
                                                                                final PeriodComplete period) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createTransactionReport(products, period);
        } catch (final Exception e) {
            // The catch covers Exception, not Throwable, so an Error such as OutOfMemoryError
            // skips the reporting and leaves the method unwrapped.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes check-in group references instead of product references but uses the same
     * ProductFactSheetReportConfiguration typed on ProductVariantReference as getProductEANSheet.
     * The configuration is forwarded without being read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductCheckinEANSheet(final ListWrapper<ProductStockCheckinGroupReference> productRef,
                                                                            final ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).getProductCheckinEANSheet(productRef, config);
        } catch (final Exception e) {
            // The user is fetched through ServiceManagerRegistry at the moment of failure, so the
            // report carries whoever is current when the error occurs, not when the call started.
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                                    ServiceManagerRegistry
                                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Product-reference counterpart of the check-in EAN sheet; the two call separate server
     * methods but share the configuration type, so a change to that type affects both.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductEANSheet(final ListWrapper<ProductReference> productRef,
            final ProductFactSheetReportConfiguration<ProductVariantReference> config)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).getProductEANSheet(productRef, config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes no arguments, so what the returned file covers is decided entirely by the server.
     * Failures are still reported and wrapped like those of the calls that take parameters.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateProductRestoreFile() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).generateProductRestoreFile();
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The schedule list and the period have different types, so swapping them would not compile.
     * The order still has to match the server method.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportFlightScheduleStwChangeLog(
            final ListWrapper<FlightScheduleReference> flightScheduleReferenceListWrapper, final PeriodComplete period) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).exportFlightScheduleStwChangeLog(
                    flightScheduleReferenceListWrapper, period);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The three boolean flags resolveCatalogs, resolveQty and includeCancelledFlights share one
     * type and go through by position. Swapping two of them would still compile, so their order
     * must stay aligned with the server method.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForCatalogs(final ListWrapper<ProductCatalogReference> productCatalogReferenceListWrapper,
            final boolean resolveCatalogs, final boolean resolveQty, final boolean includeCancelledFlights, final PeriodComplete period)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createMPLProductFactSheetExportForCatalogs(
                    productCatalogReferenceListWrapper, resolveCatalogs, resolveQty, includeCancelledFlights, period);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same argument shape as getProductEANSheet but routed to a different server method; only the
     * method called tells the two outputs apart at this layer.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductEANDetailsSheet(final ListWrapper<ProductReference> productRef,
            final ProductFactSheetReportConfiguration<ProductVariantReference> config)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).getProductEANDetailsSheet(productRef, config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * productPeriod is forwarded together with the flag that selects it. Any
     * change to the flag handling must keep both arguments consistent with the server's
     * expectations.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForProducts(final ListWrapper<ProductReference> productReferenceListWrapper,
            final boolean resolveCatalog, final boolean resolveQty, final boolean includeCancelledFlights, final PeriodComplete period, 
            final Boolean useSeparatePeriodForProducts, final PeriodComplete productPeriod) throws ClientServerCallException {
        // This is the only argument the class converts: Boolean.TRUE yields true and Boolean.FALSE
        // yields false, while the catalog variant above takes a primitive flag directly.
        // productPeriod is forwarded whatever the flag resolves to, and nothing here checks that
        // it is set when the flag is true.
        try {
            // useSeparatePeriodForProducts is forwarded; null is sent as false
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createMPLProductFactSheetExportForProducts(
                            productReferenceListWrapper, resolveCatalog, resolveQty, includeCancelledFlights, period,
                            Boolean.TRUE.equals(useSeparatePeriodForProducts), productPeriod);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Meal plans arrive as MealPlanLight objects rather than references. Together with the plural
     * ProductFactSheetsReportConfiguration, which is a different type from the single-sheet
     * configuration, they go to the server untouched.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForMealPlan(final ListWrapper<MealPlanLight> mealplans,
            final ProductFactSheetsReportConfiguration configuration)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createProductFactSheetExportForMealPlan(mealplans, configuration);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * dueDate is a DateWrapper here, unlike the TimestampWrapper taken by several other date-aware
     * methods. It is forwarded as given, so a null date reaches the server.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(final ListWrapper<ProductCatalogReference> catalogs, DateWrapper dueDate) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createArticleByRecipeReport(catalogs,dueDate);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The list parameter is typed on ProductReference and goes to the product-based server method,
     * not the catalog-based one further down, although both take the same configuration type.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForProducts(final ListWrapper<ProductReference> catalogs,
            final ProductFactSheetsReportConfiguration configuration)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createProductFactSheetExportForProducts(catalogs, configuration);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-product export. autoGenerateIngredients, autoGenerateNutrition and
     * includeIngredientPercentages go through by position, so reordering these parameters without
     * the server method would silently switch which option each flag sets.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductSpecsExport(final ProductReference product, final TimestampWrapper dueDate, final boolean autoGenerateIngredients,
            final boolean autoGenerateNutrition, final boolean includeIngredientPercentages) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createProductSpecsExport(product, dueDate, autoGenerateIngredients, autoGenerateNutrition, includeIngredientPercentages);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the server's ListWrapper of history entries as it comes, not a file; this layer adds
     * no filtering or sorting.
     */
    @Override
    public ListWrapper<LabelSpecificationHistoryComplete> getLabelSpecificationHistory(final ProductReference product)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getLabelSpecificationHistory(product);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns an OptionalWrapper typed on the history entry instead of a file. On failure the
     * caller gets the same ClientGetFromServerException used by every other method here, which
     * does not say how far the server got.
     */
    @Override
    public OptionalWrapper<LabelSpecificationHistoryComplete> addLabelSpecificationHistory(
            final LabelSpecificationHistoryComplete history)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .addLabelSpecificationHistory(history);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns a plain String built on the server for one variant at dueDate; a null from the
     * server passes straight through to the caller.
     */
    @Override
    public String createProductIngredientText(final ProductVariantReference productVariant, final TimestampWrapper dueDate)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createProductIngredientText(productVariant, dueDate);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes the same arguments as createProductIngredientText; the two differ only in which server
     * method runs.
     */
    @Override
    public String createProductNutritionText(final ProductVariantReference productVariant, final TimestampWrapper dueDate)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createProductNutritionText(productVariant, dueDate);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The product references and the validity timestamp are forwarded in that order; any selection
     * of prices by validity happens on the server.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createPriceList(final ListWrapper<ProductReference> references, final TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createPriceList(references, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * includeCustomerData and validity are not declared final but are never reassigned, so the
     * server receives exactly what the caller passed.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleUsageReport(final ListWrapper<ProductReference> references, boolean includeCustomerData, TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createArticleUsageReport(references, includeCustomerData, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a full ProductVariantComplete rather than a reference and returns a PriceComplete
     * directly instead of an OptionalWrapper. A missing result can therefore surface only as a
     * null from the server or as an exception.
     */
    @Override
    public PriceComplete getProductProcessCosts(final ProductVariantComplete product, final TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductProcessCosts(product, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Shares ProductManHourReportConfiguration with createProductManMinutes and
     * createProductCatalogProductManMinutes. The three differ only in the kind of references they
     * take and the server method they call.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMealPlanProductManMinutes(final ListWrapper<MealPlanReference> mealPlans,
                                                                                      final ProductManHourReportConfiguration config) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createMealPlanProductManMinutes(
                    mealPlans, config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes one MealPlanReference and one MealPlanReportConfiguration, so each call exports a
     * single meal plan.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportMealPlanSpecification(final MealPlanReference mealPlans, final MealPlanReportConfiguration conf) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).exportMealPlanSpecification(mealPlans, conf);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * A list of stowing list template references is sent in one call, together with a single
     * GenericStowingListReportConfiguration object.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportStowingListSpecification(final ListWrapper<StowingListTemplateReference> slTemplateReference, 
            final GenericStowingListReportConfiguration conf)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .exportStowingListSpecification(slTemplateReference, conf);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-schedule form; exportFlightScheduleSpecifications below takes a list with the same
     * configuration type and calls a separate server method.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecification(final FlightScheduleReference reference, final FlightScheduleReportConfiguration conf) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .exportFlightScheduleSpecification(reference, conf);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }


    /**
     * Product-reference variant of the man-minutes reports; the configuration object is passed on
     * without inspection.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductManMinutes(final ListWrapper<ProductReference> references, final ProductManHourReportConfiguration reportConfig) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createProductManMinutes(references, reportConfig);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                                    ServiceManagerRegistry
                                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes ProductComplete objects rather than references, plus a PeriodComplete and an
     * includeTaxes flag, all forwarded unchanged.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductPriceHistoryReport(final ListWrapper<ProductComplete> references, final PeriodComplete date, final boolean includeTaxes)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductPriceHistoryReport(references, date, includeTaxes);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * List form of exportFlightScheduleSpecification. An empty or null list is passed on as is,
     * because nothing here checks its contents.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecifications(final ListWrapper<FlightScheduleReference> reference,
            final FlightScheduleReportConfiguration conf) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).exportFlightScheduleSpecifications(
                    reference, conf);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The styleSheet ReportFileComplete travels alongside the date and the index flag; this layer
     * neither loads nor checks it.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductAllergenInfoSheet(final ListWrapper<ProductReference> productRef, final DateWrapper dueDate,
            final boolean includeAllergenCodeIndex, final ReportFileComplete styleSheet)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).getProductAllergenInfoSheet(
                    productRef, dueDate, includeAllergenCodeIndex, styleSheet);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Catalog-reference variant of the man-minutes reports, mirroring the meal plan and product
     * variants above.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductCatalogProductManMinutes(final ListWrapper<ProductCatalogReference> references, final ProductManHourReportConfiguration reportConfig) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createProductCatalogProductManMinutes(references, reportConfig);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                                    ServiceManagerRegistry
                                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Catalog counterpart of createProductFactSheetExportForProducts; it uses the same plural
     * configuration type but a different server method.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForCatalogs(final ListWrapper<ProductCatalogReference> catalogs,
            final ProductFactSheetsReportConfiguration configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createProductFactSheetExportForCatalogs
                    (catalogs, configuration);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The ProductCatalogReportConfiguration is typed on ProductCatalogReference, the same generic
     * form createProductCatalogReport takes; here it is paired with a meal plan reference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMealPlanCatalogReport(final MealPlanReference mealPlanReference,
                                                                            final ProductCatalogReportConfiguration<ProductCatalogReference> pcc)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createMealPlanCatalogReport(mealPlanReference, pcc);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * One reference catalog, the smplBase flag and a validity timestamp are forwarded; the flag is
     * used as given.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductMenuMatrix(final ProductCatalogReference referenceCatalog,
            final boolean smplBase, final TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class).createProductMenuMatrix(referenceCatalog, smplBase, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * sortByName is a Boolean passed through as is, so null reaches the server, whereas
     * createMPLProductFactSheetExportForProducts turns its Boolean into a primitive first. The map
     * pairs each product reference with a list of recipe references.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductRecipeCards(final MapWrapper<ProductReference, ListWrapper<RecipeReference>> toPrint,
                                                                      final TimestampWrapper validity, final Boolean sortByName) throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class).getProductRecipeCards(toPrint, validity, sortByName);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Eleven arguments go through by position: seven primitive booleans, the Boolean showTender
     * and three other values. A swap among the eight flags still compiles through autoboxing, so
     * their order must follow the server method exactly. warnings is handed to the server as an
     * argument; this method neither fills nor reads it.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductCatalogProductList(final ListWrapper<ProductCatalogReference> ref,
                                                                                final boolean includeMat, final boolean includeLabor,
                                                                                final boolean includeProduction, final boolean includeAdditional,
                                                                                final boolean includeSales, final boolean includeTaxes, final Boolean showTender,
                                                                                final boolean includeDepartmentCheck,
                                                                                final TimestampWrapper validity, final ListWrapper<String> warnings) throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class)
                    .createProductCatalogProductList(ref, includeMat, includeLabor, includeProduction, includeAdditional, includeSales, includeTaxes,
                                                             showTender, includeDepartmentCheck, validity,
                                                             warnings);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * List form of getProductCatalogArticleReport: several catalogs with one
     * ProductRecipeSheetReportConfiguration typed on ProductCatalogReference and a validity
     * timestamp.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductCatalogsArticleReport(final ListWrapper<ProductCatalogReference> product,
                                                                         final ProductRecipeSheetReportConfiguration<ProductCatalogReference> config,
                                                                         final TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class).getProductCatalogsArticleReport(product, config, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns a MapWrapper from Long to String exactly as the server builds it; this layer does
     * not interpret its keys or values.
     */
    @Override
    public MapWrapper<Long, String> getSubRecipes(final ProductReference product, final TimestampWrapper validity) throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class).getSubRecipes(product, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * count is a primitive int forwarded without any range check, so zero or negative values reach
     * the server as they are. The result maps RecipeVariantComplete keys to QuantityComplete
     * values.
     */
    @Override
    public MapWrapper<RecipeVariantComplete, QuantityComplete> getSubRecipesQuantity(final ProductVariantReference product,
            final int count,
            final TimestampWrapper validity)
            throws ClientServerCallException {
        try {
            return EjbContextFactory
                    .getInstance().getService(ProductReportService.class).getSubRecipesQuantity(product, count, validity);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-product fact sheet using the ProductFactSheetReportConfiguration typed on
     * ProductVariantReference, the same type the EAN sheet methods take.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductFactSheet(final ProductReference product,
                                                                    final ProductFactSheetReportConfiguration<ProductVariantReference>
                                                                            configuration)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductFactSheet(product, configuration);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uses ProductRecipeSheetReportConfiguration typed on ProductVariantReference, while the
     * catalog article reports use the same type on ProductCatalogReference. The generic argument
     * has to match the server method being called.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductRecipeCard(final ProductReference product,
                                                                     final ProductRecipeSheetReportConfiguration<ProductVariantReference> config)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductRecipeCard(product, config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-catalog form of getProductCatalogsArticleReport; validityDate is forwarded as the
     * third argument, just as validity is there.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductCatalogArticleReport(final ProductCatalogReference product,
                                                                               final ProductRecipeSheetReportConfiguration<ProductCatalogReference>
                                                                               config,
            final TimestampWrapper validityDate)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductCatalogArticleReport(product, config, validityDate);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Works on product variant references directly, with validity and a single showCosts flag
     * forwarded in that order.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductArticlesReport(final ListWrapper<ProductVariantReference> variants,
            final TimestampWrapper validity, final boolean showCosts) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createProductArticlesReport(variants,
                                                                                                                                               validity,
                                                                                                                                               showCosts);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The configuration is the only argument, so everything the server needs for this report
     * travels inside that one object.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductCatalogReport(final ProductCatalogReportConfiguration<ProductCatalogReference> config)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class).createProductCatalogReport(config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes one catalog reference plus the variant-typed fact sheet configuration; compare
     * createProductFactSheetExportForCatalogs, which takes a list and the plural configuration
     * type.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getProductCatalogProductFactSheets(final ProductCatalogReference productCatalogReference,
                                                                                   final ProductFactSheetReportConfiguration<ProductVariantReference>
                                                                                            config)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .getProductCatalogProductFactSheets(productCatalogReference, config);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Seven arguments: flight references, four primitive booleans, the Boolean showTender, which
     * may be null, and a DateWrapper. As in createProductCatalogProductList, the flags depend on
     * their position and the compiler will not catch a swap, so keep their order matched with the
     * server method.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightProductFactSheetExport(final ListWrapper<FlightReference> references,
            final boolean includeCosts,
            final DateWrapper validityDAte, final Boolean showTender, final boolean includeMPStw, final boolean resolveRecipeToArticle,
            final boolean splitDepartments) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ProductReportService.class)
                    .createFlightProductFactSheetExport(references, includeCosts, validityDAte, showTender, includeMPStw, resolveRecipeToArticle, splitDepartments);
        } catch (final Exception e) {
            ErrorSupport
                    .fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
