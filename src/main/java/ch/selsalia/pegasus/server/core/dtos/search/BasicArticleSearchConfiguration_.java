/*
 * Typed metamodel for the basic article search configuration, the largest of these models. Each
 * public constant is built by DtoModelFactory.field from a name string and a type description,
 * giving a DtoField whose type parameter matches the value type, so code that reads or sets a
 * filter through it is checked at compile time. The constants are initialized in declaration order
 * when the class is first loaded. None of the fields named here is declared on
 * BasicArticleSearchConfiguration itself.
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

public final class BasicArticleSearchConfiguration_ extends DtoModelFactory {

    /**
     * collectionType wraps simpleType(LocationComplete.class) in List, so this field's value is a
     * whole list rather than a single location.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * number, fromNO and toNO are all Integer, so the compiler cannot tell them apart; choosing
     * the right constant rests on the name string.
     */
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> supplierArticleNumber = field("supplierArticleNumber", simpleType(String.class));

    public static final DtoField<String> customerArticleNo = field("customerArticleNo", simpleType(String.class));

    /**
     * Typed with ArticleModificationStateE, which is distinct from the ArticlePriceContractStateE
     * used by the price contract model.
     */
    public static final DtoField<ArticleModificationStateE> state = field("state", simpleType(ArticleModificationStateE.class));

    public static final DtoField<Boolean> excludeFromArticlePriceCalculation =
            field("excludeFromArticlePriceCalculation", simpleType(Boolean.class));

    /**
     * Boolean wrapper types are used throughout, so each flag can hold null as well as true and
     * false.
     */
    public static final DtoField<Boolean> exactMatch = field("exactMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> showHidden = field("showHidden", simpleType(Boolean.class));

    public static final DtoField<ArticleHalalStateE> halalState = field("halalState", simpleType(ArticleHalalStateE.class));

    /**
     * Six filters, from mainGroup to ownershipCategory, share ArticleCategoryReference as their
     * type, so only their name strings tell them apart.
     */
    public static final DtoField<ArticleCategoryReference> mainGroup = field("mainGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> attribute1Category =
            field("attribute1Category", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> attribute2Category =
            field("attribute2Category", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> attribute3Category =
            field("attribute3Category", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> temperatureCategory =
            field("temperatureCategory", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> ownershipCategory =
            field("ownershipCategory", simpleType(ArticleCategoryReference.class));

    public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

    public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));

    public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));

    public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

    public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType =
            field("customsDocumentType", simpleType(CustomsDocumentTypeComplete.class));

    /**
     * defaultDepartment is typed as CostCenterComplete, so the department filter holds a cost
     * center value.
     */
    public static final DtoField<CostCenterComplete> defaultDepartment = field("defaultDepartment", simpleType(CostCenterComplete.class));

    public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

    public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

    public static final DtoField<Boolean> isNominated = field("isNominated", simpleType(Boolean.class));

    public static final DtoField<Integer> fromNO = field("fromNO", simpleType(Integer.class));

    public static final DtoField<Integer> toNO = field("toNO", simpleType(Integer.class));

    public static final DtoField<Boolean> contracted = field("contracted", simpleType(Boolean.class));

    public static final DtoField<PurchasePriceFactorComplete> priceFactor =
            field("priceFactor", simpleType(PurchasePriceFactorComplete.class));

    public static final DtoField<Boolean> customerOwned = field("customerOwned", simpleType(Boolean.class));

    public static final DtoField<Boolean> bondedOnly = field("bondedOnly", simpleType(Boolean.class));

    /**
     * usedPeriod has the same PeriodComplete type that the data import models use for period.
     */
    public static final DtoField<PeriodComplete> usedPeriod = field("usedPeriod", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> canCreateTransaction = field("canCreateTransaction", simpleType(Boolean.class));

    public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

    public static final DtoField<Boolean> gmcActive = field("gmcActive", simpleType(Boolean.class));

    public static final DtoField<Boolean> allergenApproved = field("allergenApproved", simpleType(Boolean.class));

    public static final DtoField<Boolean> additiveApproved = field("additiveApproved", simpleType(Boolean.class));

    public static final DtoField<Boolean> nutritionApproved = field("nutritionApproved", simpleType(Boolean.class));

    /**
     * customsDocumentId is a String, while customsDocumentType above is a
     * CustomsDocumentTypeComplete.
     */
    public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

    public static final DtoField<ArticleCommissionTypeE> commissionType = field("commissionType", simpleType(ArticleCommissionTypeE.class));

    public static final DtoField<Boolean> commissionInvoiced = field("commissionInvoiced", simpleType(Boolean.class));

    /**
     * Typed with BasicArticleSearchTypeE from this package, whose toString gives the label shown
     * for each choice.
     */
    public static final DtoField<BasicArticleSearchTypeE> searchType = field("searchType", simpleType(BasicArticleSearchTypeE.class));

    /**
     * The private constructor means the class exists only for its static constants.
     */
    private BasicArticleSearchConfiguration_() {
    }

}
