/*
 * Builds unsaved client-side copies of server data: products and their variants, recipe variants,
 * service products, catalogs, stowing list templates, handling costs, equipment templates,
 * aircraft, articles, flight schedules and trade goods. Each copier creates new objects, usually
 * giving each a new client id from ADTO.getNextId(). It copies plain values and rebuilds owned
 * children, while shared master data such as customers, airports, suppliers and tax rates is
 * passed on as it is. Where a source holds only references, the full objects are first fetched
 * through ServiceManagerRegistry services. Among the public methods, only copyAllProducts creates
 * records on the server; images are uploaded only when upload is true.
 */
package ch.selsalia.pegasus.client.util.toolkits.copy;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateProductComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleCookingWasteComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.annotation.Nullable;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static methods and the logger below. It keeps no other state, so its methods can be
 * called in any order. Every copy draws its client ids from ADTO.getNextId(), so ids depend on how
 * many objects were built before.
 */
public class CopyTemplateToolkit {

    /**
     * Used only by copyAllProducts, to log each product that could not be copied or saved.
     */
    static Logger log = LoggerFactory.getLogger(LegToolkit.class);

    /**
     * Looks up both customers by number, then copies with the current time as the validity date.
     * The excludes argument is forwarded to the overload below as the product numbers to copy.
     */
    public static void copyAllProducts(int sourceCustomer, int targetCustomer, Component source,
            boolean copyAllVariants, Integer... excludes)
            throws SearchException, ServiceException, ClientServerCallException {
        // One search configuration serves both lookups. Only its number changes between the two
        // searches, so any other criteria it holds apply to both customers alike.
        CustomerSearchConfiguration c = new CustomerSearchConfiguration();
        c.setNumber(sourceCustomer);
        SearchResult<CustomerLight> r = ServiceManagerRegistry.getService(SearchServiceManager.class).search(c);
        CustomerLight sc = r.getSingleResult();
        c.setNumber(targetCustomer);
        r = ServiceManagerRegistry.getService(SearchServiceManager.class).search(c);
        CustomerLight tc = r.getSingleResult();

        // The current time is used as the validity date, so only variants valid right now are
        // found. If the target lookup gives a null customer, the overload below shows the error
        // dialog instead of copying.
        copyAllProducts(sc, tc, source, new Date(System.currentTimeMillis()), copyAllVariants, excludes);
    }

