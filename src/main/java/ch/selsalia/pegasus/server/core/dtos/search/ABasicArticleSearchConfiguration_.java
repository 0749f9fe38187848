/*
 * Describes the properties of the article search configuration as typed, named metadata. Each
 * public constant is built once, when the class is loaded, by calling the inherited field method
 * with a property name and a type. The type comes from simpleType, or for locations from
 * collectionType wrapped around simpleType. Code can then refer to a property through a constant
 * such as ABasicArticleSearchConfiguration_.name rather than a bare string. Each constant's
 * generic type and name string match one property, so a renamed or retyped property has to be
 * changed here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final with a private constructor, so the class only serves as a holder for its static DtoField
 * constants.
 */
public final class ABasicArticleSearchConfiguration_ extends DtoModelFactory {

    /**
     * The only collection-valued descriptor here. Its type is built in two steps: simpleType gives
     * the element type LocationComplete, and collectionType wraps it in List.class, which matches
     * the declared DtoField<List<LocationComplete>>. The shown configuration class has no
     * locations field of its own.
     */
    public static final DtoField<List<LocationComplete>> locations = field(
        "locations",
        collectionType(List.class, simpleType(LocationComplete.class))
    );

    /**
     * Each descriptor repeats its field's name as a string. The generic type must match that
     * field's declared type, here Integer for number.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> supplierArticleNumber = field(
        "supplierArticleNumber",
        simpleType(String.class)
    );

    public static final DtoField<String> customerArticleNo = field("customerArticleNo", simpleType(String.class));

    /**
     * Enum-typed properties use simpleType with the enum class, just as the plain scalar
     * properties do.
     */
    public static final DtoField<ArticleModificationStateE> state = field(
        "state",
        simpleType(ArticleModificationStateE.class)
    );

    public static final DtoField<Boolean> excludeFromArticlePriceCalculation = field(
        "excludeFromArticlePriceCalculation",
        simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> exactMatch = field("exactMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> showHidden = field("showHidden", simpleType(Boolean.class));

    public static final DtoField<ArticleHalalStateE> halalState = field(
        "halalState",
        simpleType(ArticleHalalStateE.class)
    );

    /**
     * mainGroup and the five category descriptors after it share the type ArticleCategoryReference
     * and differ only by name.
     */
    public static final DtoField<ArticleCategoryReference> mainGroup = field(
        "mainGroup",
        simpleType(ArticleCategoryReference.class)
    );

    public static final DtoField<ArticleCategoryReference> attribute1Category = field(
        "attribute1Category",
        simpleType(ArticleCategoryReference.class)
    );

    public static final DtoField<ArticleCategoryReference> attribute2Category = field(
        "attribute2Category",
        simpleType(ArticleCategoryReference.class)
    );

    public static final DtoField<ArticleCategoryReference> attribute3Category = field(
        "attribute3Category",
        simpleType(ArticleCategoryReference.class)
    );

    public static final DtoField<ArticleCategoryReference> temperatureCategory = field(
        "temperatureCategory",
        simpleType(ArticleCategoryReference.class)
    );

    public static final DtoField<ArticleCategoryReference> ownershipCategory = field(
        "ownershipCategory",
        simpleType(ArticleCategoryReference.class)
    );

    /**
     * Reference-typed properties are also described with simpleType, so this metadata does not
     * record the PROXYNODE mode that the configuration class puts on these fields.
     */
    public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

    public static final DtoField<StorePositionLight> storePosition = field(
        "storePosition",
        simpleType(StorePositionLight.class)
    );

    public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));

    public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

    public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field(
        "customsDocumentType",
        simpleType(CustomsDocumentTypeComplete.class)
    );

    public static final DtoField<CostCenterComplete> defaultDepartment = field(
        "defaultDepartment",
        simpleType(CostCenterComplete.class)
    );

    public static final DtoField<CustomerReference> customer = field(
        "customer",
        simpleType(CustomerReference.class)
    );

    public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

    public static final DtoField<Boolean> isNominated = field("isNominated", simpleType(Boolean.class));

    /**
     * fromNO and toNO are described as two independent Integer properties; nothing here ties them
     * together.
     */
    public static final DtoField<Integer> fromNO = field("fromNO", simpleType(Integer.class));

    public static final DtoField<Integer> toNO = field("toNO", simpleType(Integer.class));

    public static final DtoField<Boolean> contracted = field("contracted", simpleType(Boolean.class));

    public static final DtoField<PurchasePriceFactorComplete> priceFactor = field(
        "priceFactor",
        simpleType(PurchasePriceFactorComplete.class)
    );

    public static final DtoField<Boolean> customerOwned = field("customerOwned", simpleType(Boolean.class));

    public static final DtoField<Boolean> bondedOnly = field("bondedOnly", simpleType(Boolean.class));

    public static final DtoField<PeriodComplete> usedPeriod = field(
        "usedPeriod",
        simpleType(PeriodComplete.class)
    );

    public static final DtoField<Boolean> canCreateTransaction = field(
        "canCreateTransaction",
        simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

    /**
     * Records only the name and Boolean type; the configuration's starting value of false is not
     * part of this descriptor.
     */
    public static final DtoField<Boolean> gmcActive = field("gmcActive", simpleType(Boolean.class));

    public static final DtoField<Boolean> allergenApproved = field(
        "allergenApproved",
        simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> additiveApproved = field(
        "additiveApproved",
        simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> nutritionApproved = field(
        "nutritionApproved",
        simpleType(Boolean.class)
    );

    public static final DtoField<String> customsDocumentId = field(
        "customsDocumentId",
        simpleType(String.class)
    );

    public static final DtoField<ArticleCommissionTypeE> commissionType = field(
        "commissionType",
        simpleType(ArticleCommissionTypeE.class)
    );

    public static final DtoField<Boolean> commissionInvoiced = field(
        "commissionInvoiced",
        simpleType(Boolean.class)
    );

    /**
     * Describes the enum-typed searchType property; its starting value of ALL lives in the
     * configuration class, not here.
     */
    public static final DtoField<BasicArticleSearchTypeE> searchType = field(
        "searchType",
        simpleType(BasicArticleSearchTypeE.class)
    );

    /**
     * Empty private constructor: no instance can be created, and the static descriptors are
     * reachable only through the class.
     */
    private ABasicArticleSearchConfiguration_() {
    }

}
