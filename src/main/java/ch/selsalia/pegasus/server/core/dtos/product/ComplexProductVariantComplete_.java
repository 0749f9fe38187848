/*
 * Declares typed property descriptors, one public static final DtoField per property, so other
 * code can refer to a property through a constant whose type argument states the value type
 * instead of through a bare string. Each constant is built once, during class initialization, by
 * DtoModelFactory.field from a name string and a type descriptor. A single value uses
 * simpleType(X.class) and a list uses collectionType(List.class, simpleType(X.class)). In every
 * declaration here the name string is spelled exactly like the constant, so a rename has to change
 * both. The class keeps no instance state, and its only constructor is private.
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
 * Extends DtoModelFactory but still calls field, simpleType and collectionType through the class
 * name; these are static calls made from static initializers, so no inherited instance member is
 * used.
 */
public final class ComplexProductVariantComplete_ extends DtoModelFactory {

    /**
     * clientOId and id both have the value type Long, so nothing in their types tells them apart;
     * the caller has to choose the right constant by name.
     */
    public static final DtoField<java.lang.Long> clientOId = DtoModelFactory.field("clientOId", DtoModelFactory
            .simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Long> id = DtoModelFactory.field("id", DtoModelFactory
            .simpleType(java.lang.Long.class));

    /**
     * simpleType is used for every value that is not a list: boxed scalars, types such as
     * BoundDirectionE and ModificationStateE, and nested DTOs such as PeriodComplete alike.
     */
    public static final DtoField<PeriodComplete> validityPeriod = DtoModelFactory.field("validityPeriod", DtoModelFactory
            .simpleType(PeriodComplete.class));

    /**
     * For a list the raw List.class is the container and the element class is passed separately as
     * its own simpleType, because a class literal cannot carry a generic element type. Keep that
     * element class in step with the DtoField type argument List<HaulTypeComplete> whenever either
     * one changes.
     */
    public static final DtoField<List<HaulTypeComplete>> haulTypes = DtoModelFactory.field("haulTypes", DtoModelFactory
            .collectionType(List.class, DtoModelFactory.simpleType(HaulTypeComplete.class)));

    public static final DtoField<UnitComplete> labelUnit = DtoModelFactory.field("labelUnit", DtoModelFactory
            .simpleType(UnitComplete.class));

    public static final DtoField<BoundDirectionE> boundDirection = DtoModelFactory.field("boundDirection", DtoModelFactory
            .simpleType(BoundDirectionE.class));

    /**
     * Flags use java.lang.Boolean, not boolean, because the value type is a generic type argument
     * of DtoField, and a type argument cannot be primitive. The same reason gives Integer, Long
     * and Double elsewhere.
     */
    public static final DtoField<java.lang.Boolean> tenderVariant = DtoModelFactory.field("tenderVariant", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    /**
     * product holds the nested ProductComplete, while productId, productNumber, productCustomer,
     * productCustomerId and productDeleted below are separate flat descriptors with their own
     * names and types; this class declares no link between them.
     */
    public static final DtoField<ProductComplete> product = DtoModelFactory.field("product", DtoModelFactory
            .simpleType(ProductComplete.class));

    public static final DtoField<java.lang.Long> productId = DtoModelFactory.field("productId", DtoModelFactory
            .simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Integer> productNumber = DtoModelFactory.field("productNumber", DtoModelFactory
            .simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.String> productCustomer = DtoModelFactory.field("productCustomer", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> useExpiryDate = DtoModelFactory.field("useExpiryDate", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    /**
     * Despite its name, the value type is Integer, not a date or timestamp class, so the value is
     * a whole number.
     */
    public static final DtoField<java.lang.Integer> defaultExpiryDate = DtoModelFactory.field("defaultExpiryDate",
            DtoModelFactory.simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.Long> productCustomerId = DtoModelFactory.field("productCustomerId", DtoModelFactory
            .simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Boolean> productDeleted = DtoModelFactory.field("productDeleted", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> name = DtoModelFactory.field("name", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> customerProductNumber = DtoModelFactory.field("customerProductNumber",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> labelName = DtoModelFactory.field("labelName", DtoModelFactory
            .simpleType(java.lang.String.class));

    /**
     * defaultLabelColor, labelName and labelUnit are independent descriptors; each has its own
     * name and value type.
     */
    public static final DtoField<ColorComplete> defaultLabelColor = DtoModelFactory.field("defaultLabelColor", DtoModelFactory
            .simpleType(ColorComplete.class));

    public static final DtoField<java.lang.String> paxName = DtoModelFactory.field("paxName", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> excludeFromCanBeUseFromOtherCustomers = DtoModelFactory.field(
            "excludeFromCanBeUseFromOtherCustomers", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> useMasterDataForProductGroupTypes = DtoModelFactory.field(
            "useMasterDataForProductGroupTypes", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<GalleyEquipmentInsertTypeComplete> defaultInsertType = DtoModelFactory.field(
            "defaultInsertType", DtoModelFactory.simpleType(GalleyEquipmentInsertTypeComplete.class));

    /**
     * salesPrice, materialPrice, crewPrice and innerProcessCosts all share the value type
     * PriceComplete, so swapping one for another still compiles; only the name string
     * distinguishes them.
     */
    public static final DtoField<PriceComplete> salesPrice = DtoModelFactory.field("salesPrice", DtoModelFactory
            .simpleType(PriceComplete.class));

    /**
     * category uses ProductCategoryLight, the Light form of its DTO, as acceptUser uses UserLight;
     * most other nested values here use a Complete type.
     */
    public static final DtoField<ProductCategoryLight> category = DtoModelFactory.field("category", DtoModelFactory
            .simpleType(ProductCategoryLight.class));

    /**
     * type holds ProductType, while productType further down holds ProductTypeComplete; these are
     * two descriptors with different value classes, so pick the one whose class the caller needs.
     */
    public static final DtoField<ProductType> type = DtoModelFactory.field("type", DtoModelFactory
            .simpleType(ProductType.class));

    public static final DtoField<PegasusFileComplete> imageReference = DtoModelFactory.field("imageReference", DtoModelFactory
            .simpleType(PegasusFileComplete.class));

    /**
     * serviceTypes, cabinClasses, menuTypes and labelTags follow the same list pattern: List.class
     * as container plus the element class in an inner simpleType.
     */
    public static final DtoField<List<CateringServiceTypeComplete>> serviceTypes = DtoModelFactory.field("serviceTypes",
            DtoModelFactory.collectionType(List.class, DtoModelFactory.simpleType(CateringServiceTypeComplete.class)));

    public static final DtoField<ModificationStateE> state = DtoModelFactory.field("state", DtoModelFactory
            .simpleType(ModificationStateE.class));

    public static final DtoField<java.lang.String> productCycle = DtoModelFactory.field("productCycle", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> labeled = DtoModelFactory.field("labeled", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> labelSpecificationValid = DtoModelFactory.field(
            "labelSpecificationValid", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> additionalComment = DtoModelFactory.field("additionalComment",
            DtoModelFactory.simpleType(java.lang.String.class));

    /**
     * selectedFactor is a single ProductPriceFactorComplete, while productPriceFactors is a list
     * of that same element type; the single and list forms are separate descriptors.
     */
    public static final DtoField<ProductPriceFactorComplete> selectedFactor = DtoModelFactory.field("selectedFactor",
            DtoModelFactory.simpleType(ProductPriceFactorComplete.class));

    public static final DtoField<List<CabinClassComplete>> cabinClasses = DtoModelFactory.field("cabinClasses",
            DtoModelFactory.collectionType(List.class, DtoModelFactory.simpleType(CabinClassComplete.class)));

    public static final DtoField<MealTypeComplete> mealType = DtoModelFactory.field("mealType", DtoModelFactory
            .simpleType(MealTypeComplete.class));

    public static final DtoField<java.lang.Boolean> invoiceForCanceledFlights = DtoModelFactory.field(
            "invoiceForCanceledFlights", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> excludeFromReporting = DtoModelFactory.field("excludeFromReporting",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> nominated = DtoModelFactory.field("nominated", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> showOnDailyOpsSheet = DtoModelFactory.field("showOnDailyOpsSheet",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<ProductTypeComplete> productType = DtoModelFactory.field("productType", DtoModelFactory
            .simpleType(ProductTypeComplete.class));

    /**
     * productToMealMultiplier is declared as a whole-number Integer, not a Double, unlike
     * nettoWeight and bruttoWeight.
     */
    public static final DtoField<java.lang.Integer> productToMealMultiplier = DtoModelFactory.field(
            "productToMealMultiplier", DtoModelFactory.simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.String> internalVariantComment = DtoModelFactory.field("internalVariantComment",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> standardProduct = DtoModelFactory.field("standardProduct",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> spmlProduct = DtoModelFactory.field("spmlProduct", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> alaCarteProduct = DtoModelFactory.field("alaCarteProduct",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<List<AMenuTypeComplete>> menuTypes = DtoModelFactory.field("menuTypes", DtoModelFactory
            .collectionType(List.class, DtoModelFactory.simpleType(AMenuTypeComplete.class)));

    public static final DtoField<java.lang.Boolean> hideOnLabel = DtoModelFactory.field("hideOnLabel", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    /**
     * customerPrice is list-valued despite its singular name; its type argument is
     * List<ProductCustomerPriceComplete>.
     */
    public static final DtoField<List<ProductCustomerPriceComplete>> customerPrice = DtoModelFactory.field("customerPrice",
            DtoModelFactory.collectionType(List.class, DtoModelFactory.simpleType(ProductCustomerPriceComplete.class)));

    public static final DtoField<java.lang.String> defaultDeliveryNumber = DtoModelFactory.field("defaultDeliveryNumber",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> productEanCode = DtoModelFactory.field("productEanCode", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<AircraftTypeComplete> aircraftType = DtoModelFactory.field("aircraftType", DtoModelFactory
            .simpleType(AircraftTypeComplete.class));

    public static final DtoField<java.lang.String> priceComment = DtoModelFactory.field("priceComment", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<PreparationGroupComplete> preparationGroup = DtoModelFactory.field("preparationGroup",
            DtoModelFactory.simpleType(PreparationGroupComplete.class));

    /**
     * A descriptor with this same name and element type, CateringPointCostComplete, is also
     * declared in CompoundComponentComplete_; the two are distinct constants in distinct classes.
     */
    public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = DtoModelFactory.field(
            "cateringPointCosts", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(CateringPointCostComplete.class)));

    public static final DtoField<List<ProductPriceFactorComplete>> productPriceFactors = DtoModelFactory.field(
            "productPriceFactors", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(ProductPriceFactorComplete.class)));

    public static final DtoField<java.lang.Boolean> excludeFromAutoTaxing = DtoModelFactory.field("excludeFromAutoTaxing",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> takeKonterProbe = DtoModelFactory.field("takeKonterProbe",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> ultraFresh = DtoModelFactory.field("ultraFresh", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> eanBarcodeCustomerUnit = DtoModelFactory.field("eanBarcodeCustomerUnit",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> eanBarcodeTradeUnit = DtoModelFactory.field("eanBarcodeTradeUnit",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> eanBarcodeLogisticsUnit = DtoModelFactory.field("eanBarcodeLogisticsUnit",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<SeasonComplete> season = DtoModelFactory.field("season", DtoModelFactory
            .simpleType(SeasonComplete.class));

    public static final DtoField<java.lang.Boolean> fixedPrice = DtoModelFactory.field("fixedPrice", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<PriceComplete> materialPrice = DtoModelFactory.field("materialPrice", DtoModelFactory
            .simpleType(PriceComplete.class));

    /**
     * salesPriceHistory is a list of PriceHistoryComplete and is independent of the single
     * salesPrice descriptor.
     */
    public static final DtoField<List<PriceHistoryComplete>> salesPriceHistory = DtoModelFactory.field("salesPriceHistory",
            DtoModelFactory.collectionType(List.class, DtoModelFactory.simpleType(PriceHistoryComplete.class)));

    /**
     * taxRates and discounts hold TaxRateComplete and DiscountTypeComplete elements, while
     * customerTaxRates and customerDiscounts further down hold ProductCustomerTaxRatesComplete and
     * ProductCustomerDiscountsComplete; similar names, different element classes.
     */
    public static final DtoField<List<TaxRateComplete>> taxRates = DtoModelFactory.field("taxRates", DtoModelFactory
            .collectionType(List.class, DtoModelFactory.simpleType(TaxRateComplete.class)));

    public static final DtoField<List<DiscountTypeComplete>> discounts = DtoModelFactory.field("discounts", DtoModelFactory
            .collectionType(List.class, DtoModelFactory.simpleType(DiscountTypeComplete.class)));

    /**
     * creationDate and acceptTime use the imported java.sql.Timestamp.
     */
    public static final DtoField<Timestamp> creationDate = DtoModelFactory.field("creationDate", DtoModelFactory
            .simpleType(Timestamp.class));

    public static final DtoField<List<AllergenDeclarationComplete>> productContentDeclarations = DtoModelFactory.field(
            "productContentDeclarations", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(AllergenDeclarationComplete.class)));

    public static final DtoField<List<HandlingCostComplete>> handlingCosts = DtoModelFactory.field("handlingCosts",
            DtoModelFactory.collectionType(List.class, DtoModelFactory.simpleType(HandlingCostComplete.class)));

    public static final DtoField<java.lang.Boolean> alwaysOnDeliverySlip = DtoModelFactory.field("alwaysOnDeliverySlip",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<SoBProductConfigurationComplete> sobConfiguration = DtoModelFactory.field("sobConfiguration",
            DtoModelFactory.simpleType(SoBProductConfigurationComplete.class));

    public static final DtoField<java.lang.Boolean> additional = DtoModelFactory.field("additional", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<PriceComplete> crewPrice = DtoModelFactory.field("crewPrice", DtoModelFactory
            .simpleType(PriceComplete.class));

    public static final DtoField<List<LabelTagComplete>> labelTags = DtoModelFactory.field("labelTags", DtoModelFactory
            .collectionType(List.class, DtoModelFactory.simpleType(LabelTagComplete.class)));

    public static final DtoField<CostCenterComplete> department = DtoModelFactory.field("department", DtoModelFactory
            .simpleType(CostCenterComplete.class));

    public static final DtoField<java.lang.String> comment = DtoModelFactory.field("comment", DtoModelFactory
            .simpleType(java.lang.String.class));

    /**
     * calculateNetto and calculateBrutto are Boolean flags, and nettoWeight and bruttoWeight are
     * Double values; the four are separate descriptors, and this class does no calculation.
     */
    public static final DtoField<java.lang.Boolean> calculateNetto = DtoModelFactory.field("calculateNetto", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> calculateBrutto = DtoModelFactory.field("calculateBrutto", DtoModelFactory
            .simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Double> nettoWeight = DtoModelFactory.field("nettoWeight", DtoModelFactory
            .simpleType(java.lang.Double.class));

    public static final DtoField<java.lang.Double> bruttoWeight = DtoModelFactory.field("bruttoWeight", DtoModelFactory
            .simpleType(java.lang.Double.class));

    public static final DtoField<PaxMealTypeComplete> paxMealType = DtoModelFactory.field("paxMealType", DtoModelFactory
            .simpleType(PaxMealTypeComplete.class));

    public static final DtoField<java.lang.String> sapNumber = DtoModelFactory.field("sapNumber", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> createRetailInMotionTransactions = DtoModelFactory.field(
            "createRetailInMotionTransactions", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<UserLight> acceptUser = DtoModelFactory.field("acceptUser", DtoModelFactory
            .simpleType(UserLight.class));

    public static final DtoField<Timestamp> acceptTime = DtoModelFactory.field("acceptTime", DtoModelFactory
            .simpleType(Timestamp.class));

    /**
     * deliveryUnit shares the value type UnitComplete with labelUnit; only the name separates
     * them.
     */
    public static final DtoField<UnitComplete> deliveryUnit = DtoModelFactory.field("deliveryUnit", DtoModelFactory
            .simpleType(UnitComplete.class));

    public static final DtoField<java.lang.String> ingredientText = DtoModelFactory.field("ingredientText", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> longIngredientText = DtoModelFactory.field("longIngredientText",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> nutritionText = DtoModelFactory.field("nutritionText", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> preparationText = DtoModelFactory.field("preparationText", DtoModelFactory
            .simpleType(java.lang.String.class));

    /**
     * additionalOrderLabelLayout and additionalOrderLabelLayout2 both hold ReportFileComplete;
     * only the trailing digit in the name tells them apart.
     */
    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout = DtoModelFactory.field(
            "additionalOrderLabelLayout", DtoModelFactory.simpleType(ReportFileComplete.class));

    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout2 = DtoModelFactory.field(
            "additionalOrderLabelLayout2", DtoModelFactory.simpleType(ReportFileComplete.class));

    public static final DtoField<PriceComplete> innerProcessCosts = DtoModelFactory.field("innerProcessCosts",
            DtoModelFactory.simpleType(PriceComplete.class));

    public static final DtoField<List<ProductCustomerDiscountsComplete>> customerDiscounts = DtoModelFactory.field(
            "customerDiscounts", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(ProductCustomerDiscountsComplete.class)));

    public static final DtoField<List<ProductCustomerTaxRatesComplete>> customerTaxRates = DtoModelFactory.field(
            "customerTaxRates", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(ProductCustomerTaxRatesComplete.class)));

    public static final DtoField<ProductCommissionComplete> commission = DtoModelFactory.field("commission",
            DtoModelFactory.simpleType(ProductCommissionComplete.class));

    public static final DtoField<java.lang.String> barCode = DtoModelFactory.field("barCode", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Integer> packSize = DtoModelFactory.field("packSize", DtoModelFactory
            .simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.Integer> productsPerLabel = DtoModelFactory.field("productsPerLabel",
            DtoModelFactory.simpleType(java.lang.Integer.class));

    public static final DtoField<java.lang.String> flightCheckerName = DtoModelFactory.field("flightCheckerName",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> nameOfFood = DtoModelFactory.field("nameOfFood", DtoModelFactory
            .simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> useAutoNutrition = DtoModelFactory.field("useAutoNutrition",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> autoCalculateProcessCosts = DtoModelFactory.field(
            "autoCalculateProcessCosts", DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<ProductSalesComponentComplete> productSalesComponent = DtoModelFactory.field(
            "productSalesComponent", DtoModelFactory.simpleType(ProductSalesComponentComplete.class));

    /**
     * The last descriptor. Static fields are initialized in textual order, so a new constant whose
     * initializer reads another constant must be declared after it.
     */
    public static final DtoField<List<SimpleProductComponentGroupComplete>> productComponentGroups = DtoModelFactory
            .field("productComponentGroups", DtoModelFactory.collectionType(List.class, DtoModelFactory
                    .simpleType(SimpleProductComponentGroupComplete.class)));

    /**
     * The private constructor replaces the public default constructor the compiler would otherwise
     * add, so no other class can create instances of this holder of static constants.
     */
    private ComplexProductVariantComplete_() {
    }

}