    /**
     * For each product number in toCopy, searches the source customer's product variants valid at
     * date. It copies each product found, sets the target customer on the copy and saves it
     * through the supply service. With no numbers passed, nothing is searched, copied or saved. A
     * failure on one product is logged and the loop goes on with the next variant.
     */
    public static void copyAllProducts(CustomerLight sourceCustomer, CustomerLight targetCustomer, Component source,
            Date date, boolean copyAllVariants, Integer... toCopy)
            throws ServiceException, ClientGetFromServerException, ClientSaveOnServerException {
        // Collects validation messages for the error dialog. Only a missing target customer is
        // checked; the source customer and the date are used without a check.
        List<ScreenValidationObject> a = new ArrayList<>();
        if (targetCustomer == null) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Please select a destination Customer"));
        }
        // Any message at all stops the whole copy. The dialog is anchored on the given component,
        // and nothing is saved.
        if (!a.isEmpty()) {
            InnerPopupFactory.showErrorDialog(a, "Unable to copy Products", source);
        } else {
            for (Integer no2copy : toCopy) {
                ProductVariantSearchConfiguration ps = new ProductVariantSearchConfiguration();
                ps.setCustomer(sourceCustomer);
                ps.setNumber(no2copy);
                ps.setValidityDate(new Timestamp(date.getTime()));
                // The set is created anew for each product number. Products are therefore skipped
                // as duplicates only among the variants found for one number, and a product
                // reached under two numbers would be copied twice. Membership relies on the
                // product type's equals and hashCode.
                Set<ProductComplete> copiedProducts = new HashSet<>();

                // The iterator yields each variant matching the number, customer and validity
                // date. Several variants of one product can appear, which is why the set is
                // checked first inside the loop.
                SearchResultIterator<ProductVariantLight> r = new SearchResultIterator<>(ps);

                for (ProductVariantLight v : r) {
                    try {
                        // Without this check, a product with several matching variants would be
                        // created once per variant when copyAllVariants is true.
                        if (copiedProducts.contains(v.getProduct())) {
                            continue;
                        }
                        // A null variant makes copyProduct take every variant of the source
                        // product; otherwise only the matching variant is copied.
                        ProductComplete np = copyProduct(v.getProduct(),
                                copyAllVariants ? null : v, true);
                        // copyProduct keeps the source customer on the copy. This line moves the
                        // copy to the target customer, and it must come before the save.
                        np.setCustomer(targetCustomer);
                        // createProduct returns the product as saved. The loop does not use it
                        // afterward; np is only reassigned.
                        np = ServiceManagerRegistry.getService(SupplyServiceManager.class).createProduct(np)
                                .getValue();
                        // The product is recorded only after a successful save. A product whose
                        // copy or save threw is therefore tried again if a later variant of it
                        // comes up.
                        copiedProducts.add(v.getProduct());
                    } catch (Exception e) {
                        // Catches any exception from copying or saving, including server failures.
                        // Only the product number is logged, and the loop continues with the next
                        // variant.
                        log.error("Unable to copy Product " + v.getProduct().getNumber());
                    }
                }
            }
        }
    }

    /**
     * Builds a new step price with a new client id and rebuilds each step of stepPrice. A null
     * stepPrice gives a step price with no steps. Each step's amount and currency come from the
     * source where present; otherwise the amount is 0 and the currency is currencyComplete. Used
     * by copySupplierCondition, with the supplier's payment currency as currencyComplete.
     */
    private static StepPriceCalculationComplete copyStepPrice(StepPriceCalculationComplete stepPrice,
            CurrencyComplete currencyComplete) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        StepPriceCalculationComplete ns = new StepPriceCalculationComplete();
        ns.setClientOId(ADTO.getNextId());
        if (stepPrice != null) {
            for (StepPriceFunctionComplete f : stepPrice.getSteps()) {
                StepPriceFunctionComplete nf = new StepPriceFunctionComplete();
                nf.setClientOId(ADTO.getNextId());
                // Each step starts at 0 in the fallback currency, and the checks below replace
                // only what the source has. Example: a source step priced 5.0 with no currency
                // becomes 5.0 in currencyComplete. A step with no price object at all stays at 0
                // in currencyComplete.
                nf.setPrice(new PriceComplete(currencyComplete, 0D));
                if (f.getPrice() != null) {
                    if (f.getPrice().getPrice() != null) {
                        nf.getPrice().setPrice(f.getPrice().getPrice());
                    } else {
                        nf.getPrice().setPrice(0.0D);
                    }
                    if (f.getPrice().getCurrency() != null) {
                        nf.getPrice().setCurrency(f.getPrice().getCurrency());
                    }
                }
                // The sequence number is kept, so the step order matches the source's.
                nf.setSequenceNumber(f.getSequenceNumber());
                // The upper limit is a new QuantityComplete built from the source step's limit,
                // not the limit object itself.
                nf.setUpperLimit(new QuantityComplete(f.getUpperLimit()));
                ns.getSteps().add(nf);
            }
        }
        return ns;
    }

    /**
     * Copies a kanban configuration into a new object with a new client id. A null source gives a
     * configuration with only the id set. Usage quantity and quantity per card are new
     * StoreQuantityComplete objects built from the source's, and the store position is passed on.
     */
    public static ArticleKanbanConfigurationComplete copyArticleKanbanConfiguration(
            ArticleKanbanConfigurationComplete sc) {
        ArticleKanbanConfigurationComplete c = new ArticleKanbanConfigurationComplete();
        c.setClientOId(ADTO.getNextId());
        if (sc != null) {
            c.setAverageDailyUsageQuantity(new StoreQuantityComplete(sc.getAverageDailyUsageQuantity()));
            c.setQuantityPerCard(new StoreQuantityComplete(sc.getQuantityPerCard()));
            c.setStorePosition(sc.getStorePosition());
            // The validity is rebuilt from the millisecond times of its start and end, so the copy
            // holds new java.sql.Date objects. This needs a non-null validity with both dates set.
            c.setValidity(new PeriodComplete(new java.sql.Date(sc.getValidity().getStartDate().getTime()),
                    new java.sql.Date(sc.getValidity().getEndDate().getTime())));
        }
        return c;
    }

    /**
     * Copies one supplier condition with a new client id. A null source gives a condition with
     * only the id set. Called by copySupplierConditions for each condition when an article's
     * suppliers are copied.
     */
    public static SupplierConditionComplete copySupplierCondition(SupplierConditionComplete sc) {
        SupplierConditionComplete c = new SupplierConditionComplete();
        c.setClientOId(ADTO.getNextId());
        if (sc != null) {
            c.setArticleNumber(sc.getArticleNumber());
            c.setDeliveryTime(sc.getDeliveryTime());
            c.setMinOrderAmount(sc.getMinOrderAmount());
            c.setMinOrderAmountUnit(sc.getMinOrderAmountUnit());
            c.setMinOrderAmountIsMandatory(sc.getMinOrderAmountIsMandatory());
            c.setOrderUnit(sc.getOrderUnit());
            c.setPercentage(sc.getPercentage());
            c.setPreference(sc.getPreference());
            c.setCategoryComment(sc.getCategoryComment());
            c.setCategoryTaxZone(sc.getCategoryTaxZone());
            // Unlike the kanban copy, the new period takes the source period's own date objects.
            // The validity must not be null.
            c.setValidity(new PeriodComplete(sc.getValidity().getStartDate(), sc.getValidity().getEndDate()));
            c.setUsePackingQuantity(sc.getUsePackingQuantity());
            // Packing quantities are rebuilt one by one through copyPackagingQuantity, so the list
            // must not be null.
            c.setPackingQuantities(copyPackagingQuantity(sc.getPackingQuantities()));
            if (sc.getShelfLife() != null) {
                // A shelf life becomes a new DateDurationComplete with the same unit and duration;
                // a missing one stays null.
                c.setShelfLife(new DateDurationComplete(sc.getShelfLife().getUnit(), sc.getShelfLife().getDuration()));
            } else {
                c.setShelfLife(null);
            }
            // The step price needs the supplier, whose payment currency is the fallback currency
            // for steps without one. With no supplier, the copy gets no step price even if the
            // source has one.
            if (sc.getStepPrice() != null && sc.getSupplier() != null) {
                c.setStepPrice(copyStepPrice(sc.getStepPrice(), sc.getSupplier().getPaymentCurrency()));
            }
            // The supplier is passed on as it is, not copied.
            c.setSupplier(sc.getSupplier());
        }
        return c;
    }

    /**
     * Copies a service product with all its variants. Each variant is fetched from the server,
     * copied and linked to the copy. The creation date is set to now and the deleted flag is
     * cleared. The last variant after sorting becomes the current variant, so the source needs at
     * least one variant.
     */
    public static ServiceProductComplete copyServiceProduct(ServiceProductComplete serviceProduct)
            throws ClientServerCallException {
        ServiceProductComplete copy = new ServiceProductComplete();
        copy.setClientOId(ADTO.getNextId());
        copy.setCreationDate(new Timestamp(System.currentTimeMillis()));
        copy.setCustomer(serviceProduct.getCustomer());
        copy.setIsDeleted(false);
        // copyPeriod needs the source period and both its dates to be non-null.
        copy.setPeriod(copyPeriod(serviceProduct.getPeriod()));
        copy.setHourlyWork(serviceProduct.getHourlyWork());
        copy.setFixWork(serviceProduct.getFixWork());
        List<ServiceProductVariantComplete> variants = copyServiceProductVariants(serviceProduct.getVariants(), copy);

        // The copied variants are sorted by their natural order, so the one at the end becomes the
        // current variant below.
        Collections.sort(variants);

        // setVariants takes a list of ServiceProductVariantReference, so the complete variants are
        // collected into a new list of that type in sorted order.
        List<ServiceProductVariantReference> variantRefs = new ArrayList<>();
        for (ServiceProductVariantComplete variant : variants) {
            variantRefs.add(variant);
        }
        copy.setVariants(variantRefs);
        copy.setCurrentVariant(variants.get(variants.size() - 1));
        return copy;
    }

    /**
     * Returns a new period with a new client id. Its start and end are new java.sql.Date objects
     * carrying the source's millisecond times. The period and both its dates must be non-null.
     * Many copiers here use it for validity periods.
     */
    public static PeriodComplete copyPeriod(PeriodComplete period) {
        PeriodComplete copy = new PeriodComplete();
        copy.setClientOId(ADTO.getNextId());
        copy.setEndDate(new java.sql.Date(period.getEndDate().getTime()));
        copy.setStartDate(new java.sql.Date(period.getStartDate().getTime()));
        return copy;
    }

    /**
     * Copies each referenced variant, in list order, through copyServiceProductVariant and links
     * it to spc. This takes one server fetch per variant. The result holds complete variants
     * rather than the references.
     */
    public static List<ServiceProductVariantComplete> copyServiceProductVariants(
            List<ServiceProductVariantReference> variants, ServiceProductComplete spc)
            throws ClientServerCallException {
        List<ServiceProductVariantComplete> variantsCopy = new ArrayList<>();
        for (ServiceProductVariantReference variant : variants) {
            variantsCopy.add(copyServiceProductVariant(variant, spc));
        }
        return variantsCopy;
    }

    /**
     * Fetches the full variant by its reference and builds a copy linked to spc. Name, customer
     * product number, delivery airport, sales price, tax rates and state are passed on as they
     * are. The state is taken from the source, unlike the single-argument overload further down,
     * which sets DRAFT.
     */
    public static ServiceProductVariantComplete copyServiceProductVariant(ServiceProductVariantReference variantRef,
            ServiceProductComplete spc) throws ClientServerCallException {
        // Each call asks the supply service for the variant, so copying n variants takes n server
        // calls.
        ServiceProductVariantComplete variant = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getServiceProductVariant(variantRef).getValue();
        ServiceProductVariantComplete copy = new ServiceProductVariantComplete();
        copy.setClientOId(ADTO.getNextId());
        copy.setCustomerProductNumber(variant.getCustomerProductNumber());
        copy.setName(variant.getName());
        copy.setSalesPrice(variant.getSalesPrice());
        copy.setState(variant.getState());
        copy.setTaxRates(variant.getTaxRates());
        // Only the validity period is rebuilt, through copyPeriod; the other values come straight
        // from the fetched variant.
        copy.setValidityPeriod(copyPeriod(variant.getValidityPeriod()));
        copy.setServiceProduct(spc);
        copy.setDeliveryAirport(variant.getDeliveryAirport());
        return copy;
    }

    /**
     * Copies one recipe ingredient according to its concrete type. A simple ingredient keeps its
     * article, preferred supplier and tax zone; any other ingredient is cast to
     * CompoundIngredientComplete and keeps its recipe. Both kinds get new ids, rebuilt preparation
     * instructions and quantities copied through copyQuantityInterpolation.
     */
    private static IngredientComplete copyIngredient(IngredientComplete d) {
        if (d instanceof SimpleIngredientComplete) {
            SimpleIngredientComplete od = (SimpleIngredientComplete) d;
            SimpleIngredientComplete nd = new SimpleIngredientComplete();
            nd.setArticle(od.getArticle());
            nd.setClientOId(ADTO.getNextId());
            nd.setSequenceNumber(od.getSequenceNumber());
            nd.setPreferredSupplier(od.getPreferredSupplier());
            nd.setPreferredTaxZone(od.getPreferredTaxZone());
            // Instructions are rebuilt with new ids, keeping text and sequence number, so the
            // copy's instruction list holds no source instruction objects.
            for (PreparationInstructionComplete p : od.getInstructions()) {
                PreparationInstructionComplete np = new PreparationInstructionComplete();
                np.setClientOId(ADTO.getNextId());
                np.setInstructionText(p.getInstructionText());
                np.setSequenceNumber(p.getSequenceNumber());
                nd.getInstructions().add(np);
            }
            // copyQuantityInterpolation gives null for null or any interpolation type it does not
            // know, so such a quantity comes out null in the copy.
            nd.setQuantity(copyQuantityInterpolation(od.getQuantity()));
            nd.setNettoQuantity(copyQuantityInterpolation(od.getNettoQuantity()));
            return nd;
        }
        // Reached for every ingredient that is not simple. A subtype other than compound would
        // throw ClassCastException at this cast.
        CompoundIngredientComplete oc = (CompoundIngredientComplete) d;
        CompoundIngredientComplete nc = new CompoundIngredientComplete();
        nc.setClientOId(ADTO.getNextId());
        nc.setRecipe(oc.getRecipe());
        nc.setSequenceNumber(oc.getSequenceNumber());
        nc.setQuantity(copyQuantityInterpolation(oc.getQuantity()));
        nc.setNettoQuantity(copyQuantityInterpolation(oc.getNettoQuantity()));
        // The compound type keeps its instructions in getPreparationInstructions; otherwise the
        // loop matches the simple case.
        for (PreparationInstructionComplete p : oc.getPreparationInstructions()) {
            PreparationInstructionComplete np = new PreparationInstructionComplete();
            np.setClientOId(ADTO.getNextId());
            np.setInstructionText(p.getInstructionText());
            np.setSequenceNumber(p.getSequenceNumber());
            nc.getPreparationInstructions().add(np);
        }
        return nc;
    }

    public static ProductCatalogComplete copyProductCatalog(ProductCatalogLight origin) throws ClientServerCallException {
        // A new reference is built from the id alone, so origin's id is the only field of origin
        // that is read.
        ProductCatalogComplete pc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getProductCatalog(new ProductCatalogReference(origin.getId())).getValue();
        ProductCatalogComplete nP = new ProductCatalogComplete();
        nP.setClientOId(ADTO.getNextId());
        nP.setCustomer(pc.getCustomer());
        nP.setEndDate(pc.getEndDate());
        nP.setStartDate(pc.getStartDate());
        nP.setTitleImage(pc.getTitleImage());
        nP.setEligibleLocations(pc.getEligibleLocations());
        nP.setMealPlan(pc.getMealPlan());
        nP.setAutoGenerated(pc.getAutoGenerated());
        nP.setComment(pc.getComment());
        // Groups are rebuilt through copyProductGroups, and each group's entries through
        // copyCatalogEntries.
        nP.setGroups(copyProductGroups(pc.getGroups()));
        return nP;
    }

    /**
     * Keeps the group order. Each group is handled by the catalog-group overload of
     * copyProductGroup, chosen by the argument type.
     */
    private static List<ProductCatalogProductGroupComplete> copyProductGroups(
            List<ProductCatalogProductGroupComplete> groups) {
        List<ProductCatalogProductGroupComplete> ng = new ArrayList<>();
        for (ProductCatalogProductGroupComplete g : groups) {
            ProductCatalogProductGroupComplete ngg = copyProductGroup(g);
            ng.add(ngg);
        }
        return ng;
    }

    /**
     * Copies a catalog group's name and sequence number, and rebuilds its entries with new ids.
     */
    private static ProductCatalogProductGroupComplete copyProductGroup(ProductCatalogProductGroupComplete g) {
        ProductCatalogProductGroupComplete ng = new ProductCatalogProductGroupComplete();
        ng.setClientOId(ADTO.getNextId());
        ng.setName(g.getName());
        ng.setSequenceNumber(g.getSequenceNumber());
        ng.setEntries(copyCatalogEntries(g.getEntries()));
        return ng;
    }

    /**
     * Each new entry keeps the product and sequence number of its source entry; the product itself
     * is not copied.
     */
    private static List<CatalogEntryComplete> copyCatalogEntries(List<CatalogEntryComplete> entries) {
        List<CatalogEntryComplete> nce = new ArrayList<>();
        for (CatalogEntryComplete e : entries) {
            CatalogEntryComplete ne = new CatalogEntryComplete();
            ne.setClientOId(ADTO.getNextId());
            ne.setProduct(e.getProduct());
            ne.setSequenceNumber(e.getSequenceNumber());
            nce.add(ne);
        }
        return nce;
    }

    /**
     * Fetches each referenced variant, copies it through copyProductVariant, links it to
     * destination and appends it to destination's variant list. The copies are then sorted and the
     * last becomes current. The sorted copies are returned as references; copyProduct then
     * replaces destination's variant list with them.
     */
    private static List<ProductVariantReference> copyProductVariants(List<ProductVariantReference> source1,
            ProductComplete destination, boolean upload) throws ClientServerCallException {
        List<ProductVariantReference> refs = new ArrayList<>();
        List<ProductVariantComplete> completes = new ArrayList<>();
        for (ProductVariantReference r : source1) {
            ProductVariantComplete rc = ServiceManagerRegistry
                    .getService(SupplyServiceManager.class).getProductVariantByReference(r).getValue();
            // upload is passed through so the variant's images are uploaded or kept local.
            ProductVariantComplete nv = copyProductVariant(rc, upload);
            // copyProductVariant left the source's product on the copy; this points it at the new
            // product.
            nv.setProduct(destination);
            destination.getVariants().add(nv);
            // A current variant is set as soon as the first copy exists, and it is replaced after
            // the sort below.
            if (destination.getCurrentVariant() == null) {
                destination.setCurrentVariant(nv);
            }
            completes.add(nv);
        }
        // Sorting uses the variants' natural order, so the returned references follow that order
        // rather than the source order. Example: copies A then B that sort to B, A are returned as
        // B, A, and A becomes current.
        Collections.sort(completes);
        refs.addAll(completes);
        // With no variants, the current variant is left as it was instead of reading the list at
        // index -1.
        if (!refs.isEmpty()) {
            destination.setCurrentVariant(completes.get(completes.size() - 1));
        }
        return refs;
    }

    /**
     * Copies a stowing list template with its legs and either variant2Copy alone or all its
     * variants. Legs are copied first and recorded in a map from source leg to copy. The galley
     * belly switch and each variant's leg mappings can then point at copied legs. The copy records
     * the source as its template.
     */
    public static StowingListTemplateComplete copyStowingListTemplate(StowingListTemplateComplete source,
            StowingListTemplateVariantLight variant2Copy, boolean upload) throws ClientServerCallException {
        StowingListTemplateComplete destination = new StowingListTemplateComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setCustomer(source.getCustomer());
        destination.setTemplate(source);
        // The template period is rebuilt through copyPeriod, so it must be non-null with both
        // dates set.
        destination.setPeriod(copyPeriod(source.getPeriod()));
        destination.getEligibleLocations().addAll(source.getEligibleLocations());
        // Source legs are the keys, so every lookup below must use a leg object from
        // source.getLegs(). Lookups rely on the leg type's equals and hashCode.
        Map<StowingListTemplateLegComplete, StowingListTemplateLegComplete> templateLegs = new HashMap<>();
        for (StowingListTemplateLegComplete leg : source.getLegs()) {
            StowingListTemplateLegComplete newLeg = copyLeg(leg, destination);
            templateLegs.put(leg, newLeg);
            destination.getLegs().add(newLeg);
        }
        if (source.getGalleyBellySwitch() != null) {
            // A switch leg that is not among the source's legs maps to null, leaving the copy
            // without a switch.
            destination.setGalleyBellySwitch(templateLegs.get(source.getGalleyBellySwitch()));
        }
        if (variant2Copy != null) {
            StowingListTemplateVariantLight copiedVariant = copyVariant(variant2Copy, destination, templateLegs);
            destination.getVariants().add(copiedVariant);
        } else {
            // With no single variant given, the source's variant references go to the stowing list
            // service in one call, and each variant it returns is copied.
            for (StowingListTemplateVariantLight variant : ServiceManagerRegistry
                    .getService(StowingListServiceManager.class).getVariants(new ListWrapper<>(source.getVariants()))
                    .getList()) {
                StowingListTemplateVariantLight copiedVariant = copyVariant(variant, destination, templateLegs);
                destination.getVariants().add(copiedVariant);
            }
        }
        return destination;
    }

    /**
     * Copies one stowing list variant into destination as a draft and remaps its leg references
     * through templateLegs and through its own copied legs. The handling costs are the source
     * variant's, held in a list of the copy's own.
     */
    private static StowingListTemplateVariantLight copyVariant(StowingListTemplateVariantLight variant2Copy,
            StowingListTemplateLight destination,
            Map<StowingListTemplateLegComplete, StowingListTemplateLegComplete> templateLegs) {
        StowingListTemplateVariantLight copiedVariant = new StowingListTemplateVariantLight();
        copiedVariant.setName(variant2Copy.getName());
        copiedVariant.setRemark(variant2Copy.getRemark());
        copiedVariant.setReportName(variant2Copy.getReportName());
        copiedVariant.setBase(destination);
        copiedVariant.setValidityPeriod(copyPeriod(variant2Copy.getValidityPeriod()));
        // The copy starts as DRAFT whatever state the source variant is in.
        copiedVariant.setState(ModificationStateE.DRAFT);
        copiedVariant.setUseOnlyForCurrentCustomer(variant2Copy.getUseOnlyForCurrentCustomer());
        copiedVariant.setFillEmptyEquipments(variant2Copy.getFillEmptyEquipments());
        copiedVariant.setAircraft(variant2Copy.getAircraft());
        copiedVariant.setLimeFlightMigrationCode(variant2Copy.getLimeFlightMigrationCode());
        // Handling costs are added to the copy's own list, so the copy does not hold the source's
        // list.
        copiedVariant.getHandlingCosts().addAll(variant2Copy.getHandlingCosts());
        // The source variant is recorded as the copy's template, alongside the new base set above.
        copiedVariant.setTemplate(variant2Copy);
        copiedVariant.setFlightLevel(variant2Copy.getFlightLevel());
        copiedVariant.setDefaultBoundedInboundSeals(variant2Copy.getDefaultBoundedInboundSeals());
        copiedVariant.setDefaultBoundedOutboundSeals(variant2Copy.getDefaultBoundedOutboundSeals());
        copiedVariant.setLoadAdditionalOnly(variant2Copy.getLoadAdditionalOnly());
        copiedVariant.setOffloadOnly(variant2Copy.getOffloadOnly());
        // Only the meal plan reference is carried over. The configuration around it is a new
        // object with a new id, pointing back at the copied variant.
        if (variant2Copy.getMealplan() != null) {
            copiedVariant.setMealplan(new MealPlanConfigurationComplete());
            copiedVariant.getMealplan().setClientOId(ADTO.getNextId());
            copiedVariant.getMealplan().setStowingList(copiedVariant);
            copiedVariant.getMealplan().setMealplan(variant2Copy.getMealplan().getMealplan());
        }
        // copy legs
        Map<StowingListTemplateVariantLegComplete, StowingListTemplateVariantLegComplete> variantLegs = new HashMap<>();
        // Each source leg is mapped to its copy so the configuration mappings below can be rebuilt
        // against copied legs.
        for (StowingListTemplateVariantLegComplete leg : variant2Copy.getLegs()) {
            StowingListTemplateVariantLegComplete newLeg = copyLeg(leg, copiedVariant);
            variantLegs.put(leg, newLeg);
            copiedVariant.getLegs().add(newLeg);
        }
        // copy stowing list configs
        for (StowingListConfigurationVariantComplete stowingListConfig : variant2Copy.getStowingListConfigs()) {
            // Each configuration gets a new id and belongs to the copied variant; only its leg
            // mapping is carried over.
            StowingListConfigurationVariantComplete newConfig = new StowingListConfigurationVariantComplete();
            newConfig.setClientOId(ADTO.getNextId());
            newConfig.setVariant(copiedVariant);
            for (Map.Entry<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> entry : stowingListConfig
                    .getLegMapping().entrySet()) {
                // A leg missing from either map gives null. A mapping that refers to a leg outside
                // this variant or template is therefore stored with a null key or value.
                StowingListTemplateVariantLegComplete mappedVariantLeg = variantLegs.get(entry.getKey());
                StowingListTemplateLegComplete mappedTemplateLeg = templateLegs.get(entry.getValue());
                newConfig.getLegMapping().put(mappedVariantLeg, mappedTemplateLeg);
            }
            copiedVariant.getStowingListConfigs().add(newConfig);
        }
        return copiedVariant;
    }

    /**
     * Copies a variant leg's type, airports and number into a new leg with a new id, owned by
     * copiedVariant. It sets the same fields as the template leg copier further down.
     */
    private static StowingListTemplateVariantLegComplete copyLeg(StowingListTemplateVariantLegComplete leg,
            StowingListTemplateVariantLight copiedVariant) {
        StowingListTemplateVariantLegComplete newLeg = new StowingListTemplateVariantLegComplete();
        newLeg.setClientOId(ADTO.getNextId());
        newLeg.setStowingList(copiedVariant);
        newLeg.setLegType(leg.getLegType());
        newLeg.setArrivalAirport(leg.getArrivalAirport());
        newLeg.setDepartureAirport(leg.getDepartureAirport());
        newLeg.setNumber(leg.getNumber());
        return newLeg;
    }

    /**
     * Makes a light copy of one variant, taking only name, remark, report name, validity period
     * and flight level. The copy is added to source's own variant list, so the caller's template
     * object changes. Legs, stowing list configurations, meal plan and handling costs are not
     * copied, and the state is left as the new object starts.
     */
    public static StowingListTemplateVariantLight copyStowingListTemplateVariant(StowingListTemplateComplete source,
            StowingListTemplateVariantLight variant2Copy, boolean upload) throws ClientServerCallException {
        StowingListTemplateVariantLight copiedVariant = new StowingListTemplateVariantLight();
        copiedVariant.setName(variant2Copy.getName());
        copiedVariant.setRemark(variant2Copy.getRemark());
        copiedVariant.setReportName(variant2Copy.getReportName());
        copiedVariant.setBase(source);
        copiedVariant.setValidityPeriod(copyPeriod(variant2Copy.getValidityPeriod()));
        copiedVariant.setFlightLevel(variant2Copy.getFlightLevel());
        // The copy is added to source itself, so calling this twice adds two copies.
        source.getVariants().add(copiedVariant);
        return copiedVariant;
    }

    /**
     * Copies a product header and either variant2Copy alone or all of the source's variants. The
     * copy's period comes from the chosen variant's validity, or from the product's period when
     * copying all. copyProductVariants fetches, copies and sorts the variants and sets the current
     * one. The copy keeps the source customer until a caller such as copyAllProducts changes it.
     */
    public static ProductComplete copyProduct(ProductComplete source, ProductVariantLight variant2Copy, boolean upload)
            throws ClientServerCallException {
        ProductComplete destination = new ProductComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setCustomer(source.getCustomer());
        destination.setSalesOnBoard(source.getSalesOnBoard());
        // Eligible locations, returns count type, bonded flag, product group and kitchen sheet
        // flag are passed on as they are.
        destination.setEligibleLocations(source.getEligibleLocations());
        destination.setReturnsCountType(source.getReturnsCountType());
        destination.setBonded(source.getBonded());
        destination.setProductGroup(source.getProductGroup());
        destination.setShowOnKitchenSheet(source.getShowOnKitchenSheet());
        List<ProductVariantReference> nv = new ArrayList<>();
        if (variant2Copy != null) {
            destination.setPeriod(copyPeriod(variant2Copy.getValidityPeriod()));
            // The light variant serves as a reference here; copyProductVariants fetches the full
            // variant for it from the server.
            nv.add(variant2Copy);
        } else {
            destination.setPeriod(copyPeriod(source.getPeriod()));
            nv.addAll(source.getVariants());
        }
        List<ProductVariantReference> r = copyProductVariants(nv, destination, upload);
        // Replaces the list that copyProductVariants filled through getVariants with the sorted
        // list it returned. Both hold the same copies.
        destination.setVariants(r);
        return destination;
    }

    /**
     * A null factor gives null, which callers skip. Otherwise factor, fix price, print flag and
     * sales price factor go into a new object with a new id.
     */
    public static ProductPriceFactorComplete copyProductPriceFactor(ProductPriceFactorComplete sp) {
        if (sp == null) {
            return null;
        }
        ProductPriceFactorComplete np = new ProductPriceFactorComplete();
        np.setClientOId(ADTO.getNextId());
        np.setFactor(sp.getFactor());
        np.setFixPrice(sp.getFixPrice());
        np.setPrint(sp.getPrint());
        np.setSalesPriceFactor(sp.getSalesPriceFactor());
        return np;
    }

    /**
     * A null cost gives null. Most callers check for it before adding, but
     * copyCateringPointVariant adds whatever comes back. Cost center, pre-process, points, load
     * factor, cabin class, amount range and linear costs are passed on as they are.
     */
    public static CateringPointCostComplete copyCateringPointCost(CateringPointCostComplete source) {
        if (source == null) {
            return null;
        }
        CateringPointCostComplete c = new CateringPointCostComplete();
        c.setClientOId(ADTO.getNextId());
        c.setCostCenter(source.getCostCenter());
        c.setPreProcess(source.getPreProcess());
        c.setPoints(source.getPoints());
        c.setLoadFactor(source.getLoadFactor());
        c.setCabinClass(source.getCabinClass());
        c.setFromAmount(source.getFromAmount());
        c.setToAmount(source.getToAmount());
        c.setLinearCosts(source.getLinearCosts());
        return c;
    }

    /**
     * Copies a product component according to its concrete type. Simple components keep their
     * article; compound ones take the source's underlying recipe. Both get a new id, rebuilt
     * catering point costs and quantities. Null or any other type gives null.
     */
    private static ProductComponentComplete copyProductComponent(ProductComponentComplete pcc) {
        if (pcc instanceof SimpleComponentComplete) {
            SimpleComponentComplete oPcc = (SimpleComponentComplete) pcc;
            SimpleComponentComplete nPcc = new SimpleComponentComplete();
            nPcc.setClientOId(ADTO.getNextId());
            // The article is not copied; the new component takes the source's article.
            BasicArticleComplete nArt = oPcc.getArticle();
            nPcc.setArticle(nArt);
            nPcc.setCostCenter(oPcc.getCostCenter());
            nPcc.setNumber(oPcc.getNumber());
            nPcc.setComment(oPcc.getComment());
            nPcc.setShowInCatalog(oPcc.getShowInCatalog());
            // pcc and oPcc are the same object, so this reads the source component's allergen
            // flag.
            nPcc.setShowAllergens(pcc.getShowAllergens());
            nPcc.setAutoCalculateBrutto(oPcc.getAutoCalculateBrutto());

            List<CateringPointCostComplete> cateringPoints = nPcc.getCateringPointCosts();
            for (CateringPointCostComplete c : oPcc.getCateringPointCosts()) {
                CateringPointCostComplete nc = copyCateringPointCost(c);
                if (nc != null) {
                    cateringPoints.add(nc);
                }
            }
            nPcc.setQuantity(copyQuantityInterpolation(oPcc.getQuantity()));
            nPcc.setNettoQuantity(copyQuantityInterpolation(oPcc.getNettoQuantity()));

            return nPcc;
        }
        if (pcc instanceof CompoundComponentComplete) {
            CompoundComponentComplete oCc = (CompoundComponentComplete) pcc;
            CompoundComponentComplete nCc = new CompoundComponentComplete();
            nCc.setClientOId(ADTO.getNextId());
            List<CateringPointCostComplete> cateringPoints = nCc.getCateringPointCosts();
            for (CateringPointCostComplete c : oCc.getCateringPointCosts()) {
                CateringPointCostComplete nc = copyCateringPointCost(c);
                if (nc != null) {
                    cateringPoints.add(nc);
                }
            }
            nCc.setCostCenter(oCc.getCostCenter());
            nCc.setAutoCalculateBrutto(oCc.getAutoCalculateBrutto());
            nCc.setNumber(oCc.getNumber());
            // The recipe comes from getUnderlyingRecipe, which the source's compound component
            // provides.
            nCc.setRecipe(oCc.getUnderlyingRecipe());
            nCc.setComment(oCc.getComment());
            nCc.setShowInCatalog(oCc.getShowInCatalog());
            nCc.setShowAllergens(pcc.getShowAllergens());
            nCc.setQuantity(copyQuantityInterpolation(oCc.getQuantity()));
            nCc.setNettoQuantity(copyQuantityInterpolation(oCc.getNettoQuantity()));
            return nCc;
        }
        return null;
    }

    /**
     * Returns new instruction objects with new ids, keeping text and sequence numbers in list
     * order. The input list must not be null.
     */
    public static List<PreparationInstructionComplete> copyPreparationInstructions(
            List<PreparationInstructionComplete> ing) {
        List<PreparationInstructionComplete> assis = new ArrayList<>();
        for (PreparationInstructionComplete pi : ing) {
            PreparationInstructionComplete npi = new PreparationInstructionComplete();
            npi.setClientOId(ADTO.getNextId());
            npi.setSequenceNumber(pi.getSequenceNumber());
            npi.setInstructionText(pi.getInstructionText());
            assis.add(npi);
        }
        return assis;
    }

    /**
     * Copies a linear or step quantity interpolation into new objects with new ids; null or any
     * other type gives null. A linear one keeps only its resulting quantity. A step one rebuilds
     * each step's upper bound and resulting quantity; for example, two steps of up to 10 kg giving
     * 2 kg and up to 20 kg giving 3 kg come out as two new steps with the same numbers.
     */
    public static QuantityInterpolationComplete copyQuantityInterpolation(QuantityInterpolationComplete q) {
        if (q instanceof LinearQuantityInterpolationComplete) {
            LinearQuantityInterpolationComplete qq = (LinearQuantityInterpolationComplete) q;
            LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
            lq.setClientOId(ADTO.getNextId());
            QuantityComplete qc = new QuantityComplete();
            qc.setClientOId(qc.getNextId());
            // Needs a non-null resulting quantity on the source; amount and unit are taken from
            // it.
            qc.setQuantity(qq.getResultingQuantity().getQuantity());
            qc.setUnit(qq.getResultingQuantity().getUnit());
            lq.setResultingQuantity(qc);
            return lq;
        } else if (q instanceof StepQuantityInterpolationComplete) {
            StepQuantityInterpolationComplete qq = (StepQuantityInterpolationComplete) q;
            StepQuantityInterpolationComplete sq = new StepQuantityInterpolationComplete();
            sq.setClientOId(ADTO.getNextId());
            List<InterpolationStepComplete> nSteps = new ArrayList<>();
            for (InterpolationStepComplete step : qq.getSteps()) {
                InterpolationStepComplete nStep = new InterpolationStepComplete();
                nStep.setClientOId(ADTO.getNextId());
                nStep.setSequenceNumber(step.getSequenceNumber());
                QuantityComplete upQ = new QuantityComplete();
                upQ.setClientOId(upQ.getNextId());
                // Each step needs both an upper bound and a resulting quantity, since both are
                // read directly.
                upQ.setQuantity(step.getUpperBound().getQuantity());
                upQ.setUnit(step.getUpperBound().getUnit());
                nStep.setUpperBound(upQ);
                QuantityComplete res = new QuantityComplete();
                res.setClientOId(res.getNextId());
                res.setQuantity(step.getResultingQuantity().getQuantity());
                res.setUnit(step.getResultingQuantity().getUnit());
                nStep.setResultingQuantity(res);
                nSteps.add(nStep);
            }
            sq.setSteps(nSteps);
            return sq;
        }

        return null;
    }

    /**
     * Copies a product component group with its names, flags, cost center, type, catering point
     * costs, image and components. upload decides whether the image copy is also uploaded. A
     * failed image copy leaves the image null, since copyImageReference returns null on errors.
     * Components that copyProductComponent cannot copy are added as null entries.
     */
    public static SimpleProductComponentGroupComplete copyProductGroup(SimpleProductComponentGroupComplete group,
            boolean upload) {
        SimpleProductComponentGroupComplete nGroup = new SimpleProductComponentGroupComplete();
        nGroup.setClientOId(ADTO.getNextId());
        nGroup.setName(group.getName());
        nGroup.setNumber(group.getNumber());
        nGroup.setComment(group.getComment());
        nGroup.setShowInCatalog(group.getShowInCatalog());
        nGroup.setUseImage(group.getUseImage());
        nGroup.setShowAllergens(group.getShowAllergens());
        nGroup.setCostCenter(group.getCostCenter());
        nGroup.setGroupType(group.getGroupType());
        nGroup.setProductionGroupName(group.getProductionGroupName());

        // Null costs from copyCateringPointCost are left out, so only non-null source entries are
        // carried over.
        List<CateringPointCostComplete> cateringPoints = nGroup.getCateringPointCosts();
        for (CateringPointCostComplete c : group.getCateringPointCosts()) {
            CateringPointCostComplete nc = copyCateringPointCost(c);
            if (nc != null) {
                cateringPoints.add(nc);
            }
        }
        try {
            nGroup.setImage(copyImageReference(group.getImage(), upload));
        } catch (IOException e1) {
        }

        List<ProductComponentComplete> nList = new ArrayList<>();
        for (ProductComponentComplete pcc : group.getComponents()) {
            ProductComponentComplete nPcc = copyProductComponent(pcc);
            nList.add(nPcc);
        }
        nGroup.setComponents(nList);
        return nGroup;
    }

    /**
     * A null quantity gives null; otherwise a new quantity with a new id and the same amount and
     * unit.
     */
    private static QuantityComplete copyQuantity(QuantityComplete q) {
        if (q == null) {
            return null;
        }
        QuantityComplete nq = new QuantityComplete();
        nq.setClientOId(nq.getNextId());
        nq.setQuantity(q.getQuantity());
        nq.setUnit(q.getUnit());
        return nq;
    }

    /**
     * A null price gives null, so a missing material, crew or SoB price stays missing in the copy.
     * Otherwise a new price with a new id and the same amount and currency.
     */
    public static PriceComplete copyPrice(PriceComplete p) {
        if (p == null) {
            return null;
        }
        PriceComplete np = new PriceComplete();
        np.setClientOId(np.getNextId());
        np.setPrice(p.getPrice());
        np.setCurrency(p.getCurrency());
        return np;
    }

    /**
     * Copies a recipe variant with its declarations, catering point costs, image and ingredients.
     * The creation date is set to now, while the state is kept from the source. Price and yield
     * are new objects built from the source's. The recipe itself is not copied; the copy names the
     * same recipe. upload decides whether the image copy is uploaded.
     */
    public static RecipeVariantComplete copyRecipeVariant(RecipeVariantComplete source, boolean upload) {
        RecipeVariantComplete destination = new RecipeVariantComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setAdditiveDeclarations(copyAdditiveDeclaration(source.getAdditiveDeclarations()));
        destination.setAllergenDeclarations(copyAllegenDeclaration(source.getAllergenDeclarations()));
        destination.setOtherDeclarations(copyOtherDeclaration(source.getOtherDeclarations()));
        destination.setCategory(source.getCategory());
        destination.setComment(source.getComment());
        destination.setCreationDate(new Timestamp(System.currentTimeMillis()));
        destination.setName(source.getName());
        destination.setPrice(new PriceComplete(source.getPrice()));
        destination.setRecipe(source.getRecipe());
        destination.setState(source.getState());
        destination.setYield(new QuantityComplete(source.getYield()));
        destination.setConversionToDefaultUnit(source.getConversionToDefaultUnit());
        destination.setDefaultCostCenter(source.getDefaultCostCenter());
        destination.setEnglishName(source.getEnglishName());
        destination.setAdditionalComment(source.getAdditionalComment());
        destination.setProductGroup(source.getProductGroup());
        destination.setDirectlyInProduct(source.getDirectlyInProduct());
        destination.setPreparationGroup(source.getPreparationGroup());
        destination.setUseDefaultCostCenterForCCP2(source.getUseDefaultCostCenterForCCP2());
        destination.setExcludeFromKonterProben(source.getExcludeFromKonterProben());
        destination.setAlwaysUseOnOPRP05Log(source.getAlwaysUseOnOPRP05Log());
        destination.setUseReserve(source.getUseReserve());
        destination.setAutoCalculateProcessCosts(source.getAutoCalculateProcessCosts());
        List<CateringPointCostComplete> cateringPoints = destination.getCateringPointCosts();
        for (CateringPointCostComplete c : source.getCateringPointCosts()) {
            CateringPointCostComplete nc = copyCateringPointCost(c);
            if (nc != null) {
                cateringPoints.add(nc);
            }
        }
        // copyImageReference returns null on its own errors, so this catch only prints; the copy
        // then goes on without an image.
        try {
            destination.setImageReference(copyImageReference(source.getImageReference(), upload));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Ingredients keep their order, and each one is rebuilt through copyIngredient.
        for (IngredientComplete i : source.getIngredients()) {
            IngredientComplete n = copyIngredient(i);
            destination.getIngredients().add(n);
        }
        return destination;
    }

    /**
     * Rebuilds each declaration with a new id, keeping characteristic, declare flag and sequence
     * number.
     */
    private static List<OtherDeclarationComplete> copyOtherDeclaration(
            List<OtherDeclarationComplete> otherDeclarations) {
        List<OtherDeclarationComplete> o = new ArrayList<>();
        for (OtherDeclarationComplete d : otherDeclarations) {
            OtherDeclarationComplete n = new OtherDeclarationComplete();
            n.setClientOId(ADTO.getNextId());
            n.setCharacteristic(d.getCharacteristic());
            n.setDeclare(d.getDeclare());
            n.setSequenceNumber(d.getSequenceNumber());
            o.add(n);
        }
        return o;
    }

    /**
     * Allergen declarations carry a traces flag where the other two kinds carry a declare flag.
     */
    private static List<AllergenDeclarationComplete> copyAllegenDeclaration(
            List<AllergenDeclarationComplete> allergenDeclarations) {
        List<AllergenDeclarationComplete> o = new ArrayList<>();
        for (AllergenDeclarationComplete d : allergenDeclarations) {
            AllergenDeclarationComplete n = new AllergenDeclarationComplete();
            n.setClientOId(ADTO.getNextId());
            n.setCharacteristic(d.getCharacteristic());
            n.setContainsTraces(d.getContainsTraces());
            n.setSequenceNumber(d.getSequenceNumber());
            o.add(n);
        }
        return o;
    }

    /**
     * Same per-item rebuild as for other declarations, keeping characteristic, declare flag and
     * sequence number.
     */
    public static List<AdditiveDeclarationComplete> copyAdditiveDeclaration(
            List<AdditiveDeclarationComplete> additiveDeclarations) {
        List<AdditiveDeclarationComplete> o = new ArrayList<>();
        for (AdditiveDeclarationComplete d : additiveDeclarations) {
            AdditiveDeclarationComplete n = new AdditiveDeclarationComplete();
            n.setClientOId(ADTO.getNextId());
            n.setCharacteristic(d.getCharacteristic());
            n.setDeclare(d.getDeclare());
            n.setSequenceNumber(d.getSequenceNumber());
            o.add(n);
        }
        return o;
    }

    /**
     * Copies a full product variant and keeps its concrete type. A complex variant gets its
     * component groups copied, and a simple one its single component. Most fields are passed on as
     * they are; prices, period, image, SoB configuration, customer prices, discounts, tax rates,
     * catering point costs and price factors are rebuilt. The state is set to DRAFT. The copy
     * still names the source's product; copyProductVariants relinks it.
     */
    public static ProductVariantComplete copyProductVariant(ProductVariantComplete l, boolean upload) {
        ProductVariantComplete source = l;
        // Only the two type branches below create an object. For any other variant type this stays
        // null and the first call on it throws NullPointerException.
        ProductVariantComplete light = null;
        if (l instanceof ComplexProductVariantComplete) {
            light = new ComplexProductVariantComplete();
            if (source instanceof ComplexProductVariantComplete) {
                ComplexProductVariantComplete p = (ComplexProductVariantComplete) source;
                List<SimpleProductComponentGroupComplete> comps = ((ComplexProductVariantComplete) light)
                        .getProductComponentGroups();
                for (SimpleProductComponentGroupComplete s : p.getProductComponentGroups()) {
                    SimpleProductComponentGroupComplete ns = copyProductGroup(s, upload);
                    // copyProductGroup always returns a group, so every source group is added.
                    if (ns != null) {
                        comps.add(ns);
                    }
                }
            }
        } else if (l instanceof SimpleProductVariantComplete) {
            light = new SimpleProductVariantComplete();
            if (source instanceof SimpleProductVariantComplete) {
                SimpleProductVariantComplete s = (SimpleProductVariantComplete) source;
                ((SimpleProductVariantComplete) light).setComponent((SimpleComponentComplete) copyProductComponent(s.getComponent()));
            }
        }
        light.setClientOId(ADTO.getNextId());
        light.setUseMasterDataForProductGroupTypes(source.getUseMasterDataForProductGroupTypes());
        light.setName(source.getName());
        light.setUseAutoNutrition(source.getUseAutoNutrition());
        light.setAutoCalculateProcessCosts(source.getAutoCalculateProcessCosts());
        light.setLabelUnit(source.getLabelUnit());
        light.setExcludeFromAutoTaxing(source.getExcludeFromAutoTaxing());
        light.setDeliveryUnit(source.getDeliveryUnit());
        light.setCustomerProductNumber(source.getCustomerProductNumber());
        light.setLabelName(source.getLabelName());
        light.setProductEanCode(source.getProductEanCode());
        light.setFlightCheckerName(source.getFlightCheckerName());
        light.setNameOfFood(source.getNameOfFood());
        // The source's product is kept for now; copyProductVariants replaces it with the
        // destination product.
        light.setProduct(source.getProduct());
        light.setTakeKonterProbe(source.getTakeKonterProbe());
        light.setShowOnDailyOpsSheet(source.getShowOnDailyOpsSheet());
        light.setPriceComment(source.getPriceComment());
        light.setDepartment(source.getDepartment());
        light.setCalculateBrutto(source.getCalculateBrutto());
        light.setCalculateNetto(source.getCalculateNetto());
        light.setNettoWeight(source.getNettoWeight());
        light.setBruttoWeight(source.getBruttoWeight());
        light.setSapNumber(source.getSapNumber());
        light.setCreateRetailInMotionTransactions(source.getCreateRetailInMotionTransactions());
        light.setPaxMealType(source.getPaxMealType());
        light.setIngredientText(source.getIngredientText());
        light.setBarCode(source.getBarCode());
        light.setCommission(source.getCommission());
        light.setPackSize(source.getPackSize());
        // products-per-label takes the source's products-per-label value.
        light.setProductsPerLabel(source.getProductsPerLabel());
        light.setLongIngredientText(source.getLongIngredientText());
        light.setNutritionText(source.getNutritionText());
        light.setDefaultDeliveryNumber(source.getDefaultDeliveryNumber());
        light.setAdditionalOrderLabelLayout(source.getAdditionalOrderLabelLayout());
        light.setUseExpiryDate(source.getUseExpiryDate());
        light.setDefaultExpiryDate(source.getDefaultExpiryDate());
        light.setAdditionalOrderLabelLayout2(source.getAdditionalOrderLabelLayout2());
        light.setEanBarcodeCustomerUnit(source.getEanBarcodeCustomerUnit());
        light.setEanBarcodeLogisticsUnit(source.getEanBarcodeLogisticsUnit());
        light.setEanBarcodeCustomerUnit(source.getEanBarcodeCustomerUnit());
        light.setUltraFresh(source.getUltraFresh());
        light.setStandardProduct(source.getStandardProduct());
        light.setAlaCarteProduct(source.getAlaCarteProduct());
        light.setSpmlProduct(source.getSpmlProduct());
        light.setMenuTypes(source.getMenuTypes());
        light.setHideOnLabel(source.getHideOnLabel());
        light.setHandlingCosts(source.getHandlingCosts());
        light.setAdditional(source.getAdditional());
        light.setAircraftType(source.getAircraftType());
        light.setBoundDirection(source.getBoundDirection());
        light.setCabinClasses(source.getCabinClasses());
        light.setFixedPrice(source.getFixedPrice());
        light.setCategory(source.getCategory());
        // Copies start as DRAFT whatever state the source variant is in.
        light.setState(ModificationStateE.DRAFT);
        light.setProductCycle(source.getProductCycle());
        light.setAdditionalComment(source.getAdditionalComment());
        light.setInternalVariantComment(source.getInternalVariantComment());
        light.setAlwaysOnDeliverySlip(source.getAlwaysOnDeliverySlip());
        light.setMealType(source.getMealType());
        light.setProductType(source.getProductType());
        light.setProductToMealMultiplier(source.getProductToMealMultiplier());
        light.setPaxName(source.getPaxName());
        light.setTenderVariant(source.getTenderVariant());
        light.setDefaultLabelColor(source.getDefaultLabelColor());
        light.setDefaultInsertType(source.getDefaultInsertType());
        light.setHaulTypes(source.getHaulTypes());
        // Material price and crew price go through copyPrice, so a null price stays null.
        light.setMaterialPrice(copyPrice(source.getMaterialPrice()));
        // The validity period must be non-null with both dates set, as copyPeriod reads them.
        light.setValidityPeriod(copyPeriod(source.getValidityPeriod()));
        // The SoB configuration is copied only when the source's product is flagged for sales on
        // board. Checking it needs getProduct() to be non-null whenever a configuration exists.
        if (source.getSobConfiguration() != null && source.getProduct().getSalesOnBoard()) {
            light.setSobConfiguration(copySobProductConfiguration(source.getSobConfiguration()));
        }
        try {
            // l is the same object as source. Any error in the image copy leaves the copy without
            // an image.
            light.setImageReference(copyImageReference(l.getImageReference(), upload));
        } catch (IOException e) {
        }

        // Each customer price becomes a new entry with the same customer and a new PriceComplete
        // built from the source's price.
        for (ProductCustomerPriceComplete priceComplete : source.getCustomerPrice()) {
            ProductCustomerPriceComplete newPrice = new ProductCustomerPriceComplete();
            newPrice.setCustomer(priceComplete.getCustomer());
            newPrice.setPrice(new PriceComplete(priceComplete.getPrice()));
            light.getCustomerPrice().add(newPrice);
        }
        // Discount and tax rate entries are new objects, but the discount and tax rate values are
        // passed on as they are.
        for (ProductCustomerDiscountsComplete productCustomerDiscountsComplete : source.getCustomerDiscounts()) {
            ProductCustomerDiscountsComplete newDiscount = new ProductCustomerDiscountsComplete();
            newDiscount.setCustomer(productCustomerDiscountsComplete.getCustomer());
            newDiscount.setDiscount(productCustomerDiscountsComplete.getDiscount());
            light.getCustomerDiscounts().add(newDiscount);
        }
        for (ProductCustomerTaxRatesComplete productCustomerTaxRatesComplete : source.getCustomerTaxRates()) {
            ProductCustomerTaxRatesComplete taxRatesComplete = new ProductCustomerTaxRatesComplete();
            taxRatesComplete.setCustomer(productCustomerTaxRatesComplete.getCustomer());
            taxRatesComplete.setTaxRate(productCustomerTaxRatesComplete.getTaxRate());
            light.getCustomerTaxRates().add(taxRatesComplete);
        }
        // A missing sales price becomes an empty PriceComplete, so the copy always has a sales
        // price object.
        if (source.getSalesPrice() != null) {
            light.setSalesPrice(new PriceComplete(source.getSalesPrice()));
        } else {
            light.setSalesPrice(new PriceComplete());
        }
        light.setSeason(source.getSeason());
        light.setServiceTypes(source.getServiceTypes());
        light.setMenuTypes(source.getMenuTypes());
        List<CateringPointCostComplete> cateringPoints = light.getCateringPointCosts();
        for (CateringPointCostComplete c : source.getCateringPointCosts()) {
            CateringPointCostComplete nc = copyCateringPointCost(c);
            if (nc != null) {
                cateringPoints.add(nc);
            }
        }
        // copyProductPriceFactor gives null only for a null entry, so this check drops null
        // entries from the source list.
        List<ProductPriceFactorComplete> factors = light.getProductPriceFactors();
        for (ProductPriceFactorComplete f : source.getProductPriceFactors()) {
            ProductPriceFactorComplete nf = copyProductPriceFactor(f);
            if (nf != null) {
                factors.add(nf);
            }
        }
        light.setDiscounts(source.getDiscounts());
        light.setTaxRates(source.getTaxRates());
        light.setCrewPrice(copyPrice(source.getCrewPrice()));
        return light;
    }

    /**
     * A null configuration gives null. Otherwise the flags, conversion factor, unit and a copied
     * SoB price go into a new object with a new id.
     */
    private static SoBProductConfigurationComplete copySobProductConfiguration(SoBProductConfigurationComplete o) {
        if (o == null) {
            return null;
        }
        SoBProductConfigurationComplete destination = new SoBProductConfigurationComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setComplimentary(o.getComplimentary());
        destination.setConversionFactor(o.getConversionFactor());
        destination.setCrew(o.getCrew());
        destination.setNormal(o.getNormal());
        destination.setReceiptRequired(o.getReceiptRequired());
        destination.setSobPrice(copyPrice(o.getSobPrice()));
        destination.setSobUnit(o.getSobUnit());
        destination.setStockCheck(o.getStockCheck());
        destination.setUpliftable(o.getUpliftable());
        return destination;
    }

    /**
     * Downloads the source file and wraps the local file in a new file object with the source's
     * category and description. When upload is true, it uploads the file and returns the uploaded
     * object. Any exception from download or upload makes it return null, so callers get null, not
     * an exception.
     */
    private static PegasusFileComplete copyImageReference(PegasusFileComplete source, boolean upload)
            throws IOException {
        if (source != null) {
            try {
                File f = FileTransferUtil.download(source);
                PegasusFileComplete destination = new PegasusFileComplete();
                destination.setCategory(source.getCategory());
                destination.setClientOId(ADTO.getNextId());
                destination.setDescription(source.getDescription());
                // Name and suffix are split from the downloaded file's name, not taken from the
                // source object. For example, a local file photo.jpg gives suffix jpg.
                destination.setFileName(FilenameUtils.getBaseName(f.getName()));
                destination.setFileSuffix(FilenameUtils.getExtension(f.getName()));
                destination.setLocalFile(f);
                if (upload) {
                    // The object returned by the upload replaces the local-only one and is what
                    // the caller receives.
                    destination = FileTransferUtil.upload(destination);
                }
                return destination;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Single-argument copy: takes only sales price, service product and validity period, and sets
     * DRAFT. Name, tax rates and the other fields copied by the two-argument overload are left
     * unset here.
     */
    public static ServiceProductVariantComplete copyServiceProductVariant(ServiceProductVariantComplete o) {
        ServiceProductVariantComplete destination = new ServiceProductVariantComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setSalesPrice(copyPrice(o.getSalesPrice()));
        destination.setServiceProduct(o.getServiceProduct());
        destination.setState(ModificationStateE.DRAFT);
        destination.setValidityPeriod(copyPeriod(o.getValidityPeriod()));
        return destination;
    }

    /**
     * Fetches the full aircraft for the argument and copies type, customer, description, equipment
     * system, matriculation, seat configurations, galleys and load configurations. The argument
     * named destination is the aircraft read from. A null argument gives a blank aircraft with
     * only a new id and makes no server call.
     */
    public static AircraftComplete copyAircraft(AircraftLight destination) throws ClientServerCallException {
        if (destination == null) {
            AircraftComplete nAircraft = new AircraftComplete();
            nAircraft.setClientOId(ADTO.getNextId());
            return nAircraft;
        }
        AircraftComplete art = ServiceManagerRegistry.getService(AircraftServiceManager.class)
                .getAircraft(destination).getValue();

        AircraftComplete nAircraft = new AircraftComplete();
        nAircraft.setClientOId(ADTO.getNextId());
        nAircraft.setType(art.getType());
        nAircraft.setCustomer(art.getCustomer());
        nAircraft.setDescription(art.getDescription());
        nAircraft.setEquipmentSystem(art.getEquipmentSystem());

        nAircraft.setMatriculation(art.getMatriculation());
        nAircraft.setSeatConfigurations(copySeatConfiguration(art.getSeatConfigurations()));
        nAircraft.setGalleys(copyGalley(art.getGalleys()));
        nAircraft.setLoadConfigurations(copyLoadingConfiguration(art.getLoadConfigurations()));
        return nAircraft;
    }

    /**
     * Each new load configuration gets a new id and the galley list returned by the source
     * configuration.
     */
    private static List<GalleyLoadConfigurationComplete> copyLoadingConfiguration(
            List<GalleyLoadConfigurationComplete> loadConfigurations) {
        List<GalleyLoadConfigurationComplete> l = new ArrayList<>();
        for (GalleyLoadConfigurationComplete loadConfiguration : loadConfigurations) {
            GalleyLoadConfigurationComplete nl = new GalleyLoadConfigurationComplete();
            nl.setGalleys(loadConfiguration.getGalleys());
            nl.setClientOId(ADTO.getNextId());
            l.add(nl);
        }
        return l;
    }

    /**
     * Copies name, description and rate of a discount type into a new object with a new id.
     */
    private static DiscountTypeComplete copyDiscount(DiscountTypeComplete f) {
        DiscountTypeComplete discount = new DiscountTypeComplete();
        discount.setClientOId(ADTO.getNextId());
        discount.setName(f.getName());
        discount.setDecription(f.getDecription());
        discount.setRate(f.getRate());
        return discount;
    }

    /**
     * Each new seat configuration keeps its cabin class and the number copied from the source.
     */
    private static List<SeatConfigurationComplete> copySeatConfiguration(List<SeatConfigurationComplete> source) {
        List<SeatConfigurationComplete> seatConfig = new ArrayList<>();
        for (SeatConfigurationComplete c : source) {
            SeatConfigurationComplete nc = new SeatConfigurationComplete();
            nc.setClientOId(ADTO.getNextId());
            nc.setCabinClass(c.getCabinClass());
            nc.setNumber(c.getNumber());
            seatConfig.add(nc);
        }
        return seatConfig;
    }

    /**
     * Each galley gets a new id, its code and doorway, a new list of the same cabin classes, and
     * rebuilt stowage position specifications.
     */
    private static List<GalleyComplete> copyGalley(List<GalleyComplete> source) {
        List<GalleyComplete> galleys = new ArrayList<>();
        for (GalleyComplete g : source) {
            GalleyComplete ng = new GalleyComplete();
            ng.setClientOId(ADTO.getNextId());
            ng.setCode(g.getCode());
            ng.setDoorway(g.getDoorway());
            ng.setCabinClasses(copyCabinClasses(g.getCabinClasses()));
            ng.setStowagePositionSpecifications(copyStowingPositionSpecification(g));
            galleys.add(ng);
        }
        return galleys;
    }

    /**
     * Alternative and default positions are copied separately, so a position listed in both
     * becomes two separate objects in the copy.
     */
    private static List<StowagePositionSpecificationComplete> copyStowingPositionSpecification(GalleyComplete source) {
        List<StowagePositionSpecificationComplete> poses = new ArrayList<>();
        for (StowagePositionSpecificationComplete p : source.getStowagePositionSpecifications()) {
            StowagePositionSpecificationComplete np = new StowagePositionSpecificationComplete();
            np.setClientOId(ADTO.getNextId());
            np.setAlternativePositions(copyStowagePosition(p.getAlternativePositions()));
            np.setDefaultPositions(copyStowagePosition(p.getDefaultPositions()));
            poses.add(np);
        }
        return poses;
    }

    /**
     * Each position must have a location, because copyCoordinate reads it directly; a null
     * dimension stays null.
     */
    private static List<StowagePositionComplete> copyStowagePosition(List<StowagePositionComplete> source) {
        List<StowagePositionComplete> list = new ArrayList<>();
        for (StowagePositionComplete p : source) {
            StowagePositionComplete np = new StowagePositionComplete();
            np.setEquipmentSystem(p.getEquipmentSystem());
            np.setClientOId(ADTO.getNextId());
            np.setCode(p.getCode());
            np.setDefaultGalleyEquipmentType(p.getDefaultGalleyEquipmentType());
            np.setLocation(copyCoordinate(p.getLocation()));
            np.setType(p.getType());
            np.setDimension(copyDimension(p.getDimension()));
            np.setEquipmentSystem(p.getEquipmentSystem());
            list.add(np);
        }
        return list;
    }

    /**
     * A null dimension gives null; otherwise depth, height and width go into a new object with a
     * new id.
     */
    private static Dimension3dComplete copyDimension(Dimension3dComplete source) {
        if (source == null) {
            return null;
        }
        Dimension3dComplete d = new Dimension3dComplete();
        d.setClientOId(d.getNextId());
        d.setDepth(source.getDepth());
        d.setHeight(source.getHeight());
        d.setWidth(source.getWidth());
        return d;
    }

    /**
     * Needs a non-null source, since its coordinates are read directly.
     */
    private static Coordinate3dComplete copyCoordinate(Coordinate3dComplete source) {
        Coordinate3dComplete nc = new Coordinate3dComplete();
        nc.setX(source.getX());
        nc.setY(source.getY());
        nc.setZ(source.getZ());
        return nc;
    }

    /**
     * Fetches the full article and builds a new one from it. Most fields are passed on as they
     * are; catering points, cooking waste, images, suppliers, packing quantities, store conditions
     * and nutritions are rebuilt. Prices and material cost factor variants each collapse into one
     * new entry, valued as of now and spanning the source's earliest start to latest end. The
     * fetched article's price and factor-variant lists are sorted in place.
     */
    public static BasicArticleComplete copyArticle(BasicArticleLight destination) throws Exception {
        BasicArticleComplete oldArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getBasicArticle(destination).getValue();
        BasicArticleComplete newArticle = new BasicArticleComplete();
        newArticle.setName(oldArticle.getName());
        newArticle.setIngredientText(oldArticle.getIngredientText());
        newArticle.setOrderName(oldArticle.getOrderName());
        newArticle.setCommodityNumber(oldArticle.getCommodityNumber());
        newArticle.setProductCatalogName(oldArticle.getProductCatalogName());
        newArticle.setContractQuantityAmount(oldArticle.getContractQuantityAmount());
        newArticle.setContractQuantityUnit(oldArticle.getContractQuantityUnit());
        newArticle.setEanCode(oldArticle.getEanCode());
        newArticle.setKosher(oldArticle.getKosher());
        newArticle.setNoExpiryDate(oldArticle.getNoExpiryDate());
        newArticle.setPurchaseCharge(oldArticle.getPurchaseCharge());
        newArticle.setSyncWithNoPro(oldArticle.getSyncWithNoPro());
        newArticle.setIgnorePurchasePriceUpdateNotification(oldArticle.getIgnorePurchasePriceUpdateNotification());
        newArticle.setProductivityRelevant(oldArticle.getProductivityRelevant());
        newArticle.setNeedsXRay(oldArticle.getNeedsXRay());
        // Catering point variants are rebuilt through copyCateringPointVariant with new validity
        // periods.
        newArticle.setCateringPoints(copyCateringPointVariant(oldArticle.getCateringPoints()));
        newArticle.setMinStock(oldArticle.getMinStock());
        newArticle.setMaxStock(oldArticle.getMaxStock());
        newArticle.setCategory(oldArticle.getCategory());
        newArticle.setProductionDepth(oldArticle.getProductionDepth());

        newArticle.setExcludeFromPurchaseLabelPrint(oldArticle.getExcludeFromPurchaseLabelPrint());
        newArticle.setShowOnCCPAnyway(oldArticle.getShowOnCCPAnyway());
        newArticle.setExcludeFromArticlePriceCalculation(oldArticle.getExcludeFromArticlePriceCalculation());
        newArticle.setPriceUnit(oldArticle.getPriceUnit());
        newArticle.setMainStoreUnit(oldArticle.getMainStoreUnit());
        newArticle.setFloatStoreUnit(oldArticle.getFloatStoreUnit());
        newArticle.setBaseUnit(oldArticle.getBaseUnit());
        newArticle.setIsNominated(oldArticle.getIsNominated());
        newArticle.setTakeKonterProben(oldArticle.getTakeKonterProben());
        newArticle.setIsInUse(oldArticle.getIsInUse());
        newArticle.setChilled(oldArticle.getChilled());
        newArticle.setFrozen(oldArticle.getFrozen());
        newArticle.setCanCreateTransactions(oldArticle.getCanCreateTransactions());
        newArticle.setReUsable(oldArticle.getReUsable());
        newArticle.setBonded(oldArticle.getBonded());
        newArticle.setTaxZone(oldArticle.getTaxZone());
        newArticle.setComment(oldArticle.getComment());
        newArticle.setUsageComment(oldArticle.getUsageComment());
        newArticle.setCustomer(oldArticle.getCustomer());
        newArticle.setCustomerArticleNumber(oldArticle.getCustomerArticleNumber());
        newArticle.setCustomerIsOwner(oldArticle.getCustomerIsOwner());
        newArticle.setExcludeFromMaterialCostCalculations(oldArticle.getExcludeFromMaterialCostCalculations());
        newArticle.setUseTenderPurchaseWaste(oldArticle.getUseTenderPurchaseWaste());
        newArticle.setTenderPurchaseWaste(oldArticle.getTenderPurchaseWaste());
        newArticle.setUseTenderCookingWaste(oldArticle.getUseTenderCookingWaste());
        newArticle.setTenderCookingWaste(oldArticle.getTenderCookingWaste());
        newArticle.setUseArticlePurchaseWaste(oldArticle.getUseArticlePurchaseWaste());
        newArticle.setPurchaseWaste(oldArticle.getPurchaseWaste());
        newArticle.setCookingWaste(oldArticle.getCookingWaste());
        newArticle.setDefaultProductionDepartment(oldArticle.getDefaultProductionDepartment());
        newArticle.setDefaultRequisitionDeliverDepartment(oldArticle.getDefaultRequisitionDeliverDepartment());
        newArticle.setSapNumber(oldArticle.getSapNumber());
        // Origin countries go into a new list, so changing the copy's list leaves the source's
        // list as it is.
        newArticle.setOriginCountries(new ArrayList<>(oldArticle.getOriginCountries()));
        newArticle.setUseCustomsData(oldArticle.getUseCustomsData());
        newArticle.setCustomsNumber(oldArticle.getCustomsNumber());
        newArticle.setCustomsTariff(oldArticle.getCustomsTariff());
        newArticle.setCustomsAdditionalEntry(oldArticle.getCustomsAdditionalEntry());
        newArticle.setIncludeForInvoiceCommission(oldArticle.getIncludeForInvoiceCommission());

        newArticle.setBilledBy(oldArticle.getBilledBy());
        newArticle.setCommissionType(oldArticle.getCommissionType());

        newArticle.setInvoiceCommissionUseFixCosts(oldArticle.getInvoiceCommissionUseFixCosts());
        newArticle.setInvoiceCommissionUsePerItemCosts(oldArticle.getInvoiceCommissionUsePerItemCosts());
        newArticle.setInvoiceCommissionUsePerItemQuantity(oldArticle.getInvoiceCommissionUsePerItemQuantity());
        newArticle.setInvoiceCommissionUsePerItemPrice(oldArticle.getInvoiceCommissionUsePerItemPrice());
        newArticle.setInvoiceCommissionUserPerItemCurrency(oldArticle.getInvoiceCommissionUserPerItemCurrency());

        // Each customer-specific cooking waste becomes a new entry with a new id, keeping its
        // customer and waste value.
        for (BasicArticleCookingWasteComplete w : oldArticle.getCustomerCookingWaste()) {
            BasicArticleCookingWasteComplete nw = new BasicArticleCookingWasteComplete();
            nw.setClientOId(ADTO.getNextId());
            nw.setCookingWaste(w.getCookingWaste());
            nw.setCustomer(w.getCustomer());
            newArticle.getCustomerCookingWaste().add(nw);
        }

        newArticle.setHalal(oldArticle.getHalal());
        newArticle.setUseArticleCookingWaste(oldArticle.getUseArticleCookingWaste());
        newArticle.setMarkedAsContracted(oldArticle.getMarkedAsContracted());
        newArticle.setGmcCode(oldArticle.getGmcCode());
        newArticle.setEnglishName(oldArticle.getEnglishName());
        newArticle.setEligibleLocations(oldArticle.getEligibleLocations());

        // Each store unit image is downloaded and attached as a local file that is not yet
        // uploaded. As in copyImageReference, the file name is stored without its extension, and
        // the description is not copied.
        if (oldArticle.getMainStoreUnitImage() != null) {
            File f = FileTransferUtil.download(oldArticle.getMainStoreUnitImage());
            PegasusFileComplete nImg = new PegasusFileComplete();
            nImg.setClientOId(ADTO.getNextId());
            nImg.setCategory(FileCategoryE.PICTURE);
            nImg.setLocalFile(f);
            nImg.setFileName(FilenameUtils.getBaseName(f.getName()));
            nImg.setFileSuffix(FilenameUtils.getExtension(f.getName()));
            newArticle.setMainStoreUnitImage(nImg);
        }

        if (oldArticle.getFloatStoreUnitImage() != null) {
            File f = FileTransferUtil.download(oldArticle.getFloatStoreUnitImage());
            PegasusFileComplete nImg = new PegasusFileComplete();
            nImg.setClientOId(ADTO.getNextId());
            nImg.setCategory(FileCategoryE.PICTURE);
            nImg.setLocalFile(f);
            nImg.setFileName(FilenameUtils.getBaseName(f.getName()));
            nImg.setFileSuffix(FilenameUtils.getExtension(f.getName()));
            newArticle.setFloatStoreUnitImage(nImg);
        }

        if (oldArticle.getProductionUnitImage() != null) {
            File f = FileTransferUtil.download(oldArticle.getProductionUnitImage());
            PegasusFileComplete nImg = new PegasusFileComplete();
            nImg.setClientOId(ADTO.getNextId());
            nImg.setCategory(FileCategoryE.PICTURE);
            nImg.setLocalFile(f);
            nImg.setFileName(FilenameUtils.getBaseName(f.getName()));
            nImg.setFileSuffix(FilenameUtils.getExtension(f.getName()));
            newArticle.setProductionUnitImage(nImg);
        }

        // Suppliers are rebuilt through copySupplier, copyCategories and copySupplierConditions
        // down to each condition.
        newArticle.setSuppliers(copySupplier(oldArticle));
        newArticle.setPackingQuantitiesVariants(copyPackagingBase(oldArticle));

        // Sorts the fetched article's own price list. The first and last entries after sorting set
        // the validity span below.
        Collections.sort(oldArticle.getPrices());

        // create new default Price
        PriceComplete nettoPrice = ArticlePriceCalculationToolkit.getNettoPrice(oldArticle,
                new Timestamp(System.currentTimeMillis()), null, false);
        BasicArticlePriceComplete ap = new BasicArticlePriceComplete();
        ap.setArticle(newArticle);

        // The single new price spans from the first sorted price's start to the last one's end.
        // For example, prices valid from month 1 to 6 and from 7 to 12 give one price valid from
        // month 1 to 12, at the netto price computed now. This needs at least one source price.
        ap.setValidity(new PeriodComplete(oldArticle.getPrices().get(0).getValidity().getStartDate(),
                oldArticle.getPrices().get(oldArticle.getPrices().size() - 1).getValidity().getEndDate()));

        ap.setPrice(nettoPrice);
        newArticle.getPrices().add(ap);

        newArticle.setStoreConditions(copyStoreCondition(oldArticle.getStoreConditions()));
        newArticle.setProductionDepth(oldArticle.getProductionDepth());

        // create new Matcostfactor
        MaterialCostFactorVariantComplete fv = ArticlePriceCalculationToolkit.getMaterialCostFactor(oldArticle,
                new Timestamp(System.currentTimeMillis()));
        MaterialCostFactorVariantComplete nfv = new MaterialCostFactorVariantComplete();
        nfv.setClientOId(ADTO.getNextId());
        // If no factor variant is valid now, the new variant has no factors but still gets a
        // validity period and is added below.
        if (fv != null) {
            for (MaterialCostFactorComplete f : fv.getMaterialCostFactors()) {
                MaterialCostFactorComplete ff = new MaterialCostFactorComplete();
                ff.setClientOId(ADTO.getNextId());
                ff.setNumber(f.getNumber());
                ff.setPurchasePriceFactor(f.getPurchasePriceFactor());
                ff.setValue(f.getValue());
                nfv.getMaterialCostFactors().add(ff);
            }
        }

        newArticle.setNutritions(copyNutritions(oldArticle.getNutritions()));
        newArticle.setNutritionApproveState(oldArticle.getNutritionApproveState());
        newArticle.setNutritionApproveComment(oldArticle.getNutritionApproveComment());
        newArticle.setNutritionBaseAmount(oldArticle.getNutritionBaseAmount());
        newArticle.setNutritionBaseAmountUnit(oldArticle.getNutritionBaseAmountUnit());
        // Approval is not carried over: the copy starts unapproved, while the approval state and
        // comment are kept.
        newArticle.setNutritionApproved(false);

        // Sorted in place like the prices. This needs at least one factor variant, as the span
        // below reads the first and last.
        Collections.sort(oldArticle.getMaterialCostFactorVariants());

        nfv.setValidityPeriod(new PeriodComplete(
                oldArticle.getMaterialCostFactorVariants().get(0).getValidityPeriod().getStartDate(),
                oldArticle.getMaterialCostFactorVariants().get(oldArticle.getMaterialCostFactorVariants().size() - 1)
                        .getValidityPeriod().getEndDate()));
        // Only the one merged variant is added; the source's individual variants are not copied.
        newArticle.getMaterialCostFactorVariants().add(nfv);
        return newArticle;
    }

    /**
     * Rebuilds each catering point cost variant with its costs and a new period built from the
     * source's. Costs go through copyCateringPointCost and are added without a null check.
     */
    private static List<CateringPointCostVariantComplete> copyCateringPointVariant(
            List<CateringPointCostVariantComplete> cateringPoints) {
        List<CateringPointCostVariantComplete> variants = new ArrayList<>();

        for (CateringPointCostVariantComplete cateringPoint : cateringPoints) {
            CateringPointCostVariantComplete n = new CateringPointCostVariantComplete();
            for (CateringPointCostComplete point : cateringPoint.getCateringPoints()) {
                n.getCateringPoints().add(copyCateringPointCost(point));
            }
            n.setValidityPeriod(new PeriodComplete(cateringPoint.getValidityPeriod()));
            variants.add(n);
        }

        return variants;
    }

    /**
     * Copies each nutrition and relinks its parent to the parent's copy through a map from source
     * to copy. A parent is found only if it comes earlier in the list; a parent listed later maps
     * to null. The result is built from the map's values, so its order follows HashMap iteration
     * rather than the list, and sequence numbers are kept.
     */
    private static List<ArticleNutritionComplete> copyNutritions(List<ArticleNutritionComplete> nutritions) {
        Map<ArticleNutritionComplete, ArticleNutritionComplete> map = new HashMap<>();
        for (ArticleNutritionComplete nutrition : nutritions) {
            ArticleNutritionComplete nn = new ArticleNutritionComplete();
            nn.setAmount(nutrition.getAmount());
            nn.setNutritionState(nutrition.getNutritionState());
            nn.setNutritionType(nutrition.getNutritionType());
            nn.setDailyValue(nutrition.getDailyValue());
            nn.setSequenceNo(nutrition.getSequenceNo());
            if (nutrition.getParentNutrition() != null) {
                nn.setParentNutrition(map.get(nutrition.getParentNutrition()));
            }
            map.put(nutrition, nn);
        }
        return new ArrayList<>(map.values());
    }

    /**
     * Each supplier entry gets a new id, keeps its supplier and has its condition categories
     * rebuilt through copyCategories.
     */
    private static List<SupplierConditionBaseComplete> copySupplier(BasicArticleComplete art) {
        List<SupplierConditionBaseComplete> suppliers = new ArrayList<>();
        for (SupplierConditionBaseComplete sup : art.getSuppliers()) {
            SupplierConditionBaseComplete nsup = new SupplierConditionBaseComplete();
            nsup.setClientOId(ADTO.getNextId());
            nsup.setSupplier(sup.getSupplier());
            nsup.setSupplierConditionCategory(copyCategories(sup.getSupplierConditionCategory()));
            suppliers.add(nsup);
        }
        return suppliers;
    }

    /**
     * Each category keeps its name and tax zone and has its conditions rebuilt through
     * copySupplierConditions.
     */
    private static List<SupplierConditionCategoryComplete> copyCategories(
            List<SupplierConditionCategoryComplete> supplierConditionCategory) {
        List<SupplierConditionCategoryComplete> categories = new ArrayList<>();
        for (SupplierConditionCategoryComplete categoryComplete : supplierConditionCategory) {
            SupplierConditionCategoryComplete ncat = new SupplierConditionCategoryComplete();
            ncat.setName(categoryComplete.getName());
            ncat.setClientOId(ADTO.getNextId());
            ncat.setTaxZone(categoryComplete.getTaxZone());
            ncat.setConditions(copySupplierConditions(categoryComplete.getConditions()));
            categories.add(ncat);
        }
        return categories;
    }

    /**
     * Calls copySupplierCondition for each condition in order; a null entry gives an empty
     * condition with only a new id.
     */
    private static List<SupplierConditionComplete> copySupplierConditions(List<SupplierConditionComplete> conditions) {
        List<SupplierConditionComplete> sups = new ArrayList<>();
        for (SupplierConditionComplete condition : conditions) {
            SupplierConditionComplete ncondition = copySupplierCondition(condition);
            sups.add(ncondition);
        }
        return sups;
    }

    /**
     * Each store condition becomes a new object with a new id, keeping capacity, preference,
     * position, type and department.
     */
    private static List<StoreConditionComplete> copyStoreCondition(List<StoreConditionComplete> destination) {
        List<StoreConditionComplete> list = new ArrayList<>();
        for (StoreConditionComplete cdc : destination) {
            StoreConditionComplete newStoreCondition = new StoreConditionComplete();
            newStoreCondition.setCapacity(cdc.getCapacity());
            newStoreCondition.setPreference(cdc.getPreference());
            newStoreCondition.setPosition(cdc.getPosition());
            newStoreCondition.setClientOId(ADTO.getNextId());
            newStoreCondition.setType(cdc.getType());
            newStoreCondition.setDepartment(cdc.getDepartment());
            list.add(newStoreCondition);
        }
        return list;
    }

    /**
     * Each packing quantity variant gets a new period through copyPeriod and its quantities
     * rebuilt, so every variant needs a period with both dates.
     */
    private static List<PackagingQuantityBaseComplete> copyPackagingBase(BasicArticleComplete article) {
        List<PackagingQuantityBaseComplete> base = new ArrayList<>();
        for (PackagingQuantityBaseComplete baseComplete : article.getPackingQuantitiesVariants()) {
            PackagingQuantityBaseComplete nBase = new PackagingQuantityBaseComplete();
            nBase.setPeriod(copyPeriod(baseComplete.getPeriod()));
            nBase.setClientOId(ADTO.getNextId());
            nBase.setPackingQuantities(copyPackagingQuantity(baseComplete.getPackingQuantities()));
            base.add(nBase);
        }
        return base;
    }

    /**
     * Rebuilds each quantity with a new id, keeping unit, sequence number and amount.
     */
    public static List<PackagingQuantityComplete> copyPackagingQuantity(
            List<PackagingQuantityComplete> destination) {
        List<PackagingQuantityComplete> qt = new ArrayList<>();
        for (PackagingQuantityComplete value : destination) {
            PackagingQuantityComplete nValue = new PackagingQuantityComplete();
            nValue.setUnit(value.getUnit());
            nValue.setSequenceNumber(value.getSequenceNumber());
            nValue.setAmount(value.getAmount());
            nValue.setClientOId(ADTO.getNextId());
            qt.add(nValue);
        }
        return qt;
    }

    /**
     * Builds one material cost factor with value 0 for each child node under the purchase price
     * factor affix list, taking that node's factor value.
     */
    private static List<MaterialCostFactorComplete> fillMaterialCostFactors(BasicArticleComplete destination) {
        List<MaterialCostFactorComplete> list = new ArrayList<>();
        Node<List<PurchasePriceFactorComplete>> l = NodeToolkit.getAffixList(PurchasePriceFactorComplete.class);

        Iterator<Node<?>> it = l.getChilds();
        while (it.hasNext()) {
            Node<PurchasePriceFactorComplete> b = (Node<PurchasePriceFactorComplete>) it.next();
            MaterialCostFactorComplete newMatCost = new MaterialCostFactorComplete();
            newMatCost.setPurchasePriceFactor(b.getValue());
            newMatCost.setValue(0D);
            newMatCost.setClientOId(ADTO.getNextId());
            list.add(newMatCost);
        }

        return list;
    }

    /**
     * Copies a flight schedule, its legs and its additional orders as a DRAFT. nfs is read and ofs
     * is built. Most fields are passed on as they are. Legs are copied before the additional
     * orders, because each order is attached to a copied leg found by number.
     */
    public static FlightScheduleComplete copyFlightSchedule(FlightScheduleComplete nfs) {
        FlightScheduleComplete ofs = new FlightScheduleComplete();
        ofs.setClientOId(ADTO.getNextId());
        ofs.setCustomer(nfs.getCustomer());
        ofs.setDaysOfWeek(nfs.getDaysOfWeek());
        ofs.setDeliverySlipSheet(nfs.getDeliverySlipSheet());
        ofs.setHandlingCosts(nfs.getHandlingCosts());
        ofs.setFlightType(nfs.getFlightType());
        ofs.setInboundCode(nfs.getInboundCode());
        ofs.setLabelLayout(nfs.getLabelLayout());
        ofs.setSpecialMealLayout(nfs.getSpecialMealLayout());
        ofs.setOutboundCode(nfs.getOutboundCode());
        // The period is a new PeriodComplete built from the source period's start and end, which
        // must not be null.
        ofs.setPeriod(new PeriodComplete(nfs.getPeriod().getStartDate(), nfs.getPeriod().getEndDate()));
        ofs.setReturnDay(nfs.getReturnDay());
        ofs.setSta(nfs.getSta());
        ofs.setState(ModificationStateE.DRAFT);
        ofs.setStd(nfs.getStd());
        ofs.setDefaultGate(nfs.getDefaultGate());
        ofs.setDeliveryAirport(nfs.getDeliveryAirport());
        ofs.setUpliftCount(nfs.getUpliftCount());
        ofs.setEligibleLocations(nfs.getEligibleLocations());
        ofs.setCrewRemark(nfs.getCrewRemark());
        ofs.setHaulType(nfs.getHaulType());
        ofs.setCategory(nfs.getCategory());
        ofs.setSealLabelLayout(nfs.getSealLabelLayout());
        ofs.setShortFlightCode(nfs.getShortFlightCode());
        ofs.setExcludeFromKitchenForecast(nfs.getExcludeFromKitchenForecast());
        ofs.setLegs(copyLegs(nfs.getLegs()));
        for (AdditionalOrderTemplateComplete o : nfs.getAdditionalOrders()) {
            AdditionalOrderTemplateComplete nt = new AdditionalOrderTemplateComplete();
            nt.setClientOId(ADTO.getNextId());
            nt.setCabinClass(o.getCabinClass());
            // The additional order's leg is found again as the copied leg with the same number. A
            // number with no matching leg falls back to the first leg. This needs at least one
            // leg.
            int number = o.getLeg().getNumber();
            int index = 0;
            for (int i = 0; i < ofs.getLegs().size(); i++) {
                if (ofs.getLegs().get(i).getNumber() == number) {
                    index = i;
                    break;
                }
            }
            nt.setLeg(ofs.getLegs().get(index));
            // Product and quantity of the additional order are passed on as they are.
            nt.setProduct(o.getProduct());
            nt.setQuantity(o.getQuantity());
            ofs.getAdditionalOrders().add(nt);
        }
        return ofs;
    }

    /**
     * Copies a template leg's type, airports and number into a new leg with a new id, owned by
     * stw. Used by copyStowingListTemplate.
     */
    private static StowingListTemplateLegComplete copyLeg(StowingListTemplateLegComplete leg,
            StowingListTemplateLight stw) {
        StowingListTemplateLegComplete newLeg = new StowingListTemplateLegComplete();
        newLeg.setClientOId(ADTO.getNextId());
        newLeg.setStowingList(stw);
        newLeg.setLegType(leg.getLegType());
        newLeg.setArrivalAirport(leg.getArrivalAirport());
        newLeg.setDepartureAirport(leg.getDepartureAirport());
        newLeg.setNumber(leg.getNumber());
        return newLeg;
    }

    /**
     * Flight schedule legs also carry flight time and flight number, which are kept alongside
     * airports, number and leg type.
     */
    private static List<FlightScheduleLegComplete> copyLegs(List<FlightScheduleLegComplete> legs) {
        List<FlightScheduleLegComplete> nls = new ArrayList<>();
        for (FlightScheduleLegComplete l : legs) {
            FlightScheduleLegComplete nl = new FlightScheduleLegComplete();
            nl.setClientOId(ADTO.getNextId());
            nl.setArrivalAirport(l.getArrivalAirport());
            nl.setDepartureAirport(l.getDepartureAirport());
            nl.setNumber(l.getNumber());
            nl.setLegType(l.getLegType());
            nl.setFlightTime(l.getFlightTime());
            nl.setFlightNo(l.getFlightNo());
            nls.add(nl);
        }
        return nls;
    }

    /**
     * Copies a handling cost with all its variants, or with variant2Copy alone when given. In that
     * case the copy's period is that variant's validity. copyHandlingCostVariants fetches and
     * copies the variants and picks the current one.
     */
    public static HandlingCostComplete copyHandlingCost(HandlingCostComplete handlingCost,
            @Nullable HandlingCostVariantComplete variant2Copy) throws ClientServerCallException {
        HandlingCostComplete nh = new HandlingCostComplete();
        nh.setClientOId(ADTO.getNextId());
        nh.getEligibleLocations().addAll(handlingCost.getEligibleLocations());
        nh.setCustomer(handlingCost.getCustomer());
        List<HandlingCostVariantReference> nv = new ArrayList<>();
        if (variant2Copy == null) {
            nv.addAll(handlingCost.getVariants());
            nh.setPeriod(copyPeriod(handlingCost.getPeriod()));
        } else {
            nv.add(variant2Copy);
            nh.setPeriod(copyPeriod(variant2Copy.getValidityPeriod()));
        }
        List<HandlingCostVariantReference> r = copyHandlingCostVariants(nv, nh);
        nh.setVariants(r);
        return nh;
    }

    /**
     * Fetches each referenced variant, copies it and links it to destination. The returned
     * references keep the fetch order; only the complete list is sorted, by validity period, to
     * choose as current the variant whose validity compares highest. With no variants, no current
     * variant is set.
     */
    public static List<HandlingCostVariantReference> copyHandlingCostVariants(List<HandlingCostVariantReference> source1,
            HandlingCostComplete destination)
            throws ClientServerCallException {
        List<HandlingCostVariantReference> refs = new ArrayList<>();
        List<HandlingCostVariantComplete> completes = new ArrayList<>();
        for (HandlingCostVariantReference r : source1) {
            HandlingCostVariantComplete rc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                    .getHandlingCostVariant(r).getValue();
            HandlingCostVariantComplete nv = copyHandlingCostVariant(rc);
            nv.setBase(destination);
            completes.add(nv);
            refs.add(nv);
        }
        // Example: copies with validity periods P2 then P1, where P1 compares lower, are returned
        // as P2, P1, and P2 becomes current.
        Collections.sort(completes, (o1, o2) -> {
            return o1.getValidityPeriod().compareTo(o2.getValidityPeriod());
        });
        if (!completes.isEmpty()) {
            HandlingCostVariantComplete handlingCostVariantComplete = completes.get(completes.size() - 1);
            destination.setCurrentVariant(handlingCostVariantComplete);
        }

        return refs;
    }

    /**
     * Copies one handling cost variant with a new id and DRAFT state. Its deliverable and quantity
     * calculation are rebuilt, and cabin classes go into a new list. Discounts are passed on, and
     * tax rates are added to the copy's own list. The base is the source's here and is replaced by
     * copyHandlingCostVariants.
     */
    public static HandlingCostVariantComplete copyHandlingCostVariant(HandlingCostVariantComplete l) {
        HandlingCostVariantComplete destination = new HandlingCostVariantComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setBase(l.getBase());
        destination.setCustomerInvoiceNumber(l.getCustomerInvoiceNumber());
        destination.setDeliverable(copyHandlingCostDeliverable(l.getDeliverable()));
        destination.setName(l.getName());
        destination.setReportName(l.getReportName());
        destination.setQuantity(copyPriceCalculation(l.getQuantity()));
        destination.setDiscounts(l.getDiscounts());
        destination.setState(ModificationStateE.DRAFT);
        destination.setValidityPeriod(copyPeriod(l.getValidityPeriod()));
        destination.setType(l.getType());
        destination.setExcludeFromCanBeUseFromOtherCustomers(l.getExcludeFromCanBeUseFromOtherCustomers());
        destination.setPaxClasses(copyCabinClasses(l.getPaxClasses()));
        List<CateringPointCostComplete> cateringPoints = destination.getCateringPointCosts();
        for (CateringPointCostComplete c : l.getCateringPointCosts()) {
            CateringPointCostComplete nc = copyCateringPointCost(c);
            if (nc != null) {
                cateringPoints.add(nc);
            }
        }
        List<TaxRateComplete> taxes = destination.getTaxRates();
        for (TaxRateComplete f : l.getTaxRates()) {
            taxes.add(f);
        }
        return destination;
    }

    /**
     * Copies an equipment template with all its variants, or with variant2Copy alone, taking the
     * period from that variant or from the template. copyEquipmentTemplateVariants fetches and
     * copies the variants and picks the current one.
     */
    public static EquipmentTemplateComplete copyEquipmentTemplate(EquipmentTemplateComplete equipment,
            @Nullable EquipmentTemplateVariantLight variant2Copy) throws ClientServerCallException {
        EquipmentTemplateComplete nh = new EquipmentTemplateComplete();
        nh.setClientOId(ADTO.getNextId());
        nh.getEligibleLocations().addAll(equipment.getEligibleLocations());
        nh.setCustomer(equipment.getCustomer());
        List<EquipmentTemplateVariantReference> nv = new ArrayList<>();
        if (variant2Copy != null) {
            nh.setPeriod(copyPeriod(variant2Copy.getValidityPeriod()));
            nv.add(variant2Copy);
        } else {
            nh.setPeriod(copyPeriod(equipment.getPeriod()));
            nv.addAll(equipment.getVariants());
        }
        List<EquipmentTemplateVariantReference> r = copyEquipmentTemplateVariants(nv, nh);
        nh.setVariants(r);
        return nh;
    }

    /**
     * Fetches and copies each referenced variant and links it to destination. The copies are
     * sorted by natural order and the last becomes current. The returned references keep the fetch
     * order. This needs at least one variant, as the current one is read from the end of the list.
     */
    public static List<EquipmentTemplateVariantReference> copyEquipmentTemplateVariants(
            List<EquipmentTemplateVariantReference> source1,
            EquipmentTemplateComplete destination) throws ClientServerCallException {
        List<EquipmentTemplateVariantReference> refs = new ArrayList<>();
        List<EquipmentTemplateVariantComplete> completes = new ArrayList<>();
        for (EquipmentTemplateVariantReference r : source1) {
            EquipmentTemplateVariantComplete rc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                    .getEquipmentTemplateVariant(r).getValue();
            EquipmentTemplateVariantComplete nv = copyEquipmentTempalteVariant(rc);
            nv.setBase(destination);
            completes.add(nv);
            refs.add(nv);
        }

        Collections.sort(completes);
        destination.setCurrentVariant(completes.get(completes.size() - 1));

        return refs;
    }

    /**
     * Copies an equipment template variant with a new id and DRAFT state, rebuilding its drawers
     * and label entries. The base is the source's until the caller relinks it.
     */
    public static EquipmentTemplateVariantComplete copyEquipmentTempalteVariant(EquipmentTemplateVariantComplete l) {
        EquipmentTemplateVariantComplete destination = new EquipmentTemplateVariantComplete();
        destination.setClientOId(ADTO.getNextId());
        destination.setBase(l.getBase());
        destination.setName(l.getName());
        destination.setValidityPeriod(copyPeriod(l.getValidityPeriod()));
        destination.setState(ModificationStateE.DRAFT);

        List<EquipmentTemplateDrawerComplete> drawers = destination.getDrawers();
        for (EquipmentTemplateDrawerComplete c : l.getDrawers()) {
            EquipmentTemplateDrawerComplete nc = copyEquipmentTemplateDrawer(c);
            if (nc != null) {
                drawers.add(nc);
            }
        }
        List<EquipmentTemplateLabelEntryComplete> labelEntries = destination.getLabelEntries();
        for (EquipmentTemplateLabelEntryComplete c : l.getLabelEntries()) {
            EquipmentTemplateLabelEntryComplete nc = copyEquipmentTemplateLabelEntry(c);
            if (nc != null) {
                labelEntries.add(nc);
            }
        }
        return destination;
    }

    /**
     * Keeps the label amount and text of the source entry.
     */
    private static EquipmentTemplateLabelEntryComplete copyEquipmentTemplateLabelEntry(
            EquipmentTemplateLabelEntryComplete s) {
        EquipmentTemplateLabelEntryComplete d = new EquipmentTemplateLabelEntryComplete();
        // Takes a new client id, like the other copies here.
        d.setClientOId(ADTO.getNextId());
        d.setLabelAmount(s.getLabelAmount());
        d.setLabelText(s.getLabelText());
        return d;
    }

    /**
     * Each drawer keeps its insert type and location, and its products are rebuilt with new ids.
     */
    private static EquipmentTemplateDrawerComplete copyEquipmentTemplateDrawer(EquipmentTemplateDrawerComplete s) {
        EquipmentTemplateDrawerComplete d = new EquipmentTemplateDrawerComplete();
        d.setClientOId(ADTO.getNextId());
        d.setInsertType(s.getInsertType());
        d.setLocation(s.getLocation());
        for (EquipmentTemplateProductComplete p : s.getProducts()) {
            EquipmentTemplateProductComplete nc = copyEquipmentTemplateProduct(p);
            if (nc != null) {
                d.getProducts().add(nc);
            }
        }
        return d;
    }

    /**
     * Keeps product, amount, label flag and sequence number; the product itself is not copied.
     */
    private static EquipmentTemplateProductComplete copyEquipmentTemplateProduct(EquipmentTemplateProductComplete s) {
        EquipmentTemplateProductComplete d = new EquipmentTemplateProductComplete();
        d.setClientOId(ADTO.getNextId());
        d.setProduct(s.getProduct());
        d.setAmount(s.getAmount());
        d.setShowOnLabel(s.getShowOnLabel());
        d.setSequenceNo(s.getSequenceNo());
        return d;
    }

    /**
     * Copies a price calculation according to its concrete type; null or any other type gives
     * null. An absolute one keeps currency and price. A linear one gets a new price and quantity
     * built from the source's. A step one has its steps rebuilt by copySteps.
     */
    private static PriceCalculationComplete copyPriceCalculation(PriceCalculationComplete quantity) {
        if (quantity instanceof AbsolutePriceCalculationComplete) {
            AbsolutePriceCalculationComplete a = new AbsolutePriceCalculationComplete();
            a.setClientOId(ADTO.getNextId());
            a.setCurrency(((AbsolutePriceCalculationComplete) quantity).getCurrency());
            a.setPrice(((AbsolutePriceCalculationComplete) quantity).getPrice());
            return a;
        }
        if (quantity instanceof LinearPriceCalculationComplete) {
            LinearPriceCalculationComplete l = new LinearPriceCalculationComplete();
            l.setClientOId(ADTO.getNextId());
            l.setPrice(new PriceComplete(((LinearPriceCalculationComplete) quantity).getPrice()));
            l.setQuantity(new QuantityComplete(((LinearPriceCalculationComplete) quantity).getQuantity()));
            return l;
        }
        if (quantity instanceof StepPriceCalculationComplete) {
            StepPriceCalculationComplete s = new StepPriceCalculationComplete();
            s.setClientOId(ADTO.getNextId());
            s.setSteps(copySteps(((StepPriceCalculationComplete) quantity).getSteps()));
            return s;
        }
        return null;
    }

    /**
     * Unlike copyStepPrice, every step here must have a price, since its currency and amount are
     * read directly. There is no fallback.
     */
    private static List<StepPriceFunctionComplete> copySteps(List<StepPriceFunctionComplete> steps) {
        List<StepPriceFunctionComplete> funcs = new ArrayList<>();
        for (StepPriceFunctionComplete f : steps) {
            StepPriceFunctionComplete nf = new StepPriceFunctionComplete();
            nf.setClientOId(ADTO.getNextId());
            nf.setPrice(new PriceComplete(f.getPrice().getCurrency(), f.getPrice().getPrice()));
            nf.setSequenceNumber(f.getSequenceNumber());
            nf.setUpperLimit(new QuantityComplete(f.getUpperLimit()));
            funcs.add(nf);
        }
        return funcs;
    }

    /**
     * Returns a new list holding the same cabin class objects, so the copy can change its list
     * without touching the source's.
     */
    private static List<CabinClassComplete> copyCabinClasses(List<CabinClassComplete> paxClasses) {
        List<CabinClassComplete> list = new ArrayList<>();
        for (CabinClassComplete c : paxClasses) {
            list.add(c);
        }
        return list;
    }

    /**
     * Copies a handling cost deliverable according to its type. A product deliverable keeps its
     * product. An article deliverable rebuilds each article entry with its price calculation and
     * article. Null or any other type gives null.
     */
    private static HandlingCostDeliverableComplete copyHandlingCostDeliverable(
            HandlingCostDeliverableComplete deliverable) {
        if (deliverable instanceof HandlingCostProductDeliverableComplete) {
            HandlingCostProductDeliverableComplete p = new HandlingCostProductDeliverableComplete();
            p.setClientOId(ADTO.getNextId());
            p.setProduct(((HandlingCostProductDeliverableComplete) deliverable).getProduct());
            return p;
        }
        if (deliverable instanceof HandlingCostArticleDeliverableComplete) {
            HandlingCostArticleDeliverableComplete a = new HandlingCostArticleDeliverableComplete();
            a.setClientOId(ADTO.getNextId());
            List<ArticleDeliverablePriceCalculationComplete> list = new ArrayList<>();
            for (ArticleDeliverablePriceCalculationComplete adpcc : ((HandlingCostArticleDeliverableComplete) deliverable)
                    .getArticles()) {
                ArticleDeliverablePriceCalculationComplete c = new ArticleDeliverablePriceCalculationComplete();
                if (adpcc.getPriceCalculation() instanceof AbsolutePriceCalculationComplete) {
                    AbsolutePriceCalculationComplete ccc = (AbsolutePriceCalculationComplete) adpcc
                            .getPriceCalculation();
                    AbsolutePriceCalculationComplete apcc = new AbsolutePriceCalculationComplete();
                    apcc.setCurrency(ccc.getCurrency());
                    apcc.setPrice(ccc.getPrice());
                    apcc.setClientOId(ccc.getClientOId());
                    c.setPriceCalculation(apcc);
                }
                if (adpcc.getPriceCalculation() instanceof LinearPriceCalculationComplete) {
                    LinearPriceCalculationComplete ccc = (LinearPriceCalculationComplete) adpcc.getPriceCalculation();
                    LinearPriceCalculationComplete lpcc = new LinearPriceCalculationComplete();
                    lpcc.setQuantity(ccc.getQuantity());
                    lpcc.setPrice(ccc.getPrice());
                    lpcc.setClientOId(ccc.getClientOId());
                    c.setPriceCalculation(lpcc);
                }
                if (adpcc.getPriceCalculation() instanceof StepPriceCalculationComplete) {
                    StepPriceCalculationComplete ccc = (StepPriceCalculationComplete) adpcc.getPriceCalculation();
                    StepPriceCalculationComplete spcc = new StepPriceCalculationComplete();
                    spcc.setSteps(ccc.getSteps());
                    spcc.setClientOId(ccc.getClientOId());
                    c.setPriceCalculation(spcc);
                }
                // Sets a fresh copy of the source price calculation, replacing any copy made in
                // the branches above.
                c.setPriceCalculation(copyPriceCalculation(adpcc.getPriceCalculation()));
                c.setArticle(adpcc.getArticle());
                list.add(c);
            }
            a.setArticles(list);
            return a;
        }
        return null;
    }

    /**
     * Copies trade goods as a DRAFT, with new order number entries and new product entries.
     * Estimated cost and each product cost are new PriceComplete objects built from the source's;
     * customer, airport, locations and products are passed on as they are.
     */
    public static TradeGoodsComplete copyTradeGoods(TradeGoodsComplete gc) {
        TradeGoodsComplete ntg = new TradeGoodsComplete();
        ntg.setClientOId(ADTO.getNextId());
        ntg.setCustomer(gc.getCustomer());
        ntg.setDeliveryAirport(gc.getDeliveryAirport());
        ntg.setEligibleLocations(gc.getEligibleLocations());
        ntg.setEstimatedCost(new PriceComplete(gc.getEstimatedCost()));
        ntg.setOrderRemark(gc.getOrderRemark());
        ntg.setSellName(gc.getSellName());
        ntg.setState(ModificationStateE.DRAFT);
        for (TradeGoodsOrderNumberComplete on : gc.getAssociatedOrderNumbers()) {
            TradeGoodsOrderNumberComplete o = new TradeGoodsOrderNumberComplete();
            o.setClientOId(ADTO.getNextId());
            o.setNumber(on.getNumber());
            ntg.getAssociatedOrderNumbers().add(o);
        }
        for (TradeGoodProductComplete p : gc.getTradeGoodProducts()) {
            TradeGoodProductComplete np = new TradeGoodProductComplete();
            np.setClientOId(ADTO.getNextId());
            np.setProduct(p.getProduct());
            np.setQuantity(p.getQuantity());
            np.setSequenceNumber(p.getSequenceNumber());
            np.setCost(new PriceComplete(p.getCost()));
            ntg.getTradeGoodProducts().add(np);
        }
        return ntg;
    }

    public static CateringServiceScheduleVariantComplete copyCateringServiceScheduleVariant(
            CateringServiceScheduleVariantComplete org, boolean b) {
        return null;
    }
}
