/*
 * Static field descriptors for the light basic-article DTO. Each public constant pairs a property
 * name string with a type descriptor made by DtoModelFactory, so other code can refer to a
 * property through a typed constant instead of a bare string. Single values use
 * simpleType(X.class), and list properties use collectionType(List.class,
 * simpleType(Element.class)). Every constant is static final, so it is built once, in declaration
 * order, when the class is loaded, and the private constructor means the class is only used
 * through these constants. The shown metamodel pairs spell each string exactly like the DTO field
 * it describes.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Subclasses DtoModelFactory, so the static field, simpleType and collectionType factories are
 * inherited; the code still calls them through the class name.
 */
public final class BasicArticleLight_ extends DtoModelFactory {

	/**
	 * clientOId and id open every metamodel in this package, for DTOs that declare neither field
	 * themselves, so both belong to the shared DTO base rather than to the article.
	 */
	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<Long> id = DtoModelFactory.field( "id", DtoModelFactory.simpleType( Long.class ) );

	/**
	 * The first six constants, clientOId through eligibleLocations, repeat BasicArticleReference_
	 * in the same order with the same types; the article-specific properties follow them.
	 */
	public static final DtoField<java.sql.Timestamp> deleteTime = DtoModelFactory.field( "deleteTime",
			DtoModelFactory.simpleType( java.sql.Timestamp.class ) );

	public static final DtoField<UserReference> deleteUser = DtoModelFactory.field( "deleteUser",
			DtoModelFactory.simpleType( UserReference.class ) );

	public static final DtoField<Boolean> isDeleted = DtoModelFactory.field( "isDeleted",
			DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * The DtoField type argument is the full List<LocationComplete>, while the descriptor receives
	 * the raw List.class plus the element type separately, because a class literal cannot carry a
	 * generic argument.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = DtoModelFactory.field( "eligibleLocations",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( LocationComplete.class ) ) );

