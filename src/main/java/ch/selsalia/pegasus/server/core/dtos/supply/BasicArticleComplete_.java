/*
 * Publishes a set of static DtoField constants, each pairing a property name with a type
 * description and each built once at class initialization. Single values use the inherited
 * simpleType(X.class), and list values wrap the element's simpleType in collectionType(List.class,
 * ...), because List.class alone cannot carry an element type. The class holds no instance state
 * and is final with a private constructor, so callers only read the constants. Several entries
 * point at element types described elsewhere in this package, such as stateHistory, whose element
 * is described by BasicArticleAllergenStateHistoryComplete_, and customerCookingWaste, whose
 * element is BasicArticleCookingWasteComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Extending DtoModelFactory is what lets the unqualified simpleType and collectionType calls in
 * the static initializers resolve to inherited static helpers. The constants initialize in textual
 * order when the class is first initialized, and none of them reads another, so reordering them
 * changes no value.
 */
public final class BasicArticleComplete_ extends DtoModelFactory {

	/**
	 * The first two entries are clientOId and id, both Long, as in the other two metamodel classes
	 * here (BasicArticleAllergenStateHistoryComplete_ and BasicArticleCookingWasteComplete_).
	 */
	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId",
			simpleType( Long.class ) );
	public static final DtoField<Long> id = DtoModelFactory.field( "id",
			simpleType( Long.class ) );
	/**
	 * These three deletion entries are a Timestamp for the time, a UserReference for the user and
	 * a Boolean flag. The descriptors only declare types, so nothing here links the flag to the
	 * other two being filled.
	 */
	public static final DtoField<Timestamp> deleteTime = DtoModelFactory.field( "deleteTime",
			simpleType( Timestamp.class ) );
	public static final DtoField<UserReference> deleteUser = DtoModelFactory.field( "deleteUser",
			simpleType( UserReference.class ) );
	public static final DtoField<Boolean> isDeleted = DtoModelFactory.field( "isDeleted",
			simpleType( Boolean.class ) );
	/**
	 * This is the first list-valued entry. The nested simpleType supplies the element type
	 * LocationComplete that the raw List.class lacks, while the declared
	 * DtoField<List<LocationComplete>> gives callers the full generic type at compile time.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = DtoModelFactory.field(
			"eligibleLocations", collectionType( List.class, simpleType( LocationComplete.class ) ) );
	/**
	 * Several separate String name entries appear in this class: name, labelName, customerName,
	 * englishName, orderName and productCatalogName. Each has its own descriptor, and none is
	 * derived from another.
	 */
	public static final DtoField<String> name = DtoModelFactory.field( "name",
			simpleType( String.class ) );
	public static final DtoField<String> labelName = DtoModelFactory.field( "labelName",
			simpleType( String.class ) );
	public static final DtoField<Boolean> noExpiryDate = DtoModelFactory.field( "noExpiryDate",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> purchaseCharge = DtoModelFactory.field( "purchaseCharge",
			simpleType( Boolean.class ) );
	/**
	 * The value type here is the enum BasicArticleTypeE itself, so reads through this descriptor
	 * are typed as enum constants rather than strings.
	 */
	public static final DtoField<BasicArticleTypeE> articleType = DtoModelFactory.field( "articleType",
			simpleType( BasicArticleTypeE.class ) );
	public static final DtoField<Boolean> showOnCCPAnyway = DtoModelFactory.field( "showOnCCPAnyway",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> hasCustomsDeadline = DtoModelFactory.field( "hasCustomsDeadline",
			simpleType( Boolean.class ) );
	/**
	 * Four unit roles share UnitComplete, and contractQuantityUnit and nutritionBaseAmountUnit
	 * further down use it too. Because the types are identical, swapping one of these constants
	 * for another still compiles, so choose them by name.
	 */
	public static final DtoField<UnitComplete> baseUnit = DtoModelFactory.field( "baseUnit",
			simpleType( UnitComplete.class ) );
	public static final DtoField<UnitComplete> priceUnit = DtoModelFactory.field( "priceUnit",
			simpleType( UnitComplete.class ) );
	public static final DtoField<UnitComplete> mainStoreUnit = DtoModelFactory.field( "mainStoreUnit",
			simpleType( UnitComplete.class ) );
	public static final DtoField<UnitComplete> floatStoreUnit = DtoModelFactory.field( "floatStoreUnit",
			simpleType( UnitComplete.class ) );
	public static final DtoField<Boolean> excludeFromPurchaseLabelPrint = DtoModelFactory.field(
			"excludeFromPurchaseLabelPrint", simpleType( Boolean.class ) );
	/**
	 * number is an Integer, while contractQuantityAmount further down is a Long. As boxed types,
	 * both value types admit null as well as a number.
	 */
	public static final DtoField<Integer> number = DtoModelFactory.field( "number",
			simpleType( Integer.class ) );
	public static final DtoField<Boolean> bonded = DtoModelFactory.field( "bonded",
			simpleType( Boolean.class ) );
	/**
	 * category uses the Light type ArticleCategoryLight, as customer does with CustomerLight
	 * further down. The user entries use UserReference, and many of the other object entries use
	 * Complete types.
	 */
	public static final DtoField<ArticleCategoryLight> category = DtoModelFactory.field( "category",
			simpleType( ArticleCategoryLight.class ) );
	public static final DtoField<List<ArticleOriginComplete>> originCountries = DtoModelFactory.field(
			"originCountries", collectionType( List.class, simpleType( ArticleOriginComplete.class ) ) );
	public static final DtoField<Boolean> isInUse = DtoModelFactory.field( "isInUse",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> customerIsOwner = DtoModelFactory.field( "customerIsOwner",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> excludeFromMaterialCostCalculations = DtoModelFactory.field(
			"excludeFromMaterialCostCalculations", simpleType( Boolean.class ) );
	/**
	 * There are three image slots, each a PegasusFileComplete. mainStoreUnitImage and
	 * floatStoreUnitImage match the mainStoreUnit and floatStoreUnit entries above by name, but
	 * productionUnitImage has no matching unit entry in this class.
	 */
	public static final DtoField<PegasusFileComplete> mainStoreUnitImage = DtoModelFactory.field(
			"mainStoreUnitImage", simpleType( PegasusFileComplete.class ) );
	public static final DtoField<PegasusFileComplete> floatStoreUnitImage = DtoModelFactory.field(
			"floatStoreUnitImage", simpleType( PegasusFileComplete.class ) );
	public static final DtoField<PegasusFileComplete> productionUnitImage = DtoModelFactory.field(
			"productionUnitImage", simpleType( PegasusFileComplete.class ) );
	/**
	 * Both article numbers are Strings, unlike the Integer number above, so leading zeros or
	 * letters are kept exactly as written.
	 */
	public static final DtoField<String> customerArticleNumber = DtoModelFactory.field( "customerArticleNumber",
			simpleType( String.class ) );
	public static final DtoField<String> supplierArticleNumber = DtoModelFactory.field( "supplierArticleNumber",
			simpleType( String.class ) );
	/**
	 * supplierPrice is one PriceComplete, while prices and tenderPrices below are lists with their
	 * own element types. None of the three descriptors derives its value from another.
	 */
	public static final DtoField<PriceComplete> supplierPrice = DtoModelFactory.field( "supplierPrice",
			simpleType( PriceComplete.class ) );
	public static final DtoField<List<BasicArticlePriceComplete>> prices = DtoModelFactory.field( "prices",
			collectionType( List.class, simpleType( BasicArticlePriceComplete.class ) ) );
	public static final DtoField<List<BasicArticleTenderPriceComplete>> tenderPrices = DtoModelFactory.field(
			"tenderPrices", collectionType( List.class, simpleType( BasicArticleTenderPriceComplete.class ) ) );
	/**
	 * There are two variant lists, ordinary and tender, and next to them is selectedFactor, typed
	 * MaterialCostFactorComplete, which differs from both list element types. The descriptors do
	 * not state how the selected factor relates to either list.
	 */
	public static final DtoField<List<MaterialCostFactorVariantComplete>> materialCostFactorVariants = DtoModelFactory
			.field( "materialCostFactorVariants",
					collectionType( List.class, simpleType( MaterialCostFactorVariantComplete.class ) ) );
	public static final DtoField<List<MaterialCostFactorTenderVariantComplete>> materialCostFactorTenderVariants =
			DtoModelFactory
					.field( "materialCostFactorTenderVariants",
							collectionType( List.class, simpleType( MaterialCostFactorTenderVariantComplete.class ) ) );
	public static final DtoField<MaterialCostFactorComplete> selectedFactor = DtoModelFactory.field( "selectedFactor",
			simpleType( MaterialCostFactorComplete.class ) );
	public static final DtoField<String> customerName = DtoModelFactory.field( "customerName",
			simpleType( String.class ) );
	public static final DtoField<String> gmcCode = DtoModelFactory.field( "gmcCode",
			simpleType( String.class ) );
	public static final DtoField<String> englishName = DtoModelFactory.field( "englishName",
			simpleType( String.class ) );
	/**
	 * Both default departments are typed CostCenterComplete, so, as with the units, a swapped
	 * constant is not caught by the compiler.
	 */
	public static final DtoField<CostCenterComplete> defaultProductionDepartment = DtoModelFactory.field(
			"defaultProductionDepartment", simpleType( CostCenterComplete.class ) );
	public static final DtoField<CostCenterComplete> defaultRequisitionDeliverDepartment = DtoModelFactory.field(
			"defaultRequisitionDeliverDepartment", simpleType( CostCenterComplete.class ) );
	public static final DtoField<Boolean> reUsable = DtoModelFactory.field( "reUsable",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> isNominated = DtoModelFactory.field( "isNominated",
			simpleType( Boolean.class ) );
	public static final DtoField<String> orderName = DtoModelFactory.field( "orderName",
			simpleType( String.class ) );
	public static final DtoField<String> usageComment = DtoModelFactory.field( "usageComment",
			simpleType( String.class ) );
	public static final DtoField<Boolean> autoCheckout = DtoModelFactory.field( "autoCheckout",
			simpleType( Boolean.class ) );
	/**
	 * These are the Boolean approval flags for allergens, nutrition and additives. Each area also
	 * has its own block of seven entries further down, and the descriptors keep each flag
	 * independent of its block.
	 */
	public static final DtoField<Boolean> allergensApproved = DtoModelFactory.field( "allergensApproved",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> nutritionApproved = DtoModelFactory.field( "nutritionApproved",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> additiveApproved = DtoModelFactory.field( "additiveApproved",
			simpleType( Boolean.class ) );
	/**
	 * state uses ArticleModificationStateE from the masterdata package. This is a separate enum
	 * from the AllergenDeclarationStateE, ArticleNutritionStateE and ArticleAdditiveStateE types
	 * used by the approval blocks.
	 */
	public static final DtoField<ArticleModificationStateE> state = DtoModelFactory.field( "state",
			simpleType( ArticleModificationStateE.class ) );
	public static final DtoField<Boolean> halal = DtoModelFactory.field( "halal",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> kosher = DtoModelFactory.field( "kosher",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> chilled = DtoModelFactory.field( "chilled",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> frozen = DtoModelFactory.field( "frozen",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> canCreateTransactions = DtoModelFactory.field( "canCreateTransactions",
			simpleType( Boolean.class ) );
	/**
	 * customer holds a single CustomerLight. Each element of customerCookingWaste below also
	 * carries its own CustomerLight, because BasicArticleCookingWasteComplete declares a customer
	 * field of that type.
	 */
	public static final DtoField<CustomerLight> customer = DtoModelFactory.field( "customer",
			simpleType( CustomerLight.class ) );
	public static final DtoField<List<PackagingQuantityBaseComplete>> packingQuantitiesVariants = DtoModelFactory.field(
			"packingQuantitiesVariants",
			collectionType( List.class, simpleType( PackagingQuantityBaseComplete.class ) ) );
	/**
	 * log is a single BasicLogComplete object, not a list, and is imported from the dtos package
	 * one level above supply.
	 */
	public static final DtoField<BasicLogComplete> log = DtoModelFactory.field( "log",
			simpleType( BasicLogComplete.class ) );
	/**
	 * The three declaration lists each take an element type from the recipe package. The allergen
	 * list is separate from stateHistory, whose elements carry an old state, a new state and a
	 * timestamp.
	 */
	public static final DtoField<List<AllergenDeclarationComplete>> allergenDeclarations = DtoModelFactory.field(
			"allergenDeclarations",
			collectionType( List.class, simpleType( AllergenDeclarationComplete.class ) ) );
	public static final DtoField<List<AdditiveDeclarationComplete>> additiveDeclarations = DtoModelFactory.field(
			"additiveDeclarations",
			collectionType( List.class, simpleType( AdditiveDeclarationComplete.class ) ) );
	public static final DtoField<List<OtherDeclarationComplete>> otherDeclarations = DtoModelFactory.field(
			"otherDeclarations",
			collectionType( List.class, simpleType( OtherDeclarationComplete.class ) ) );
	/**
	 * halalCertifications is its own list, beside the Boolean halal above. Nothing in these
	 * descriptors ties the list's contents to the flag's value.
	 */
	public static final DtoField<List<ArticleHalalCertificationComplete>> halalCertifications = DtoModelFactory.field(
			"halalCertifications",
			collectionType( List.class, simpleType( ArticleHalalCertificationComplete.class ) ) );
	public static final DtoField<List<ArticleKanbanConfigurationComplete>> kanbanConfigurations = DtoModelFactory.field(
			"kanbanConfigurations",
			collectionType( List.class, simpleType( ArticleKanbanConfigurationComplete.class ) ) );
	public static final DtoField<Boolean> ignorePurchasePriceUpdateNotification = DtoModelFactory.field(
			"ignorePurchasePriceUpdateNotification", simpleType( Boolean.class ) );
	public static final DtoField<Boolean> productivityRelevant = DtoModelFactory.field( "productivityRelevant",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> needsXRay = DtoModelFactory.field( "needsXRay",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> syncWithNoPro = DtoModelFactory.field( "syncWithNoPro",
			simpleType( Boolean.class ) );
	public static final DtoField<String> eanCode = DtoModelFactory.field( "eanCode",
			simpleType( String.class ) );
	/**
	 * maxStock comes before minStock, and both are Integer. The metamodel imposes no ordering
	 * between their values, such as min not exceeding max.
	 */
	public static final DtoField<Integer> maxStock = DtoModelFactory.field( "maxStock",
			simpleType( Integer.class ) );
	public static final DtoField<Integer> minStock = DtoModelFactory.field( "minStock",
			simpleType( Integer.class ) );
	public static final DtoField<String> sapNumber = DtoModelFactory.field( "sapNumber",
			simpleType( String.class ) );
	public static final DtoField<Boolean> useCustomsData = DtoModelFactory.field( "useCustomsData",
			simpleType( Boolean.class ) );
	public static final DtoField<String> customsNumber = DtoModelFactory.field( "customsNumber",
			simpleType( String.class ) );
	public static final DtoField<String> customsTariff = DtoModelFactory.field( "customsTariff",
			simpleType( String.class ) );
	public static final DtoField<String> customsAdditionalEntry = DtoModelFactory.field( "customsAdditionalEntry",
			simpleType( String.class ) );
	public static final DtoField<String> productCatalogName = DtoModelFactory.field( "productCatalogName",
			simpleType( String.class ) );
	public static final DtoField<String> commodityNumber = DtoModelFactory.field( "commodityNumber",
			simpleType( String.class ) );
	public static final DtoField<Boolean> takeKonterProben = DtoModelFactory.field( "takeKonterProben",
			simpleType( Boolean.class ) );
	public static final DtoField<Boolean> excludeFromArticlePriceCalculation = DtoModelFactory.field(
			"excludeFromArticlePriceCalculation", simpleType( Boolean.class ) );
	/**
	 * The contract quantity is split into a Long amount and a UnitComplete unit, unlike
	 * invoiceCommissionUsePerItemQuantity below, which is a single QuantityComplete.
	 */
	public static final DtoField<Long> contractQuantityAmount = DtoModelFactory.field( "contractQuantityAmount",
			simpleType( Long.class ) );
	public static final DtoField<UnitComplete> contractQuantityUnit = DtoModelFactory.field( "contractQuantityUnit",
			simpleType( UnitComplete.class ) );
	public static final DtoField<Boolean> reportPurchaseOrderToCustomer = DtoModelFactory.field(
			"reportPurchaseOrderToCustomer", simpleType( Boolean.class ) );
	/**
	 * commissionType and billedBy are typed by enums declared in this package,
	 * ArticleCommissionTypeE and ArticleCommissionBilledByE.
	 */
	public static final DtoField<ArticleCommissionTypeE> commissionType = DtoModelFactory.field( "commissionType",
			simpleType( ArticleCommissionTypeE.class ) );
	public static final DtoField<ArticleCommissionBilledByE> billedBy = DtoModelFactory.field( "billedBy",
			simpleType( ArticleCommissionBilledByE.class ) );
	/**
	 * Invoice commission comes in two shapes, each next to its own Boolean. A fixed cost is one
	 * PriceComplete. A per-item cost is split into a QuantityComplete, a bare Double price and a
	 * separate CurrencyComplete.
	 */
	public static final DtoField<Boolean> invoiceCommissionUseFixCosts = DtoModelFactory.field(
			"invoiceCommissionUseFixCosts", simpleType( Boolean.class ) );
	public static final DtoField<PriceComplete> invoiceCommissionFixCost = DtoModelFactory.field(
			"invoiceCommissionFixCost", simpleType( PriceComplete.class ) );
	public static final DtoField<Boolean> includeForInvoiceCommission = DtoModelFactory.field(
			"includeForInvoiceCommission", simpleType( Boolean.class ) );
	public static final DtoField<Boolean> invoiceCommissionUsePerItemCosts = DtoModelFactory.field(
			"invoiceCommissionUsePerItemCosts", simpleType( Boolean.class ) );
	public static final DtoField<QuantityComplete> invoiceCommissionUsePerItemQuantity = DtoModelFactory.field(
			"invoiceCommissionUsePerItemQuantity", simpleType( QuantityComplete.class ) );
	public static final DtoField<Double> invoiceCommissionUsePerItemPrice = DtoModelFactory.field(
			"invoiceCommissionUsePerItemPrice", simpleType( Double.class ) );
	/**
	 * Because invoiceCommissionUsePerItemPrice is a plain Double, this entry is the only place its
	 * currency is held. Refer to it by the name exactly as declared.
	 */
	public static final DtoField<CurrencyComplete> invoiceCommissionUserPerItemCurrency = DtoModelFactory.field(
			"invoiceCommissionUserPerItemCurrency", simpleType( CurrencyComplete.class ) );
	public static final DtoField<TaxZoneComplete> taxZone = DtoModelFactory.field( "taxZone",
			simpleType( TaxZoneComplete.class ) );
	public static final DtoField<ProductionDepthComplete> productionDepth = DtoModelFactory.field( "productionDepth",
			simpleType( ProductionDepthComplete.class ) );
	public static final DtoField<List<StoreConditionComplete>> storeConditions = DtoModelFactory.field(
			"storeConditions", collectionType( List.class, simpleType( StoreConditionComplete.class ) ) );
	public static final DtoField<List<SupplierConditionBaseComplete>> suppliers = DtoModelFactory.field( "suppliers",
			collectionType( List.class, simpleType( SupplierConditionBaseComplete.class ) ) );
	/**
	 * Waste comes in tender, article and customer forms. tenderPurchaseWaste and
	 * tenderCookingWaste each sit next to a use flag, purchaseWaste and cookingWaste sit next to
	 * useArticlePurchaseWaste and useArticleCookingWaste, and customerCookingWaste lists values
	 * per customer. Every value is a Double, and the metamodel only names these entries without
	 * choosing which one applies.
	 */
	public static final DtoField<Boolean> useTenderPurchaseWaste = DtoModelFactory.field(
			"useTenderPurchaseWaste", simpleType( Boolean.class ) );
	public static final DtoField<Double> tenderPurchaseWaste = DtoModelFactory.field( "tenderPurchaseWaste",
			simpleType( Double.class ) );
	public static final DtoField<Boolean> useTenderCookingWaste = DtoModelFactory.field(
			"useTenderCookingWaste", simpleType( Boolean.class ) );
	public static final DtoField<Double> tenderCookingWaste = DtoModelFactory.field( "tenderCookingWaste",
			simpleType( Double.class ) );
	public static final DtoField<Double> purchaseWaste = DtoModelFactory.field( "purchaseWaste",
			simpleType( Double.class ) );
	public static final DtoField<Boolean> useArticlePurchaseWaste = DtoModelFactory.field(
			"useArticlePurchaseWaste", simpleType( Boolean.class ) );
	public static final DtoField<Boolean> useArticleCookingWaste = DtoModelFactory.field(
			"useArticleCookingWaste", simpleType( Boolean.class ) );
	public static final DtoField<Double> cookingWaste = DtoModelFactory.field( "cookingWaste",
			simpleType( Double.class ) );
	/**
	 * Each element is a BasicArticleCookingWasteComplete, which pairs a CustomerLight with a
	 * Double. BasicArticleCookingWasteComplete_ describes it field by field.
	 */
	public static final DtoField<List<BasicArticleCookingWasteComplete>> customerCookingWaste = DtoModelFactory.field(
			"customerCookingWaste",
			collectionType( List.class, simpleType( BasicArticleCookingWasteComplete.class ) ) );
	/**
	 * The returns rate repeats the article pattern of a use flag, a Double and a per-customer
	 * list, but it has no tender counterpart.
	 */
	public static final DtoField<Boolean> useArticleReturnsRate = DtoModelFactory.field( "useArticleReturnsRate",
			simpleType( Boolean.class ) );
	public static final DtoField<Double> returnsRate = DtoModelFactory.field( "returnsRate",
			simpleType( Double.class ) );
	public static final DtoField<List<BasicArticleReturnsRateComplete>> customerReturnsRate = DtoModelFactory.field(
			"customerReturnsRate",
			collectionType( List.class, simpleType( BasicArticleReturnsRateComplete.class ) ) );
	/**
	 * The element type is described by BasicArticleAllergenStateHistoryComplete_. Its old and new
	 * states use the same AllergenDeclarationStateE as allergenApproveState below.
	 */
	public static final DtoField<List<BasicArticleAllergenStateHistoryComplete>> stateHistory = DtoModelFactory.field(
			"stateHistory",
			collectionType( List.class, simpleType( BasicArticleAllergenStateHistoryComplete.class ) ) );
	public static final DtoField<List<ArticleNutritionComplete>> nutritions = DtoModelFactory.field( "nutritions",
			collectionType( List.class, simpleType( ArticleNutritionComplete.class ) ) );
	public static final DtoField<Boolean> markedAsContracted = DtoModelFactory.field( "markedAsContracted",
			simpleType( Boolean.class ) );
	public static final DtoField<String> comment = DtoModelFactory.field( "comment",
			simpleType( String.class ) );
	public static final DtoField<Double> alcoholLevel = DtoModelFactory.field( "alcoholLevel",
			simpleType( Double.class ) );
	/**
	 * This is the allergen approval block, made of seven entries in a fixed order: last approval
	 * Timestamp, state enum, request Boolean, request UserReference, request comment, request
	 * Timestamp and approval comment. The nutrition and additive blocks below repeat this order
	 * exactly.
	 */
	public static final DtoField<Timestamp> lastAllergensApproved = DtoModelFactory.field( "lastAllergensApproved",
			simpleType( Timestamp.class ) );
	public static final DtoField<AllergenDeclarationStateE> allergenApproveState = DtoModelFactory.field(
			"allergenApproveState", simpleType( AllergenDeclarationStateE.class ) );
	public static final DtoField<Boolean> requestAllergenUpdate = DtoModelFactory.field( "requestAllergenUpdate",
			simpleType( Boolean.class ) );
	public static final DtoField<UserReference> requestAllergenUpdateUser = DtoModelFactory.field(
			"requestAllergenUpdateUser", simpleType( UserReference.class ) );
	public static final DtoField<String> requestAllergenUpdateComment = DtoModelFactory.field(
			"requestAllergenUpdateComment", simpleType( String.class ) );
	public static final DtoField<Timestamp> requestAllergenUpdateTimestamp = DtoModelFactory.field(
			"requestAllergenUpdateTimestamp", simpleType( Timestamp.class ) );
	public static final DtoField<String> allergenApproveComment = DtoModelFactory.field( "allergenApproveComment",
			simpleType( String.class ) );
	public static final DtoField<List<InventoryTransitionCommentComplete>> inventoryComments = DtoModelFactory.field(
			"inventoryComments",
			collectionType( List.class, simpleType( InventoryTransitionCommentComplete.class ) ) );
	public static final DtoField<Boolean> retailInMotionArticle = DtoModelFactory.field( "retailInMotionArticle",
			simpleType( Boolean.class ) );
	/**
	 * This is the nutrition approval block, with the same seven-entry layout as the allergen block
	 * and ArticleNutritionStateE as its state type.
	 */
	public static final DtoField<Timestamp> lastNutritionApproved = DtoModelFactory.field( "lastNutritionApproved",
			simpleType( Timestamp.class ) );
	public static final DtoField<ArticleNutritionStateE> nutritionApproveState = DtoModelFactory.field(
			"nutritionApproveState", simpleType( ArticleNutritionStateE.class ) );
	public static final DtoField<Boolean> requestNutritionUpdate = DtoModelFactory.field( "requestNutritionUpdate",
			simpleType( Boolean.class ) );
	public static final DtoField<UserReference> requestNutritionUpdateUser = DtoModelFactory.field(
			"requestNutritionUpdateUser", simpleType( UserReference.class ) );
	public static final DtoField<String> requestNutritionUpdateComment = DtoModelFactory.field(
			"requestNutritionUpdateComment", simpleType( String.class ) );
	public static final DtoField<Timestamp> requestNutritionUpdateTimestamp = DtoModelFactory.field(
			"requestNutritionUpdateTimestamp", simpleType( Timestamp.class ) );
	public static final DtoField<String> nutritionApproveComment = DtoModelFactory.field( "nutritionApproveComment",
			simpleType( String.class ) );
	/**
	 * This is the additive approval block, with the same layout again and ArticleAdditiveStateE as
	 * its state type.
	 */
	public static final DtoField<Timestamp> lastAdditiveApproved = DtoModelFactory.field( "lastAdditiveApproved",
			simpleType( Timestamp.class ) );
	public static final DtoField<ArticleAdditiveStateE> additiveApproveState = DtoModelFactory.field(
			"additiveApproveState", simpleType( ArticleAdditiveStateE.class ) );
	public static final DtoField<Boolean> requestAdditiveUpdate = DtoModelFactory.field( "requestAdditiveUpdate",
			simpleType( Boolean.class ) );
	public static final DtoField<UserReference> requestAdditiveUpdateUser = DtoModelFactory.field(
			"requestAdditiveUpdateUser", simpleType( UserReference.class ) );
	public static final DtoField<String> requestAdditiveUpdateComment = DtoModelFactory.field(
			"requestAdditiveUpdateComment", simpleType( String.class ) );
	public static final DtoField<Timestamp> requestAdditiveUpdateTimestamp = DtoModelFactory.field(
			"requestAdditiveUpdateTimestamp", simpleType( Timestamp.class ) );
	public static final DtoField<String> additiveApproveComment = DtoModelFactory.field( "additiveApproveComment",
			simpleType( String.class ) );
	/**
	 * The amount is a Double and its unit is the separate nutritionBaseAmountUnit. This is the
	 * same amount-and-unit split as the contract quantity, but with a Double amount instead of a
	 * Long.
	 */
	public static final DtoField<Double> nutritionBaseAmount = DtoModelFactory.field( "nutritionBaseAmount",
			simpleType( Double.class ) );
	public static final DtoField<UnitComplete> nutritionBaseAmountUnit = DtoModelFactory.field(
			"nutritionBaseAmountUnit", simpleType( UnitComplete.class ) );
	public static final DtoField<String> ingredientText = DtoModelFactory.field( "ingredientText",
			simpleType( String.class ) );
	/**
	 * This last entry takes its element type from the product package, and it is the only import
	 * from that package.
	 */
	public static final DtoField<List<CateringPointCostVariantComplete>> cateringPoints = DtoModelFactory.field(
			"cateringPoints", collectionType( List.class, simpleType( CateringPointCostVariantComplete.class ) ) );

	/**
	 * The constructor is private and only calls super(), so the class cannot be instantiated from
	 * outside. This also requires DtoModelFactory to have a no-argument constructor that
	 * subclasses can see.
	 */
	private BasicArticleComplete_() {
		super();
	}

}
