/*
 * Describes the properties of the product-variant data transfer object as a static metamodel, with
 * one public constant per property. Each constant is built the same way: DtoModelFactory.field
 * takes the property name as a string plus a type descriptor. That descriptor comes from
 * simpleType for a single value, or from collectionType wrapping a simpleType element descriptor
 * for a list. The constants are initialised once, when the class is initialised, and callers read
 * them as typed handles to the properties. The private constructor keeps other classes from
 * creating instances.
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
 * The class is final and extends DtoModelFactory, yet every call below names DtoModelFactory
 * explicitly and spells out its type arguments. The generic type of each constant can therefore be
 * read straight from the call. No initializer reads another constant; each uses only string
 * literals and class literals. The textual order of static initialisation doesn't matter, so
 * fields can be reordered or inserted anywhere.
 */
public final class ProductVariantComplete_ extends DtoModelFactory {

    /**
     * Each constant's string literal equals its own identifier, here "clientOId", and the same
     * holds for every field in the class. When renaming a constant, change the literal with it so
     * the two keep matching. Numbers and flags use wrapper classes such as Long because generic
     * type arguments can't be primitive.
     */
    public static final DtoField<Long> clientOId = DtoModelFactory.<Long> field("clientOId",
            DtoModelFactory.<Long> simpleType(Long.class));

    /**
     * clientOId and id have identical descriptors, both Long through simpleType(Long.class). Only
     * the name string tells them apart, so a copied line with a stale literal would describe the
     * wrong property without any compile error.
     */
    public static final DtoField<Long> id = DtoModelFactory.<Long> field("id",
            DtoModelFactory.<Long> simpleType(Long.class));

    /**
     * A nested DTO such as PeriodComplete is described by simpleType on its class, just like
     * String or Long. Only list-valued properties get the extra collectionType layer, so a single
     * object and a scalar are modelled alike here.
     */
    public static final DtoField<PeriodComplete> validityPeriod =
                    DtoModelFactory.<PeriodComplete> field("validityPeriod",
                            DtoModelFactory.<PeriodComplete> simpleType(PeriodComplete.class));

    /**
     * collectionType takes two type arguments, first the element type and then the list type, plus
     * the raw List.class as container and an inner simpleType descriptor for the element. The
     * declared DtoField<List<HaulTypeComplete>>, the type argument to field and the second
     * argument to collectionType all name the same list type. Changing the container or element
     * type means editing all four places, including the inner simpleType, together.
     */
    public static final DtoField<List<HaulTypeComplete>> haulTypes =
                    DtoModelFactory.<List<HaulTypeComplete>> field("haulTypes",
                            DtoModelFactory.<HaulTypeComplete, List<HaulTypeComplete>> collectionType(List.class,
                                    DtoModelFactory.<HaulTypeComplete> simpleType(HaulTypeComplete.class)));

    /**
     * labelUnit and deliveryUnit further down share the type UnitComplete and identical
     * descriptors. The literal name is the only thing separating the two properties.
     */
    public static final DtoField<UnitComplete> labelUnit =
                    DtoModelFactory.<UnitComplete> field("labelUnit",
                            DtoModelFactory.<UnitComplete> simpleType(UnitComplete.class));

    /**
     * BoundDirectionE has no import. Like ProductComplete, ProductType and the other unimported
     * types used below, it resolves from this same package,
     * ch.selsalia.pegasus.server.core.dtos.product.
     */
    public static final DtoField<BoundDirectionE> boundDirection =
                    DtoModelFactory.<BoundDirectionE> field("boundDirection",
                            DtoModelFactory.<BoundDirectionE> simpleType(BoundDirectionE.class));

