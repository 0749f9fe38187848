/*
 * Declares a static metamodel for the product-variant DTO: one typed DtoField constant per
 * property, each built by the inherited field helper from a property name string and a type
 * descriptor. Scalar and single-object properties use simpleType with the property's class. List
 * properties use collectionType, which pairs List.class with a nested simpleType for the element.
 * The generic argument of each DtoField repeats the Java type, so code that names a property
 * through these constants gets that type checked at compile time.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PriceHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Extends DtoModelFactory to reach its static field, simpleType and collectionType helpers. Being
 * final with a private constructor, the class only holds static constants and is never
 * instantiated or subclassed.
 */
public final class SimpleProductVariantComplete_ extends DtoModelFactory {

    /**
     * clientOId and id lead this list, just as they lead the SoBProductConfigurationComplete_ and
     * TaxRateComplete_ metamodels. In every entry of this class the string passed to field is
     * spelled exactly like the constant name, so a rename has to change both together.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * validityPeriod is one PeriodComplete object, yet it is registered with simpleType. Every
     * property in this class that is not a list uses simpleType, whether it holds a plain value,
     * an enum or a nested DTO.
     */
    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
            simpleType(PeriodComplete.class));
    /**
     * The element class is passed as a separate simpleType because List.class carries no element
     * type at run time. The outer List.class and the inner descriptor together describe
     * List<HaulTypeComplete>, matching the DtoField's generic argument.
     */
    public static final DtoField<List<HaulTypeComplete>> haulTypes = field("haulTypes",
            collectionType(List.class, simpleType(HaulTypeComplete.class)));
    /**
     * labelUnit and deliveryUnit, further down, both use UnitComplete. They are separate keys of
     * the same type, and only their name strings tell them apart.
     */
    public static final DtoField<UnitComplete> labelUnit = field("labelUnit", simpleType(UnitComplete.class));
    /**
     * BoundDirectionE needs no import because it is in this same package. The same holds for
     * ProductComplete, ProductType, TaxRateComplete and SoBProductConfigurationComplete below.
     */
    public static final DtoField<BoundDirectionE> boundDirection = field("boundDirection",
            simpleType(BoundDirectionE.class));
    public static final DtoField<Boolean> tenderVariant = field("tenderVariant", simpleType(Boolean.class));
    /**
     * The nested product object is registered next to separate scalar entries whose names start
     * with product, such as productId (Long), productNumber (Integer) and productDeleted
     * (Boolean). Each of these is a key of its own, declared independently of this entry.
     */
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<Long> productId = field("productId", simpleType(Long.class));
    public static final DtoField<Integer> productNumber = field("productNumber", simpleType(Integer.class));
    public static final DtoField<String> productCustomer = field("productCustomer", simpleType(String.class));
    public static final DtoField<Boolean> useExpiryDate = field("useExpiryDate", simpleType(Boolean.class));
    /**
     * defaultExpiryDate is typed Integer, not Timestamp, so any value read through this field is a
     * whole number rather than a point in time.
     */
    public static final DtoField<Integer> defaultExpiryDate = field("defaultExpiryDate", simpleType(Integer.class));
    public static final DtoField<Long> productCustomerId = field("productCustomerId", simpleType(Long.class));
    public static final DtoField<Boolean> productDeleted = field("productDeleted", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> customerProductNumber = field("customerProductNumber",
            simpleType(String.class));
    public static final DtoField<String> labelName = field("labelName", simpleType(String.class));
    public static final DtoField<ColorComplete> defaultLabelColor = field("defaultLabelColor",
            simpleType(ColorComplete.class));
    public static final DtoField<String> paxName = field("paxName", simpleType(String.class));
    public static final DtoField<Boolean> excludeFromCanBeUseFromOtherCustomers = field(
            "excludeFromCanBeUseFromOtherCustomers", simpleType(Boolean.class));
    public static final DtoField<Boolean> useMasterDataForProductGroupTypes = field(
            "useMasterDataForProductGroupTypes", simpleType(Boolean.class));
    public static final DtoField<GalleyEquipmentInsertTypeComplete> defaultInsertType = field("defaultInsertType",
            simpleType(GalleyEquipmentInsertTypeComplete.class));
    /**
     * salesPrice, materialPrice, crewPrice and innerProcessCosts all share the PriceComplete type,
     * and only their name strings distinguish them. Choosing the wrong constant still compiles,
     * because the generic types are identical.
     */
    public static final DtoField<PriceComplete> salesPrice = field("salesPrice", simpleType(PriceComplete.class));
    public static final DtoField<ProductCategoryLight> category = field("category",
            simpleType(ProductCategoryLight.class));
    /**
     * type (ProductType) and productType (ProductTypeComplete, further down) are distinct entries
     * with distinct value classes. Using one in place of the other gives a DtoField of a different
     * generic type, which the compiler rejects wherever the value type matters.
     */
    public static final DtoField<ProductType> type = field("type", simpleType(ProductType.class));
    public static final DtoField<PegasusFileComplete> imageReference = field("imageReference",
            simpleType(PegasusFileComplete.class));
    public static final DtoField<List<CateringServiceTypeComplete>> serviceTypes = field("serviceTypes",
            collectionType(List.class, simpleType(CateringServiceTypeComplete.class)));
    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
    public static final DtoField<String> productCycle = field("productCycle", simpleType(String.class));
    public static final DtoField<Boolean> labeled = field("labeled", simpleType(Boolean.class));
    public static final DtoField<Boolean> labelSpecificationValid = field("labelSpecificationValid",
            simpleType(Boolean.class));
    public static final DtoField<String> additionalComment = field("additionalComment", simpleType(String.class));
    /**
     * selectedFactor holds a single ProductPriceFactorComplete. productPriceFactors, further down,
     * holds a list of the same class.
     */
    public static final DtoField<ProductPriceFactorComplete> selectedFactor = field("selectedFactor",
            simpleType(ProductPriceFactorComplete.class));
    public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
            collectionType(List.class, simpleType(CabinClassComplete.class)));
    public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));
    public static final DtoField<Boolean> invoiceForCanceledFlights = field("invoiceForCanceledFlights",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> excludeFromReporting = field("excludeFromReporting",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> nominated = field("nominated", simpleType(Boolean.class));
    public static final DtoField<Boolean> showOnDailyOpsSheet = field("showOnDailyOpsSheet", simpleType(Boolean.class));
    public static final DtoField<ProductTypeComplete> productType = field("productType",
            simpleType(ProductTypeComplete.class));
    public static final DtoField<Integer> productToMealMultiplier = field("productToMealMultiplier",
            simpleType(Integer.class));
    public static final DtoField<String> internalVariantComment = field("internalVariantComment",
            simpleType(String.class));
    public static final DtoField<Boolean> standardProduct = field("standardProduct", simpleType(Boolean.class));
    public static final DtoField<Boolean> spmlProduct = field("spmlProduct", simpleType(Boolean.class));
    public static final DtoField<Boolean> alaCarteProduct = field("alaCarteProduct", simpleType(Boolean.class));
    public static final DtoField<List<AMenuTypeComplete>> menuTypes = field("menuTypes",
            collectionType(List.class, simpleType(AMenuTypeComplete.class)));
    public static final DtoField<Boolean> hideOnLabel = field("hideOnLabel", simpleType(Boolean.class));
    /**
     * customerPrice has a singular name but is declared as a List of ProductCustomerPriceComplete,
     * so its values are lists.
     */
    public static final DtoField<List<ProductCustomerPriceComplete>> customerPrice = field("customerPrice",
            collectionType(List.class, simpleType(ProductCustomerPriceComplete.class)));
    public static final DtoField<String> defaultDeliveryNumber = field("defaultDeliveryNumber",
            simpleType(String.class));
    public static final DtoField<String> productEanCode = field("productEanCode", simpleType(String.class));
    public static final DtoField<AircraftTypeComplete> aircraftType = field("aircraftType",
            simpleType(AircraftTypeComplete.class));
    public static final DtoField<String> priceComment = field("priceComment", simpleType(String.class));
    public static final DtoField<PreparationGroupComplete> preparationGroup = field("preparationGroup",
            simpleType(PreparationGroupComplete.class));
    public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = field("cateringPointCosts",
            collectionType(List.class, simpleType(CateringPointCostComplete.class)));
    public static final DtoField<List<ProductPriceFactorComplete>> productPriceFactors = field("productPriceFactors",
            collectionType(List.class, simpleType(ProductPriceFactorComplete.class)));
    public static final DtoField<Boolean> excludeFromAutoTaxing = field("excludeFromAutoTaxing",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> takeKonterProbe = field("takeKonterProbe", simpleType(Boolean.class));
    public static final DtoField<Boolean> ultraFresh = field("ultraFresh", simpleType(Boolean.class));
    public static final DtoField<String> eanBarcodeCustomerUnit = field("eanBarcodeCustomerUnit",
            simpleType(String.class));
    public static final DtoField<String> eanBarcodeTradeUnit = field("eanBarcodeTradeUnit", simpleType(String.class));
    public static final DtoField<String> eanBarcodeLogisticsUnit = field("eanBarcodeLogisticsUnit",
            simpleType(String.class));
    public static final DtoField<SeasonComplete> season = field("season", simpleType(SeasonComplete.class));
    public static final DtoField<Boolean> fixedPrice = field("fixedPrice", simpleType(Boolean.class));
    public static final DtoField<PriceComplete> materialPrice = field("materialPrice", simpleType(PriceComplete.class));
    /**
     * salesPriceHistory is a list of PriceHistoryComplete from the masterdata package. It is
     * unrelated in type to the single PriceComplete held by salesPrice.
     */
    public static final DtoField<List<PriceHistoryComplete>> salesPriceHistory = field("salesPriceHistory",
            collectionType(List.class, simpleType(PriceHistoryComplete.class)));
    /**
     * The TaxRateComplete elements are described field by field in TaxRateComplete_.
     * customerTaxRates, further down, uses a different element class,
     * ProductCustomerTaxRatesComplete.
     */
    public static final DtoField<List<TaxRateComplete>> taxRates = field("taxRates",
            collectionType(List.class, simpleType(TaxRateComplete.class)));
    public static final DtoField<List<DiscountTypeComplete>> discounts = field("discounts",
            collectionType(List.class, simpleType(DiscountTypeComplete.class)));
    /**
     * creationDate and acceptTime use java.sql.Timestamp rather than a java.time type, so values
     * read through these two fields are of that class.
     */
    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<List<AllergenDeclarationComplete>> productContentDeclarations = field(
            "productContentDeclarations", collectionType(List.class, simpleType(AllergenDeclarationComplete.class)));
    public static final DtoField<List<HandlingCostComplete>> handlingCosts = field("handlingCosts",
            collectionType(List.class, simpleType(HandlingCostComplete.class)));
    public static final DtoField<Boolean> alwaysOnDeliverySlip = field("alwaysOnDeliverySlip",
            simpleType(Boolean.class));
    /**
     * sobConfiguration refers to SoBProductConfigurationComplete, whose own properties are listed
     * in SoBProductConfigurationComplete_. This entry describes only the reference, not the nested
     * fields.
     */
    public static final DtoField<SoBProductConfigurationComplete> sobConfiguration = field("sobConfiguration",
            simpleType(SoBProductConfigurationComplete.class));
    public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));
    public static final DtoField<PriceComplete> crewPrice = field("crewPrice", simpleType(PriceComplete.class));
    public static final DtoField<List<LabelTagComplete>> labelTags = field("labelTags",
            collectionType(List.class, simpleType(LabelTagComplete.class)));
    public static final DtoField<CostCenterComplete> department = field("department",
            simpleType(CostCenterComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<Boolean> calculateNetto = field("calculateNetto", simpleType(Boolean.class));
    public static final DtoField<Boolean> calculateBrutto = field("calculateBrutto", simpleType(Boolean.class));
    /**
     * Both weights are Double. calculateNetto and calculateBrutto just above are separate Boolean
     * entries, not part of these descriptors.
     */
    public static final DtoField<Double> nettoWeight = field("nettoWeight", simpleType(Double.class));
    public static final DtoField<Double> bruttoWeight = field("bruttoWeight", simpleType(Double.class));
    public static final DtoField<PaxMealTypeComplete> paxMealType = field("paxMealType",
            simpleType(PaxMealTypeComplete.class));
    public static final DtoField<String> sapNumber = field("sapNumber", simpleType(String.class));
    public static final DtoField<Boolean> createRetailInMotionTransactions = field("createRetailInMotionTransactions",
            simpleType(Boolean.class));
    public static final DtoField<UserLight> acceptUser = field("acceptUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> acceptTime = field("acceptTime", simpleType(Timestamp.class));
    public static final DtoField<UnitComplete> deliveryUnit = field("deliveryUnit", simpleType(UnitComplete.class));
    public static final DtoField<String> ingredientText = field("ingredientText", simpleType(String.class));
    public static final DtoField<String> longIngredientText = field("longIngredientText", simpleType(String.class));
    public static final DtoField<String> nutritionText = field("nutritionText", simpleType(String.class));
    public static final DtoField<String> preparationText = field("preparationText", simpleType(String.class));
    /**
     * The two layout entries share ReportFileComplete and differ only by the trailing 2 in their
     * names.
     */
    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout = field("additionalOrderLabelLayout",
            simpleType(ReportFileComplete.class));
    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout2 = field("additionalOrderLabelLayout2",
            simpleType(ReportFileComplete.class));
    public static final DtoField<PriceComplete> innerProcessCosts = field("innerProcessCosts",
            simpleType(PriceComplete.class));
    public static final DtoField<List<ProductCustomerDiscountsComplete>> customerDiscounts = field("customerDiscounts",
            collectionType(List.class, simpleType(ProductCustomerDiscountsComplete.class)));
    public static final DtoField<List<ProductCustomerTaxRatesComplete>> customerTaxRates = field("customerTaxRates",
            collectionType(List.class, simpleType(ProductCustomerTaxRatesComplete.class)));
    public static final DtoField<ProductCommissionComplete> commission = field("commission",
            simpleType(ProductCommissionComplete.class));
    public static final DtoField<String> barCode = field("barCode", simpleType(String.class));
    public static final DtoField<Integer> packSize = field("packSize", simpleType(Integer.class));
    public static final DtoField<Integer> productsPerLabel = field("productsPerLabel", simpleType(Integer.class));
    public static final DtoField<String> flightCheckerName = field("flightCheckerName", simpleType(String.class));
    public static final DtoField<String> nameOfFood = field("nameOfFood", simpleType(String.class));
    public static final DtoField<Boolean> useAutoNutrition = field("useAutoNutrition", simpleType(Boolean.class));
    public static final DtoField<Boolean> autoCalculateProcessCosts = field("autoCalculateProcessCosts",
            simpleType(Boolean.class));
    public static final DtoField<ProductSalesComponentComplete> productSalesComponent = field("productSalesComponent",
            simpleType(ProductSalesComponentComplete.class));
    /**
     * component is the final entry. A DTO property with no constant here cannot be addressed
     * through this metamodel.
     */
    public static final DtoField<SimpleComponentComplete> component = field("component",
            simpleType(SimpleComponentComplete.class));

    /**
     * Private, so no instance is ever created; every member is static.
     */
    private SimpleProductVariantComplete_() {
    }
}
