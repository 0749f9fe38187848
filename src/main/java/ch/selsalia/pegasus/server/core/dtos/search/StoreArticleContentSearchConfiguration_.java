/*
 * Lists typed DtoField descriptors for the store article content search criteria. No private
 * constructor call or initialization order matters beyond class loading, when each constant is
 * built from a property name string and a type descriptor. Only locations uses collectionType
 * around simpleType. Many entries share a type, such as the six ArticleCategoryReference
 * categories and the many Boolean flags. For those entries only the name string tells them apart,
 * and the compiler cannot catch a typo in it.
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
 * Final, with a private constructor, so it serves only as a holder of static constants.
 */
public final class StoreArticleContentSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Typed Integer, whereas supplierArticleNumber and customerArticleNo below are Strings, so
	 * callers must supply the matching value type for each.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> supplierArticleNumber = field("supplierArticleNumber", simpleType(String.class));

	public static final DtoField<String> customerArticleNo = field("customerArticleNo", simpleType(String.class));

	public static final DtoField<ArticleModificationStateE> state = field("state",
			simpleType(ArticleModificationStateE.class));

	public static final DtoField<Boolean> excludeFromArticlePriceCalculation = field("excludeFromArticlePriceCalculation", simpleType(Boolean.class));

	public static final DtoField<Boolean> exactMatch = field("exactMatch", simpleType(Boolean.class));

	public static final DtoField<Boolean> showHidden = field("showHidden", simpleType(Boolean.class));

	public static final DtoField<ArticleHalalStateE> halalState = field("halalState",
			simpleType(ArticleHalalStateE.class));

	/**
	 * mainGroup and the five category fields after it all share ArticleCategoryReference.
	 */
	public static final DtoField<ArticleCategoryReference> mainGroup = field("mainGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> attribute1Category = field("attribute1Category",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> attribute2Category = field("attribute2Category",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> attribute3Category = field("attribute3Category",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> temperatureCategory = field("temperatureCategory",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> ownershipCategory = field("ownershipCategory",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

	/**
	 * A Light type, while store just above uses a Reference type.
	 */
	public static final DtoField<StorePositionLight> storePosition = field("storePosition",
			simpleType(StorePositionLight.class));

	public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));

	/**
	 * Typed ArticleChargeLight here, while StockTransactionSearchConfiguration_ declares its
	 * charge as ArticleChargeReference. A shared property name does not imply a shared type across
	 * these metamodels.
	 */
	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field("customsDocumentType",
			simpleType(CustomsDocumentTypeComplete.class));

	public static final DtoField<CostCenterComplete> defaultDepartment = field("defaultDepartment",
			simpleType(CostCenterComplete.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

	public static final DtoField<Boolean> isNominated = field("isNominated", simpleType(Boolean.class));

	/**
	 * fromNO and toNO are separate Integer descriptors, and nothing here links one to the other.
	 */
	public static final DtoField<Integer> fromNO = field("fromNO", simpleType(Integer.class));

	public static final DtoField<Integer> toNO = field("toNO", simpleType(Integer.class));

	public static final DtoField<Boolean> contracted = field("contracted", simpleType(Boolean.class));

	public static final DtoField<PurchasePriceFactorComplete> priceFactor = field("priceFactor",
			simpleType(PurchasePriceFactorComplete.class));

	public static final DtoField<Boolean> customerOwned = field("customerOwned", simpleType(Boolean.class));

	public static final DtoField<Boolean> bondedOnly = field("bondedOnly", simpleType(Boolean.class));

	/**
	 * Uses the same PeriodComplete type as period in the stock transaction metamodel, but under a
	 * different name.
	 */
	public static final DtoField<PeriodComplete> usedPeriod = field("usedPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> canCreateTransaction = field("canCreateTransaction",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

	public static final DtoField<Boolean> gmcActive = field("gmcActive", simpleType(Boolean.class));

	public static final DtoField<Boolean> allergenApproved = field("allergenApproved", simpleType(Boolean.class));

	public static final DtoField<Boolean> additiveApproved = field("additiveApproved", simpleType(Boolean.class));

	public static final DtoField<Boolean> nutritionApproved = field("nutritionApproved", simpleType(Boolean.class));

	/**
	 * Declared far from customsDocumentType above, although the two share the customs document
	 * prefix; order here has no effect, since each constant is looked up by name.
	 */
	public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

	public static final DtoField<ArticleCommissionTypeE> commissionType = field("commissionType",
			simpleType(ArticleCommissionTypeE.class));

	public static final DtoField<Boolean> commissionInvoiced = field("commissionInvoiced", simpleType(Boolean.class));

	/**
	 * BasicArticleSearchTypeE has no import because it lives in this same package.
	 */
	public static final DtoField<BasicArticleSearchTypeE> searchType = field("searchType",
			simpleType(BasicArticleSearchTypeE.class));

	/**
	 * Never called in this class; it only blocks instantiation.
	 */
	private StoreArticleContentSearchConfiguration_() {
		super();
	}

}