	public static final DtoField<String> name = DtoModelFactory.field( "name", DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> labelName = DtoModelFactory.field( "labelName",
			DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<Boolean> noExpiryDate = DtoModelFactory.field( "noExpiryDate",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> purchaseCharge = DtoModelFactory.field( "purchaseCharge",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<BasicArticleTypeE> articleType = DtoModelFactory.field( "articleType",
			DtoModelFactory.simpleType( BasicArticleTypeE.class ) );

	public static final DtoField<Boolean> showOnCCPAnyway = DtoModelFactory.field( "showOnCCPAnyway",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> hasCustomsDeadline = DtoModelFactory.field( "hasCustomsDeadline",
			DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * Four unit properties (base, price, main store and float store) share the UnitComplete type;
	 * each descriptor is still a separate field, so changing the type of one leaves the others
	 * untouched.
	 */
	public static final DtoField<UnitComplete> baseUnit = DtoModelFactory.field( "baseUnit",
			DtoModelFactory.simpleType( UnitComplete.class ) );

	public static final DtoField<UnitComplete> priceUnit = DtoModelFactory.field( "priceUnit",
			DtoModelFactory.simpleType( UnitComplete.class ) );

	public static final DtoField<UnitComplete> mainStoreUnit = DtoModelFactory.field( "mainStoreUnit",
			DtoModelFactory.simpleType( UnitComplete.class ) );

	public static final DtoField<UnitComplete> floatStoreUnit = DtoModelFactory.field( "floatStoreUnit",
			DtoModelFactory.simpleType( UnitComplete.class ) );

	public static final DtoField<Boolean> excludeFromPurchaseLabelPrint = DtoModelFactory.field(
			"excludeFromPurchaseLabelPrint", DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * number is typed Integer, not Long like id, so values beyond the 32-bit int range cannot be
	 * described by this field.
	 */
	public static final DtoField<Integer> number = DtoModelFactory.field( "number", DtoModelFactory.simpleType( Integer.class ) );

	public static final DtoField<Boolean> bonded = DtoModelFactory.field( "bonded", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<ArticleCategoryLight> category = DtoModelFactory.field( "category",
			DtoModelFactory.simpleType( ArticleCategoryLight.class ) );

	/**
	 * One of several list properties in this class, alongside eligibleLocations, prices,
	 * tenderPrices, the two material-cost variant lists and packingQuantitiesVariants; each needs
	 * its element class repeated inside collectionType to match its generic argument.
	 */
	public static final DtoField<List<ArticleOriginComplete>> originCountries = DtoModelFactory.field( "originCountries",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( ArticleOriginComplete.class ) ) );

	public static final DtoField<Boolean> isInUse = DtoModelFactory.field( "isInUse", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> customerIsOwner = DtoModelFactory.field( "customerIsOwner",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> excludeFromMaterialCostCalculations = DtoModelFactory.field(
			"excludeFromMaterialCostCalculations", DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * Three image properties, for the main store, float store and production units, all typed
	 * PegasusFileComplete.
	 */
	public static final DtoField<PegasusFileComplete> mainStoreUnitImage = DtoModelFactory.field( "mainStoreUnitImage",
			DtoModelFactory.simpleType( PegasusFileComplete.class ) );

	public static final DtoField<PegasusFileComplete> floatStoreUnitImage = DtoModelFactory.field( "floatStoreUnitImage",
			DtoModelFactory.simpleType( PegasusFileComplete.class ) );

	public static final DtoField<PegasusFileComplete> productionUnitImage = DtoModelFactory.field( "productionUnitImage",
			DtoModelFactory.simpleType( PegasusFileComplete.class ) );

	public static final DtoField<String> customerArticleNumber = DtoModelFactory.field( "customerArticleNumber",
			DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> supplierArticleNumber = DtoModelFactory.field( "supplierArticleNumber",
			DtoModelFactory.simpleType( String.class ) );

	/**
	 * supplierPrice is a single PriceComplete, while prices and tenderPrices below are lists of
	 * BasicArticlePriceComplete and BasicArticleTenderPriceComplete, each of which wraps a
	 * PriceComplete together with a validity period.
	 */
	public static final DtoField<PriceComplete> supplierPrice = DtoModelFactory.field( "supplierPrice",
			DtoModelFactory.simpleType( PriceComplete.class ) );

	public static final DtoField<List<BasicArticlePriceComplete>> prices = DtoModelFactory.field( "prices",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( BasicArticlePriceComplete.class ) ) );

	public static final DtoField<List<BasicArticleTenderPriceComplete>> tenderPrices = DtoModelFactory.field( "tenderPrices",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( BasicArticleTenderPriceComplete.class ) ) );

	/**
	 * The normal and tender material-cost variant lists are described separately, each with its
	 * own element type; selectedFactor below is a single MaterialCostFactorComplete rather than an
	 * element of either list.
	 */
	public static final DtoField<List<MaterialCostFactorVariantComplete>> materialCostFactorVariants = DtoModelFactory.field(
			"materialCostFactorVariants",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( MaterialCostFactorVariantComplete.class ) ) );

	public static final DtoField<List<MaterialCostFactorTenderVariantComplete>> materialCostFactorTenderVariants = DtoModelFactory
			.field( "materialCostFactorTenderVariants",
					DtoModelFactory.collectionType( List.class,
							DtoModelFactory.simpleType( MaterialCostFactorTenderVariantComplete.class ) ) );

	public static final DtoField<MaterialCostFactorComplete> selectedFactor = DtoModelFactory.field( "selectedFactor",
			DtoModelFactory.simpleType( MaterialCostFactorComplete.class ) );

	public static final DtoField<String> customerName = DtoModelFactory.field( "customerName",
			DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> gmcCode = DtoModelFactory.field( "gmcCode", DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> englishName = DtoModelFactory.field( "englishName",
			DtoModelFactory.simpleType( String.class ) );

	/**
	 * Both default departments are typed CostCenterComplete, so the descriptor type alone does not
	 * tell them apart; only the name strings do.
	 */
	public static final DtoField<CostCenterComplete> defaultProductionDepartment = DtoModelFactory.field(
			"defaultProductionDepartment", DtoModelFactory.simpleType( CostCenterComplete.class ) );

	public static final DtoField<CostCenterComplete> defaultRequisitionDeliverDepartment = DtoModelFactory
			.field( "defaultRequisitionDeliverDepartment", DtoModelFactory.simpleType( CostCenterComplete.class ) );

	public static final DtoField<Boolean> reUsable = DtoModelFactory.field( "reUsable", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> isNominated = DtoModelFactory.field( "isNominated",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<String> orderName = DtoModelFactory.field( "orderName", DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> usageComment = DtoModelFactory.field( "usageComment",
			DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<Boolean> autoCheckout = DtoModelFactory.field( "autoCheckout",
			DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * allergensApproved, nutritionApproved and additiveApproved are three independent Boolean
	 * flags, not one shared status value.
	 */
	public static final DtoField<Boolean> allergensApproved = DtoModelFactory.field( "allergensApproved",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> nutritionApproved = DtoModelFactory.field( "nutritionApproved",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> additiveApproved = DtoModelFactory.field( "additiveApproved",
			DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * state is an ArticleModificationStateE enum value described with simpleType like any other
	 * single value; enum constants get no special descriptor.
	 */
	public static final DtoField<ArticleModificationStateE> state = DtoModelFactory.field( "state",
			DtoModelFactory.simpleType( ArticleModificationStateE.class ) );

	public static final DtoField<Boolean> halal = DtoModelFactory.field( "halal", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> kosher = DtoModelFactory.field( "kosher", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> chilled = DtoModelFactory.field( "chilled", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> frozen = DtoModelFactory.field( "frozen", DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField<Boolean> canCreateTransactions = DtoModelFactory.field( "canCreateTransactions",
			DtoModelFactory.simpleType( Boolean.class ) );

	/**
	 * customer is typed CustomerLight, the same type BasicArticleReturnsRateComplete and
	 * BasicArticleTenderPriceComplete use for their customer field.
	 */
	public static final DtoField<CustomerLight> customer = DtoModelFactory.field( "customer",
			DtoModelFactory.simpleType( CustomerLight.class ) );

	/**
	 * The constant name packingQuantitiesVariants and its string must stay identical even though
	 * the element type is PackagingQuantityBaseComplete.
	 */
	public static final DtoField<List<PackagingQuantityBaseComplete>> packingQuantitiesVariants = DtoModelFactory
			.field( "packingQuantitiesVariants",
					DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( PackagingQuantityBaseComplete.class ) ) );

	/**
	 * The private constructor prevents instances; the class only serves as a holder for its static
	 * constants.
	 */
	private BasicArticleLight_() {
	}

}
