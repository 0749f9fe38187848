/*
 * Declares the client-side contract for file-based data imports by merging the server's
 * DataImportService contract with the client's IServiceManager contract into one type. Each import
 * operation is declared again with @Override so that its signature on this type names
 * ClientServerCallException, and client callers see that exception in the throws clause. Every
 * operation takes a PegasusFileComplete. All but one return an OptionalValueWrapper<String>; the
 * flight pre-order import returns a ListWrapper<String>. The interface holds no fields, so it
 * shares no state and sets no call order of its own.
 */
package ch.selsalia.pegasus.client.services.interfaces.importer;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.services.importer.DataImportService;

/**
 * An implementing class must satisfy both parents at once. Any DataImportService method not
 * declared again here keeps the parent's signature and throws clause on this type. Java lets an
 * overriding declaration list only the checked exceptions the overridden method allows. So if
 * ClientServerCallException is a checked exception, each matching DataImportService method must
 * already declare it or a supertype for these declarations to compile. Return types here must
 * equal the parent's or be subtypes of them.
 */
public interface DataImportServiceManager extends DataImportService, IServiceManager {

    // OVERRIDDEN METHODS
    @Override
    OptionalValueWrapper<String> importRecipeClearManHours(PegasusFileComplete file) throws ClientServerCallException;