    public static final DtoField<Boolean> tenderVariant =
                    DtoModelFactory.<Boolean> field("tenderVariant",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * product carries the whole ProductComplete as one value. productId, productNumber,
     * productCustomer, productCustomerId and productDeleted follow as independent fields. This
     * metamodel only names them and derives none from another.
     */
    public static final DtoField<ProductComplete> product =
                    DtoModelFactory.<ProductComplete> field("product",
                            DtoModelFactory.<ProductComplete> simpleType(ProductComplete.class));

    public static final DtoField<Long> productId = DtoModelFactory.<Long> field("productId",
            DtoModelFactory.<Long> simpleType(Long.class));

    public static final DtoField<Integer> productNumber =
                    DtoModelFactory.<Integer> field("productNumber",
                            DtoModelFactory.<Integer> simpleType(Integer.class));

    public static final DtoField<String> productCustomer =
                    DtoModelFactory.<String> field("productCustomer",
                            DtoModelFactory.<String> simpleType(String.class));

    /**
     * useExpiryDate is a Boolean kept apart from defaultExpiryDate on the next field. Any link
     * between the flag and the number is outside what this descriptor expresses.
     */
    public static final DtoField<Boolean> useExpiryDate =
                    DtoModelFactory.<Boolean> field("useExpiryDate",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * defaultExpiryDate is typed Integer, not a date or time class. The Timestamp fields
     * creationDate and acceptTime are described differently, so the value must be handled as a
     * plain number.
     */
    public static final DtoField<Integer> defaultExpiryDate =
                    DtoModelFactory.<Integer> field("defaultExpiryDate",
                            DtoModelFactory.<Integer> simpleType(Integer.class));

    public static final DtoField<Long> productCustomerId =
                    DtoModelFactory.<Long> field("productCustomerId",
                            DtoModelFactory.<Long> simpleType(Long.class));

    public static final DtoField<Boolean> productDeleted =
                    DtoModelFactory.<Boolean> field("productDeleted",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<String> name = DtoModelFactory.<String> field("name",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> customerProductNumber =
                    DtoModelFactory.<String> field("customerProductNumber",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> labelName = DtoModelFactory.<String> field("labelName",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<ColorComplete> defaultLabelColor =
                    DtoModelFactory.<ColorComplete> field("defaultLabelColor",
                            DtoModelFactory.<ColorComplete> simpleType(ColorComplete.class));

    public static final DtoField<String> paxName = DtoModelFactory.<String> field("paxName",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<Boolean> excludeFromCanBeUseFromOtherCustomers =
                    DtoModelFactory.<Boolean> field("excludeFromCanBeUseFromOtherCustomers",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> useMasterDataForProductGroupTypes =
                    DtoModelFactory.<Boolean> field("useMasterDataForProductGroupTypes",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<GalleyEquipmentInsertTypeComplete> defaultInsertType =
                    DtoModelFactory.<GalleyEquipmentInsertTypeComplete> field("defaultInsertType",
                            DtoModelFactory.<GalleyEquipmentInsertTypeComplete> simpleType(GalleyEquipmentInsertTypeComplete.class));

    /**
     * salesPrice, materialPrice, crewPrice and innerProcessCosts all use PriceComplete from the
     * supply package with identical descriptors. Keep their name strings distinct and correct,
     * because nothing else separates them.
     */
    public static final DtoField<PriceComplete> salesPrice =
                    DtoModelFactory.<PriceComplete> field("salesPrice",
                            DtoModelFactory.<PriceComplete> simpleType(PriceComplete.class));

    /**
     * category uses the Light type ProductCategoryLight rather than a Complete type. The
     * descriptor records that class, so swapping in a Complete variant means changing the declared
     * type, both type arguments and the class literal.
     */
    public static final DtoField<ProductCategoryLight> category =
                    DtoModelFactory.<ProductCategoryLight> field("category",
                            DtoModelFactory.<ProductCategoryLight> simpleType(ProductCategoryLight.class));

    /**
     * type is described with ProductType from this package, while productType further down uses
     * ProductTypeComplete from the masterdata package. They are two separate properties with
     * different value classes and should not be merged or confused when editing.
     */
    public static final DtoField<ProductType> type = DtoModelFactory.<ProductType> field("type",
            DtoModelFactory.<ProductType> simpleType(ProductType.class));

    public static final DtoField<PegasusFileComplete> imageReference =
                    DtoModelFactory.<PegasusFileComplete> field("imageReference",
                            DtoModelFactory.<PegasusFileComplete> simpleType(PegasusFileComplete.class));

    /**
     * serviceTypes follows the same list pattern, with CateringServiceTypeComplete from the
     * mealplan package as the element descriptor inside collectionType(List.class, ...).
     */
    public static final DtoField<List<CateringServiceTypeComplete>> serviceTypes =
                    DtoModelFactory.<List<CateringServiceTypeComplete>> field("serviceTypes",
                            DtoModelFactory.<CateringServiceTypeComplete, List<CateringServiceTypeComplete>> collectionType(List.class,
                                    DtoModelFactory.<CateringServiceTypeComplete> simpleType(CateringServiceTypeComplete.class)));

    /**
     * state uses ModificationStateE, imported from the masterdata package, unlike BoundDirectionE,
     * which comes from this package. Both are still described by a plain simpleType.
     */
    public static final DtoField<ModificationStateE> state =
                    DtoModelFactory.<ModificationStateE> field("state",
                            DtoModelFactory.<ModificationStateE> simpleType(ModificationStateE.class));

    public static final DtoField<String> productCycle = DtoModelFactory.<String> field("productCycle",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<Boolean> labeled = DtoModelFactory.<Boolean> field("labeled",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> labelSpecificationValid =
                    DtoModelFactory.<Boolean> field("labelSpecificationValid",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<String> additionalComment =
                    DtoModelFactory.<String> field("additionalComment",
                            DtoModelFactory.<String> simpleType(String.class));

    /**
     * selectedFactor holds a single ProductPriceFactorComplete, while productPriceFactors below is
     * a list of that same element type. The metamodel treats them as unrelated fields and doesn't
     * require the selected value to appear in the list.
     */
    public static final DtoField<ProductPriceFactorComplete> selectedFactor =
                    DtoModelFactory.<ProductPriceFactorComplete> field("selectedFactor",
                            DtoModelFactory.<ProductPriceFactorComplete> simpleType(ProductPriceFactorComplete.class));

    public static final DtoField<List<CabinClassComplete>> cabinClasses =
                    DtoModelFactory.<List<CabinClassComplete>> field("cabinClasses",
                            DtoModelFactory.<CabinClassComplete, List<CabinClassComplete>> collectionType(List.class,
                                    DtoModelFactory.<CabinClassComplete> simpleType(CabinClassComplete.class)));

    public static final DtoField<MealTypeComplete> mealType =
                    DtoModelFactory.<MealTypeComplete> field("mealType",
                            DtoModelFactory.<MealTypeComplete> simpleType(MealTypeComplete.class));

    public static final DtoField<Boolean> invoiceForCanceledFlights =
                    DtoModelFactory.<Boolean> field("invoiceForCanceledFlights",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> excludeFromReporting =
                    DtoModelFactory.<Boolean> field("excludeFromReporting",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> nominated = DtoModelFactory.<Boolean> field("nominated",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> showOnDailyOpsSheet =
                    DtoModelFactory.<Boolean> field("showOnDailyOpsSheet",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * productType takes ProductTypeComplete from the masterdata import, in contrast to the earlier
     * type field, whose ProductType class resolves from this package.
     */
    public static final DtoField<ProductTypeComplete> productType =
                    DtoModelFactory.<ProductTypeComplete> field("productType",
                            DtoModelFactory.<ProductTypeComplete> simpleType(ProductTypeComplete.class));

    public static final DtoField<Integer> productToMealMultiplier =
                    DtoModelFactory.<Integer> field("productToMealMultiplier",
                            DtoModelFactory.<Integer> simpleType(Integer.class));

    public static final DtoField<String> internalVariantComment =
                    DtoModelFactory.<String> field("internalVariantComment",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<Boolean> standardProduct =
                    DtoModelFactory.<Boolean> field("standardProduct",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> spmlProduct = DtoModelFactory.<Boolean> field("spmlProduct",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> alaCarteProduct =
                    DtoModelFactory.<Boolean> field("alaCarteProduct",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * menuTypes lists AMenuTypeComplete elements through the same collectionType(List.class,
     * simpleType(...)) nesting used for every list field in this class.
     */
    public static final DtoField<List<AMenuTypeComplete>> menuTypes =
                    DtoModelFactory.<List<AMenuTypeComplete>> field("menuTypes",
                            DtoModelFactory.<AMenuTypeComplete, List<AMenuTypeComplete>> collectionType(List.class,
                                    DtoModelFactory.<AMenuTypeComplete> simpleType(AMenuTypeComplete.class)));

    public static final DtoField<Boolean> hideOnLabel = DtoModelFactory.<Boolean> field("hideOnLabel",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * Despite its singular name, customerPrice is a list of ProductCustomerPriceComplete elements,
     * not one price. Code reading it through this field gets the
     * List<ProductCustomerPriceComplete> type.
     */
    public static final DtoField<List<ProductCustomerPriceComplete>> customerPrice =
                    DtoModelFactory.<List<ProductCustomerPriceComplete>> field("customerPrice",
                            DtoModelFactory.<ProductCustomerPriceComplete, List<ProductCustomerPriceComplete>> collectionType(List.class,
                                    DtoModelFactory.<ProductCustomerPriceComplete> simpleType(ProductCustomerPriceComplete.class)));

    public static final DtoField<String> defaultDeliveryNumber =
                    DtoModelFactory.<String> field("defaultDeliveryNumber",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> productEanCode =
                    DtoModelFactory.<String> field("productEanCode",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<AircraftTypeComplete> aircraftType =
                    DtoModelFactory.<AircraftTypeComplete> field("aircraftType",
                            DtoModelFactory.<AircraftTypeComplete> simpleType(AircraftTypeComplete.class));

    public static final DtoField<String> priceComment =
                    DtoModelFactory.<String> field("priceComment",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<PreparationGroupComplete> preparationGroup =
                    DtoModelFactory.<PreparationGroupComplete> field("preparationGroup",
                            DtoModelFactory.<PreparationGroupComplete> simpleType(PreparationGroupComplete.class));

    /**
     * cateringPointCosts and productPriceFactors on the next constant both take element types from
     * this package, so neither element class appears among the imports.
     */
    public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts =
                    DtoModelFactory.<List<CateringPointCostComplete>> field("cateringPointCosts",
                            DtoModelFactory.<CateringPointCostComplete, List<CateringPointCostComplete>> collectionType(List.class,
                                    DtoModelFactory.<CateringPointCostComplete> simpleType(CateringPointCostComplete.class)));

    /**
     * productPriceFactors is the list counterpart of selectedFactor. Its element descriptor is a
     * fresh simpleType(ProductPriceFactorComplete.class) call rather than a reuse of
     * selectedFactor's descriptor.
     */
    public static final DtoField<List<ProductPriceFactorComplete>> productPriceFactors =
                    DtoModelFactory.<List<ProductPriceFactorComplete>> field("productPriceFactors",
                            DtoModelFactory.<ProductPriceFactorComplete, List<ProductPriceFactorComplete>> collectionType(List.class,
                                    DtoModelFactory.<ProductPriceFactorComplete> simpleType(ProductPriceFactorComplete.class)));

    public static final DtoField<Boolean> excludeFromAutoTaxing =
                    DtoModelFactory.<Boolean> field("excludeFromAutoTaxing",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> takeKonterProbe =
                    DtoModelFactory.<Boolean> field("takeKonterProbe",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> ultraFresh = DtoModelFactory.<Boolean> field("ultraFresh",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<String> eanBarcodeCustomerUnit =
                    DtoModelFactory.<String> field("eanBarcodeCustomerUnit",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> eanBarcodeTradeUnit =
                    DtoModelFactory.<String> field("eanBarcodeTradeUnit",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> eanBarcodeLogisticsUnit =
                    DtoModelFactory.<String> field("eanBarcodeLogisticsUnit",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<SeasonComplete> season =
                    DtoModelFactory.<SeasonComplete> field("season",
                            DtoModelFactory.<SeasonComplete> simpleType(SeasonComplete.class));

    public static final DtoField<Boolean> fixedPrice = DtoModelFactory.<Boolean> field("fixedPrice",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<PriceComplete> materialPrice =
                    DtoModelFactory.<PriceComplete> field("materialPrice",
                            DtoModelFactory.<PriceComplete> simpleType(PriceComplete.class));

    /**
     * salesPriceHistory is a list of PriceHistoryComplete from the masterdata package. It is
     * modelled independently of the single salesPrice field, with no link between the two
     * expressed here.
     */
    public static final DtoField<List<PriceHistoryComplete>> salesPriceHistory =
                    DtoModelFactory.<List<PriceHistoryComplete>> field("salesPriceHistory",
                            DtoModelFactory.<PriceHistoryComplete, List<PriceHistoryComplete>> collectionType(List.class,
                                    DtoModelFactory.<PriceHistoryComplete> simpleType(PriceHistoryComplete.class)));

    /**
     * taxRates lists TaxRateComplete from this package, while customerTaxRates further down lists
     * ProductCustomerTaxRatesComplete. The two are separate properties with different element
     * classes.
     */
    public static final DtoField<List<TaxRateComplete>> taxRates =
                    DtoModelFactory.<List<TaxRateComplete>> field("taxRates",
                            DtoModelFactory.<TaxRateComplete, List<TaxRateComplete>> collectionType(List.class,
                                    DtoModelFactory.<TaxRateComplete> simpleType(TaxRateComplete.class)));

    /**
     * discounts lists DiscountTypeComplete from the masterdata package, which differs from the
     * ProductCustomerDiscountsComplete elements of customerDiscounts.
     */
    public static final DtoField<List<DiscountTypeComplete>> discounts =
                    DtoModelFactory.<List<DiscountTypeComplete>> field("discounts",
                            DtoModelFactory.<DiscountTypeComplete, List<DiscountTypeComplete>> collectionType(List.class,
                                    DtoModelFactory.<DiscountTypeComplete> simpleType(DiscountTypeComplete.class)));

    /**
     * creationDate uses java.sql.Timestamp, imported at the top, as does acceptTime below. These
     * are the only two time-typed fields in the descriptor set.
     */
    public static final DtoField<Timestamp> creationDate =
                    DtoModelFactory.<Timestamp> field("creationDate",
                            DtoModelFactory.<Timestamp> simpleType(Timestamp.class));

    /**
     * The property name productContentDeclarations differs from its element class,
     * AllergenDeclarationComplete from the recipe package. Go by the declared element type, not
     * the name, when handling its values.
     */
    public static final DtoField<List<AllergenDeclarationComplete>> productContentDeclarations =
                    DtoModelFactory.<List<AllergenDeclarationComplete>> field("productContentDeclarations",
                            DtoModelFactory.<AllergenDeclarationComplete, List<AllergenDeclarationComplete>> collectionType(List.class,
                                    DtoModelFactory.<AllergenDeclarationComplete> simpleType(AllergenDeclarationComplete.class)));

    public static final DtoField<List<HandlingCostComplete>> handlingCosts =
                    DtoModelFactory.<List<HandlingCostComplete>> field("handlingCosts",
                            DtoModelFactory.<HandlingCostComplete, List<HandlingCostComplete>> collectionType(List.class,
                                    DtoModelFactory.<HandlingCostComplete> simpleType(HandlingCostComplete.class)));

    public static final DtoField<Boolean> alwaysOnDeliverySlip =
                    DtoModelFactory.<Boolean> field("alwaysOnDeliverySlip",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * sobConfiguration holds a single SoBProductConfigurationComplete from this package, described
     * with simpleType like the other nested objects.
     */
    public static final DtoField<SoBProductConfigurationComplete> sobConfiguration =
                    DtoModelFactory.<SoBProductConfigurationComplete> field("sobConfiguration",
                            DtoModelFactory.<SoBProductConfigurationComplete> simpleType(SoBProductConfigurationComplete.class));

    public static final DtoField<Boolean> additional = DtoModelFactory.<Boolean> field("additional",
            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<PriceComplete> crewPrice =
                    DtoModelFactory.<PriceComplete> field("crewPrice",
                            DtoModelFactory.<PriceComplete> simpleType(PriceComplete.class));

    public static final DtoField<List<LabelTagComplete>> labelTags =
                    DtoModelFactory.<List<LabelTagComplete>> field("labelTags",
                            DtoModelFactory.<LabelTagComplete, List<LabelTagComplete>> collectionType(List.class,
                                    DtoModelFactory.<LabelTagComplete> simpleType(LabelTagComplete.class)));

    public static final DtoField<CostCenterComplete> department =
                    DtoModelFactory.<CostCenterComplete> field("department",
                            DtoModelFactory.<CostCenterComplete> simpleType(CostCenterComplete.class));

    public static final DtoField<String> comment = DtoModelFactory.<String> field("comment",
            DtoModelFactory.<String> simpleType(String.class));

    /**
     * calculateNetto and calculateBrutto are Boolean flags beside the Double fields nettoWeight
     * and bruttoWeight. This class models them as four independent properties.
     */
    public static final DtoField<Boolean> calculateNetto =
                    DtoModelFactory.<Boolean> field("calculateNetto",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> calculateBrutto =
                    DtoModelFactory.<Boolean> field("calculateBrutto",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * The weights are Double. They are the only floating-point fields in the class; prices go
     * through PriceComplete objects instead.
     */
    public static final DtoField<Double> nettoWeight = DtoModelFactory.<Double> field("nettoWeight",
            DtoModelFactory.<Double> simpleType(Double.class));

    public static final DtoField<Double> bruttoWeight = DtoModelFactory.<Double> field("bruttoWeight",
            DtoModelFactory.<Double> simpleType(Double.class));

    public static final DtoField<PaxMealTypeComplete> paxMealType =
                    DtoModelFactory.<PaxMealTypeComplete> field("paxMealType",
                            DtoModelFactory.<PaxMealTypeComplete> simpleType(PaxMealTypeComplete.class));

    public static final DtoField<String> sapNumber = DtoModelFactory.<String> field("sapNumber",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<Boolean> createRetailInMotionTransactions =
                    DtoModelFactory.<Boolean> field("createRetailInMotionTransactions",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * acceptUser uses the Light type UserLight and pairs by name with acceptTime below. The
     * metamodel doesn't tie the two values together.
     */
    public static final DtoField<UserLight> acceptUser =
                    DtoModelFactory.<UserLight> field("acceptUser",
                            DtoModelFactory.<UserLight> simpleType(UserLight.class));

    public static final DtoField<Timestamp> acceptTime =
                    DtoModelFactory.<Timestamp> field("acceptTime",
                            DtoModelFactory.<Timestamp> simpleType(Timestamp.class));

    /**
     * deliveryUnit repeats the UnitComplete descriptor of labelUnit, so the name literal is the
     * only thing distinguishing them.
     */
    public static final DtoField<UnitComplete> deliveryUnit =
                    DtoModelFactory.<UnitComplete> field("deliveryUnit",
                            DtoModelFactory.<UnitComplete> simpleType(UnitComplete.class));

    public static final DtoField<String> ingredientText =
                    DtoModelFactory.<String> field("ingredientText",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> longIngredientText =
                    DtoModelFactory.<String> field("longIngredientText",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> nutritionText =
                    DtoModelFactory.<String> field("nutritionText",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> preparationText =
                    DtoModelFactory.<String> field("preparationText",
                            DtoModelFactory.<String> simpleType(String.class));

    /**
     * additionalOrderLabelLayout and additionalOrderLabelLayout2 both describe ReportFileComplete
     * values. Their names differ only by the trailing 2, so check that literal carefully when
     * copying either line.
     */
    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout =
                    DtoModelFactory.<ReportFileComplete> field("additionalOrderLabelLayout",
                            DtoModelFactory.<ReportFileComplete> simpleType(ReportFileComplete.class));

    public static final DtoField<ReportFileComplete> additionalOrderLabelLayout2 =
                    DtoModelFactory.<ReportFileComplete> field("additionalOrderLabelLayout2",
                            DtoModelFactory.<ReportFileComplete> simpleType(ReportFileComplete.class));

    public static final DtoField<PriceComplete> innerProcessCosts =
                    DtoModelFactory.<PriceComplete> field("innerProcessCosts",
                            DtoModelFactory.<PriceComplete> simpleType(PriceComplete.class));

    /**
     * customerDiscounts is a list of ProductCustomerDiscountsComplete, described independently of
     * the discounts list of DiscountTypeComplete.
     */
    public static final DtoField<List<ProductCustomerDiscountsComplete>> customerDiscounts =
                    DtoModelFactory.<List<ProductCustomerDiscountsComplete>> field("customerDiscounts",
                            DtoModelFactory.<ProductCustomerDiscountsComplete, List<ProductCustomerDiscountsComplete>> collectionType(List.class,
                                    DtoModelFactory.<ProductCustomerDiscountsComplete> simpleType(ProductCustomerDiscountsComplete.class)));

    /**
     * customerTaxRates is a list of ProductCustomerTaxRatesComplete, kept separate from taxRates
     * and its TaxRateComplete elements.
     */
    public static final DtoField<List<ProductCustomerTaxRatesComplete>> customerTaxRates =
                    DtoModelFactory.<List<ProductCustomerTaxRatesComplete>> field("customerTaxRates",
                            DtoModelFactory.<ProductCustomerTaxRatesComplete, List<ProductCustomerTaxRatesComplete>> collectionType(List.class,
                                    DtoModelFactory.<ProductCustomerTaxRatesComplete> simpleType(ProductCustomerTaxRatesComplete.class)));

    /**
     * commission holds a single ProductCommissionComplete from the masterdata package through
     * simpleType.
     */
    public static final DtoField<ProductCommissionComplete> commission =
                    DtoModelFactory.<ProductCommissionComplete> field("commission",
                            DtoModelFactory.<ProductCommissionComplete> simpleType(ProductCommissionComplete.class));

    public static final DtoField<String> barCode = DtoModelFactory.<String> field("barCode",
            DtoModelFactory.<String> simpleType(String.class));

    /**
     * packSize and productsPerLabel on the next constant are Integer values with no range or
     * positivity rule expressed in this metamodel.
     */
    public static final DtoField<Integer> packSize = DtoModelFactory.<Integer> field("packSize",
            DtoModelFactory.<Integer> simpleType(Integer.class));

    public static final DtoField<Integer> productsPerLabel =
                    DtoModelFactory.<Integer> field("productsPerLabel",
                            DtoModelFactory.<Integer> simpleType(Integer.class));

    public static final DtoField<String> flightCheckerName =
                    DtoModelFactory.<String> field("flightCheckerName",
                            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<String> nameOfFood = DtoModelFactory.<String> field("nameOfFood",
            DtoModelFactory.<String> simpleType(String.class));

    public static final DtoField<Boolean> useAutoNutrition =
                    DtoModelFactory.<Boolean> field("useAutoNutrition",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    public static final DtoField<Boolean> autoCalculateProcessCosts =
                    DtoModelFactory.<Boolean> field("autoCalculateProcessCosts",
                            DtoModelFactory.<Boolean> simpleType(Boolean.class));

    /**
     * productSalesComponent is the last descriptor, a single ProductSalesComponentComplete from
     * this package. New fields can be appended after it because no initializer depends on
     * declaration order.
     */
    public static final DtoField<ProductSalesComponentComplete> productSalesComponent =
                    DtoModelFactory.<ProductSalesComponentComplete> field("productSalesComponent",
                            DtoModelFactory.<ProductSalesComponentComplete> simpleType(ProductSalesComponentComplete.class));

    /**
     * Hidden Constructor.
     */
    private ProductVariantComplete_() {
    }

}