    /**
     * Every single-file declaration from here on has the same shape as the one above. It passes
     * one PegasusFileComplete and gets back an OptionalValueWrapper<String>, or fails with
     * ClientServerCallException. The interface itself checks nothing about the file, so behaviour
     * on a null or malformed file is decided entirely by the implementation.
     */
    @Override
    OptionalValueWrapper<String> importHandlingClearManHours(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCustomsDeadline(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeUseReserve(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importMigrosStore(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNoExpiry(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNoPurchaseCharge(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListProductReplace(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListScanLabel(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListLabelColor(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListAddVariant(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleExcludeFromCalculation(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleProductivityRelevant(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleKonterProbe(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCategoryTenderWastes(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCategoryWastes(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleReportPurchasePDF(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNotifyPurchasePriceChange(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleContractQuantity(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductPriceFactor(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSageAccountType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductUseMasterDataForGroupNames(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStorePositionBarcode(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStoreBarcode(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleHasExpiryDate(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleHalalCertifications(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierVendorType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductComponentType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductClearCateringPoints(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importDepartmentMailAddresses(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStoreConfiguration(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCreate(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCommodityNumber(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCreate(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleReturnsRate(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCreateFromArticle(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierInvoiceReference(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierName(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importChargeDocuments(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierDeliveryWindow(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductRecipeAdd(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleDeleteState(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightScheduleKitchenReadyTime(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierCustomsRelevantFlag(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleUnit(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importCustomerPickNPayFlag(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importKnifes(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductChangeFromSimpleToComplexProduct(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importCustomerGlobalLocationNumber(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductBarCode(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductImagePreparation(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductDeliveryUnit(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductPackSize(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCommission(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductDefaultLabelColor(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeServiceFlag(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleChargePrice(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductLocation(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importCreateProductTender(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeProductGroup(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupProductionName(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importAirport(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importCountry(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductTaxes(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeUseDefaultDepartmentForCCP2(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeExcludeFromKonterProbe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importSupplierKnownSupplierFlag(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductPriceForCustomer(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleInUseAndDeletedState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductComponentComment(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importChargeConversion(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleOriginCountry(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importAirportCountry(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCategoryCustomsTariff(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleHalalFlag(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupComponentManMinutes(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleConversion(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNames(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleIngredient(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNutrition(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleBondedState(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleSupplierConditionDeliveryTime(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCommission(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleRequisitionOrderUnit(PegasusFileComplete file)
            throws ClientServerCallException;

    /**
     * The three delete imports below use the same single-file signature as the update imports.
     * From this interface alone, a caller cannot tell a removing import from an updating one; the
     * difference exists only in the implementation.
     */
    @Override
    OptionalValueWrapper<String> importProductDelete(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeDelete(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importHandlingCostDelete(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCopyTenderToProductive(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductSapNumber(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCategory(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleNominatedState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleProductionDepth(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListDirection(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListDepartment(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListFlightLevel(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListNames(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListGalleyNames(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListHandlingCosts(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListInternalComment(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListLabelLayout(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleSyncWithNoPro(PegasusFileComplete file)
            throws ClientServerCallException;

    /**
     * This is one of only two declarations with a second parameter, so callers must always supply
     * the boolean. This type declares no single-argument form of this import to fall back on. The
     * interface says nothing about how asFlight changes the result; that is defined by the
     * implementation.
     */
    @Override
    OptionalValueWrapper<String> importFlightMaxPax(PegasusFileComplete file, boolean asFlight)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleComments(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleChill(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleFrozen(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleStores(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleGrammage(PegasusFileComplete file) throws ClientServerCallException;

    @Deprecated
    @Override
    OptionalValueWrapper<String> importArticleAutocheckoutState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleAlcoholLevel(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importInventoryTransitionComment(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleXRayNeeded(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleEAN(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleWaste(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleGMCCode(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importAllergenUpdateRequest(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importAllergens(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupRename(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductDiscounts(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductNominated(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleStdPrice(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightHaulType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightScheduleHaulType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightCategory(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightScheduleCategory(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importStowingListDelete(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductBoundDirection(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCabinClass(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCycle(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductHaulType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductHint(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductTakeKonterProbe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductServiceType(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductArticleAdd(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductMealType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductMenuType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductMergeGroup(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductSPMLType(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCategory(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductAISName(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductComment(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCustomerNumber(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductLabelName(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductName(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductAutoCheckoutState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductBondedState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCustomer(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductReturnsCountState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductShowOnKitchen(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductEanCode(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeEanCode(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductSobState(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeAlwaysOnOPRP05(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductPeriodCut(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeDepartment(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleDepartment(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeName(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductSobPrice(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductDepartment(PegasusFileComplete file) throws ClientServerCallException;

    /**
     * This is the only declaration whose result is a ListWrapper<String> rather than an
     * OptionalValueWrapper<String>. Code that handles every import's result the same way must
     * special-case this one. Like the max-pax import, it needs a boolean, here named delta, and
     * this interface gives it no default.
     */
    @Override
    ListWrapper<String> importFlightPreOrders(PegasusFileComplete file, boolean delta)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductState(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCopyProductiveToTender(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupManMinutes(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductManMinutes(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCateringPoints(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleSapNumber(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleRetailInMotion(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleCustomsNumber(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductRetailInMotionTransactions(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeState(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleState(PegasusFileComplete file) throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductCopyNewCustomer(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupComponentDepartment(PegasusFileComplete file)
            throws ClientServerCallException;


    @Override
    OptionalValueWrapper<String> importFlightScheduleShortCode(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductInternalComment(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleIncludeCommissionInvoice(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeManMinute(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importFlightScheduleTransitRelevant(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleSupplierConditionArticleNumber(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipePreparationGroup(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductGroupAndComponent(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importArticleMinAndOptimalImport(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductFlightCheckerName(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductFoodName(PegasusFileComplete file) throws ClientServerCallException;

    /**
     * The eight replace declarations from here to the end share one signature and differ only in
     * name. The compiler cannot catch a call to the wrong variant, so callers must pick the exact
     * method for the pairing they mean. Their order in this file has no effect.
     */
    @Override
    OptionalValueWrapper<String> importProductReplaceArticleByArticle(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductReplaceArticleByRecipe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeReplaceRecipeByRecipe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeReplaceRecipeByArticle(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeReplaceArticleByRecipe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importRecipeReplaceArticleByArticle(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductReplaceRecipeByRecipe(PegasusFileComplete file)
            throws ClientServerCallException;

    @Override
    OptionalValueWrapper<String> importProductReplaceRecipeByArticle(PegasusFileComplete file)
            throws ClientServerCallException;
}
