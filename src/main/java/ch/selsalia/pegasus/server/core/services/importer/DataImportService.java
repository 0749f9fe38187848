/*
 * Declares a remote SOAP service made of bulk import operations. Each operation receives a
 * PegasusFileComplete, returns its outcome in a wrapper type, and reports failure through
 * ServiceException, which every method declares. The interface has no fields and imposes no call
 * order, so each operation stands alone as a contract. Two operations take an extra primitive
 * boolean, and one returns a ListWrapper<String> in place of the usual
 * OptionalValueWrapper<String>. One operation is marked @Deprecated but keeps @WebMethod, so it
 * stays part of the published service.
 */
package ch.selsalia.pegasus.server.core.services.importer;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/dataimportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DataImportServiceImpl")
public interface DataImportService {

    /**
     * Massimport für im Excel aufgeführten Artikel
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCategoryWastes(final PegasusFileComplete content) throws ServiceException;

    /**
     * Massimport für die Artikel metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCategoryTenderWastes(PegasusFileComplete content) throws ServiceException;

    /**
     * Massimport für die Artikel metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleChargePrice(PegasusFileComplete content) throws ServiceException;

    /**
     * Massimport für die Artikel metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCategoryCustomsTariff(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNoExpiry(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNoPurchaseCharge(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleKonterProbe(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNames(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleIngredient(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNutrition(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleBondedState(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleReportPurchasePDF(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleContractQuantity(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNotifyPurchasePriceChange(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCustomsDeadline(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleExcludeFromCalculation(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCreate(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Metadaten
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleSupplierConditionDeliveryTime(PegasusFileComplete content) throws ServiceException;

    /**
     * Under RPC style, each operation goes on the wire under its method name and each parameter
     * travels as a separate message part. Renaming a method, or adding, removing or reordering
     * parameters, therefore changes the SOAP contract that deployed clients call. From here on
     * most methods carry no Javadoc, so the signature is all this interface documents.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductSapNumber(PegasusFileComplete content) throws ServiceException;

    /**
     * This method has the same parameter list, return type and throws clause as nearly every
     * import here. A client that picks the wrong operation still compiles and sends its file to a
     * different import, so the choice of operation is the only thing that routes the file.
     */
    @WebMethod
    public OptionalValueWrapper<String> importCreateProductTender(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleNominatedState and importProductNominated further down are separate operations
     * with identical signatures. A swap between them is not caught by the type system.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleNominatedState(PegasusFileComplete content) throws ServiceException;

    /**
     * This operation is distinct from importArticleCategoryWastes,
     * importArticleCategoryTenderWastes and importArticleCategoryCustomsTariff above, and from the
     * flight and product category imports below. Changing this signature leaves those operations
     * untouched.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCategory(PegasusFileComplete content) throws ServiceException;

    /**
     * The parameter is typed only as PegasusFileComplete, so nothing in this contract states which
     * layout the file must follow. The expected content is settled entirely by the implementation
     * of this operation.
     */
    @WebMethod
    public OptionalValueWrapper<String> importCustomerPickNPayFlag(PegasusFileComplete content) throws ServiceException;

    /**
     * The method name is used verbatim as the SOAP operation name. Any rename, even of a single
     * letter, breaks clients bound to the current name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importKnifes(PegasusFileComplete content) throws ServiceException;

    /**
     * This is an ordinary single-file operation. Its outcome comes back in the
     * OptionalValueWrapper<String>, and a failure comes back as a ServiceException fault.
     */
    @WebMethod
    public OptionalValueWrapper<String> importCustomerGlobalLocationNumber(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductPackSize(PegasusFileComplete content) throws ServiceException;

    /**
     * This operation is separate from importProductCreate near the end of the interface and from
     * importArticleCreate above. All three take the same parameter type, so only the caller
     * decides which creation path a file takes.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCreateFromArticle(PegasusFileComplete content) throws ServiceException;

    /**
     * The delivery unit, pack size and price factor imports on neighbouring lines are independent
     * operations. The interface does not require any of them to run before another.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductDeliveryUnit(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductPriceFactor(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductBarCode, importProductEanCode and importRecipeEanCode are three distinct
     * operations. A file is processed only by the one it is sent to.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductBarCode(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductImagePreparation(PegasusFileComplete content) throws ServiceException;

    /**
     * This article-level operation sits between product and stowing-list operations. The order of
     * declarations has no effect on the published service, because each operation is addressed by
     * name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleProductionDepth(PegasusFileComplete content) throws ServiceException;

    /**
     * This opens a run of stowing-list operations that ends with importStowingListScanLabel.
     * importStowingListAddVariant, importStowingListLabelLayout and importStowingListDelete below
     * belong to the same family but are declared elsewhere.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListDepartment(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importStowingListDirection(PegasusFileComplete content) throws ServiceException;

    /**
     * Like its stowing-list neighbours, this operation receives the whole file in one call. There
     * is no paging or streaming parameter, so the entire file arrives in a single request message.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListFlightLevel(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importStowingListNames(PegasusFileComplete content) throws ServiceException;

    /**
     * importStowingListGalleyNames and importStowingListNames above are two operations, not one
     * with a switch. A client must call each one separately for each kind of file.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListGalleyNames(PegasusFileComplete content) throws ServiceException;

    /**
     * importHandlingCostDelete and importHandlingClearManHours further down are other operations
     * whose names also refer to handling. Each keeps its own contract.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListHandlingCosts(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importStowingListInternalComment(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importStowingListLabelColor(PegasusFileComplete content) throws ServiceException;

    /**
     * Despite the similar wording, this operation is separate from the eight product and recipe
     * replace operations near the end of the interface.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListProductReplace(PegasusFileComplete content) throws ServiceException;

    /**
     * This is the last stowing-list operation in this run. The two that follow carry Javadoc
     * naming the spreadsheet template each one expects.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListScanLabel(PegasusFileComplete content) throws ServiceException;

    /**
     * Xls: technische Import Vorlage
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListAddVariant(PegasusFileComplete content) throws ServiceException;

    /**
     * Xls: Import Vorlage
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListLabelLayout(PegasusFileComplete content) throws ServiceException;

    /**
     * This is one of only two operations with a second parameter. Under RPC style,
     * allCustomerSharesStore is its own message part and must be sent alongside the file. It is a
     * primitive boolean, so the Java side always receives true or false, never null. The final
     * modifier is not part of the method signature, so implementations are free to omit it.
     */
    @WebMethod
    public OptionalValueWrapper<String> importFlightMaxPax(PegasusFileComplete content, final boolean allCustomerSharesStore) throws ServiceException;

    /**
     * The name importArticleSyncWithNoPro is the published operation name as written.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleSyncWithNoPro(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleComments(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleChill and importArticleFrozen are two separate operations. Nothing in this
     * interface links them or requires them to be called together.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleChill(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleFrozen(PegasusFileComplete content) throws ServiceException;

    /**
     * importStoreConfiguration, importStoreBarcode and importStorePositionBarcode below are other
     * operations whose names refer to stores. Each is called on its own.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleStores(PegasusFileComplete content) throws ServiceException;

    /**
     * This is a single-file operation with the common signature, and its result arrives wrapped in
     * OptionalValueWrapper<String>.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleGrammage(PegasusFileComplete content) throws ServiceException;

    /**
     * Spapis->Pegasus->AutoCheckout
     */
    @Deprecated
    @WebMethod
    public OptionalValueWrapper<String> importArticleAutocheckoutState(PegasusFileComplete content) throws ServiceException;

    /**
     * This is the first operation after the deprecated importArticleAutocheckoutState. That
     * deprecation is a Java-level marker only and does not remove the earlier operation from the
     * SOAP service.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleUnit(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleType(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleAlcoholLevel(PegasusFileComplete content) throws ServiceException;

    /**
     * This is the only operation here whose name refers to inventory. It follows the same file-in,
     * wrapped-string-out shape as the rest.
     */
    @WebMethod
    public OptionalValueWrapper<String> importInventoryTransitionComment(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleWaste is a separate operation from importArticleCategoryWastes and
     * importArticleCategoryTenderWastes. All three share a signature, so the caller alone decides
     * which one receives a file.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleWaste(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleEAN(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleXRayNeeded, importArticleHalalFlag and the other per-article flag imports each
     * run as a separate operation, one file per call.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleXRayNeeded(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleGMCCode(PegasusFileComplete content) throws ServiceException;

    /**
     * importAllergenUpdateRequest and importAllergens directly below are separate operations with
     * identical signatures. Sending a file to the wrong one is not caught before the call reaches
     * the server.
     */
    @WebMethod
    public OptionalValueWrapper<String> importAllergenUpdateRequest(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importAllergens(PegasusFileComplete content) throws ServiceException;

    /**
     * This operation is distinct from importProductGroupProductionName,
     * importProductGroupManMinutes and importProductGroupComponentDepartment further down, even
     * though their names share a prefix.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductGroupRename(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductType(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductDiscounts and importProductTaxes directly below are independent operations. The
     * interface states no required order between them.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductDiscounts(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductTaxes(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductNominated(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleStdPrice is an operation separate from importArticleChargePrice near the top of
     * the interface.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleStdPrice(PegasusFileComplete content) throws ServiceException;

    /**
     * This is one of three haul-type imports, alongside importFlightScheduleHaulType and
     * importProductHaulType. Each has its own operation name on the wire.
     */
    @WebMethod
    public OptionalValueWrapper<String> importFlightHaulType(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importFlightScheduleKitchenReadyTime(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importFlightScheduleHaulType(PegasusFileComplete content) throws ServiceException;

    /**
     * importFlightCategory, importFlightScheduleCategory, importProductCategory and
     * importArticleCategory are four distinct operations. They share one signature but no contract
     * beyond it.
     */
    @WebMethod
    public OptionalValueWrapper<String> importFlightCategory(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importFlightScheduleCategory(PegasusFileComplete content) throws ServiceException;

    /**
     * This stowing-list operation sits apart from the stowing-list block above. Its position in
     * the interface has no effect on how clients reach it.
     */
    @WebMethod
    public OptionalValueWrapper<String> importStowingListDelete(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductRecipeAdd and importProductArticleAdd below are separate operations. A file
     * listing recipes and one listing articles each have to go to their own operation.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductRecipeAdd(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductBoundDirection(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductCabinClass, importProductCycle and importProductHaulType are adjacent but
     * independent. Each call processes only the file passed to that call.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCabinClass(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductCycle(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductHaulType(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductHint(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductTakeKonterProbe, importArticleKonterProbe and
     * importRecipeExcludeFromKonterProbe each keep their own name on the wire.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductTakeKonterProbe(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductArticleAdd(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductMealType(PegasusFileComplete content) throws ServiceException;

    /**
     * The name importProductSPMLType is published as written. Changing its capitalisation alters
     * the SOAP operation name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductSPMLType(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductMergeGroup(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductCategory(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductAISName(PegasusFileComplete content) throws ServiceException;

    /**
     * This operation's name pairs it with importProductCopyProductiveToTender further down. The
     * two have identical signatures, so the compiler cannot catch a call made to the wrong one.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCopyTenderToProductive(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductComment(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductCustomerNumber, importProductCustomer and importProductCopyNewCustomer are
     * three separate operations. Only the operation chosen determines how a file is read.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCustomerNumber(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductLabelName(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductLocation(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductName, importProductLabelName, importProductAISName, importProductFoodName and
     * importProductFlightCheckerName are all distinct operations.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductName(PegasusFileComplete content) throws ServiceException;

    /**
     * ProductComponent->AutoCheckoutState
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductAutoCheckoutState(PegasusFileComplete content) throws ServiceException;

    /**
     * As with every operation here, a failure during this import reaches the caller as a
     * ServiceException rather than through the returned wrapper.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductChangeFromSimpleToComplexProduct(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductBondedState and importArticleBondedState are separate operations for the
     * product and article levels.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductBondedState(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductCustomer(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductReturnsCountState(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductShowOnKitchen(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductSobState(PegasusFileComplete content) throws ServiceException;

    /**
     * importRecipeClearManHours and importHandlingClearManHours directly below are separate
     * operations. Calling one has no effect on the other's data through this interface.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeClearManHours(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importHandlingClearManHours(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductEanCode and importRecipeEanCode directly below share a signature. The same file
     * sent to each is handled by two different imports.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductEanCode(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeEanCode(PegasusFileComplete content) throws ServiceException;

    /**
     * The name importRecipeAlwaysOnOPRP05 is used verbatim as the operation name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeAlwaysOnOPRP05(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductPeriodCut(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeDepartment(PegasusFileComplete content) throws ServiceException;

    /**
     * importRecipeManMinute is singular, while importProductManMinutes and
     * importProductGroupManMinutes are plural. Clients must match each name exactly, because RPC
     * style dispatches on the literal method name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeManMinute(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductServiceType(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleDepartment(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeName(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductSobPrice(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductDepartment(PegasusFileComplete content) throws ServiceException;

    /**
     * This is the only operation whose return type is ListWrapper<String> rather than
     * OptionalValueWrapper<String>, so callers receive a sequence of strings instead of at most
     * one. Its second part is a primitive boolean and therefore always carries a value.
     */
    @WebMethod
    public ListWrapper<String> importFlightPreOrders(PegasusFileComplete content, final boolean swissFoodGroup) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductState(PegasusFileComplete content) throws ServiceException;

    /**
     * This operation mirrors importProductCopyTenderToProductive above in name. Both accept the
     * same file type, so direction is decided only by which operation is called.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCopyProductiveToTender(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductGroupManMinutes(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductManMinutes, importProductGroupManMinutes, importProductGroupComponentManMinutes
     * and importRecipeManMinute together form four man-minute operations on different targets.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductManMinutes(PegasusFileComplete content) throws ServiceException;

    /**
     * Importiert SAP Artikelnummern
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleSapNumber(PegasusFileComplete content) throws ServiceException;

    /**
     * Artikel Status auf gelöscht setzen (Vorlage siehe ArticleDeleteStateTemplate.xlsx)
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleDeleteState(PegasusFileComplete content) throws ServiceException;

    /**
     * Importiert ein template für retail in motion artikel
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleRetailInMotion(PegasusFileComplete content) throws ServiceException;

    /**
     * Importiert die Zolltarifnummer
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCustomsNumber(PegasusFileComplete content) throws ServiceException;

    /**
     * Importiert die Product transaction Definitionen für retail in motion
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductRetailInMotionTransactions(PegasusFileComplete content) throws ServiceException;

    /**
     * Sets state and create date for product component
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeState(PegasusFileComplete content) throws ServiceException;

    /**
     * Sets state and create status for defined components in product components
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleState(PegasusFileComplete content) throws ServiceException;

    /**
     * Create new Customer based on customer number
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCopyNewCustomer(PegasusFileComplete content) throws ServiceException;

    /**
     * Import group component department
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductGroupComponentDepartment(PegasusFileComplete content) throws ServiceException;

    /**
     * importFlightScheduleShortCode and importFlightScheduleTransitRelevant further down join the
     * other flight-schedule operations. Each is dispatched by its own name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importFlightScheduleShortCode(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductInternalComment(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductDelete is one of several deletion-named operations, together with
     * importRecipeDelete, importHandlingCostDelete, importStowingListDelete and
     * importArticleDeleteState. Each is a separate operation with its own contract.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductDelete(PegasusFileComplete content) throws ServiceException;

    /**
     * Import make recipe deleted
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeDelete(PegasusFileComplete content) throws ServiceException;

    /**
     * Import make handlingCosts deleted
     */
    @WebMethod
    public OptionalValueWrapper<String> importHandlingCostDelete(PegasusFileComplete content) throws ServiceException;

    /**
     * A file sent here is processed only as a requisition order unit import. Unlike the two
     * flag-taking operations, this signature offers no switch to change its behaviour.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleRequisitionOrderUnit(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleCommission(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleIncludeCommissionInvoice is separate from importArticleCommission directly
     * above and from importProductCommission below.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleIncludeCommissionInvoice(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleConversion and importChargeConversion further down are two operations with
     * identical signatures.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleConversion(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductGroupComponentManMinutes(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importFlightScheduleTransitRelevant(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleSupplierConditionArticleNumber and importArticleSupplierConditionDeliveryTime
     * near the top are separate operations, even though their names share a prefix.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleSupplierConditionArticleNumber(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleHalalFlag(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importChargeConversion(PegasusFileComplete content) throws ServiceException;

    /**
     * As with every import here, this operation exposes no parameter for options. Its behaviour
     * depends only on the file it receives.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipePreparationGroup(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importMigrosStore(PegasusFileComplete content) throws ServiceException;

    /**
     * importAirport, importCountry and importAirportCountry are three separate operations. The
     * interface does not enforce any order between them.
     */
    @WebMethod
    public OptionalValueWrapper<String> importAirport(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importCountry(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importAirportCountry(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleOriginCountry has the same signature as importCountry above, but it is its own
     * operation with its own name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleOriginCountry(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductCommission(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductDefaultLabelColor(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleInUseAndDeletedState is separate from importArticleDeleteState. A file for one
     * is not accepted by the other through any shared entry point.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleInUseAndDeletedState(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importSupplierDeliveryWindow(PegasusFileComplete content) throws ServiceException;

    /**
     * importSupplierDeliveryWindow, importSupplierCustomsRelevantFlag and
     * importSupplierKnownSupplierFlag are neighbouring supplier operations, each called
     * independently.
     */
    @WebMethod
    public OptionalValueWrapper<String> importSupplierCustomsRelevantFlag(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductComponentComment(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductPriceForCustomer is an operation separate from importProductSobPrice and
     * importProductPriceFactor.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductPriceForCustomer(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importSupplierKnownSupplierFlag(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeUseDefaultDepartmentForCCP2(PegasusFileComplete content) throws ServiceException;

    /**
     * importRecipeUseReserve, importRecipeUseDefaultDepartmentForCCP2 and importRecipeServiceFlag
     * each cover one recipe setting per operation.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeUseReserve(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeExcludeFromKonterProbe(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeProductGroup(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductGroupProductionName(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductGroupAndComponent is one operation, not a combination of the group and
     * component operations around it. Callers cannot get the same effect by calling those
     * separately through this interface.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductGroupAndComponent(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importRecipeServiceFlag(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleMinAndOptimalImport ends with the word Import, which sits inside the operation
     * name itself. Clients must send the full name as written.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleMinAndOptimalImport(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importProductFlightCheckerName(PegasusFileComplete content) throws ServiceException;
    
    /**
     * This opens eight replace operations, four on products and four on recipes, covering every
     * pairing of an article or a recipe replaced by an article or a recipe. For example, swapping
     * an article for a recipe inside a product goes to importProductReplaceArticleByRecipe, not to
     * any of the other seven.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductReplaceArticleByArticle(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importProductReplaceRecipeByArticle(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importProductReplaceArticleByRecipe(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importProductReplaceRecipeByRecipe(PegasusFileComplete content) throws ServiceException;
    
    /**
     * These are the recipe-side counterparts of the four product replace operations above. They
     * use the same pairing scheme and the same signature.
     */
    @WebMethod
    public OptionalValueWrapper<String> importRecipeReplaceArticleByArticle(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByArticle(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importRecipeReplaceArticleByRecipe(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByRecipe(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importChargeDocuments(PegasusFileComplete content) throws ServiceException;

    /**
     * importSupplierName, importSupplierInvoiceReference and importSupplierVendorType below are
     * separate supplier operations, each taking one file per call.
     */
    @WebMethod
    public OptionalValueWrapper<String> importSupplierName(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importSupplierInvoiceReference(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleReturnsRate(PegasusFileComplete content) throws ServiceException;

    /**
     * importProductCreate is separate from importProductCreateFromArticle and
     * importCreateProductTender. Note that the latter puts Create before Product in its operation
     * name.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductCreate(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importArticleCommodityNumber(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importStoreConfiguration(PegasusFileComplete content) throws ServiceException;
    
    /**
     * This operation shares the common signature, so its result type is fixed as
     * OptionalValueWrapper<String>. A change to that type would change the service description
     * seen by every client of it.
     */
    @WebMethod
    public OptionalValueWrapper<String> importDepartmentMailAddresses(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductClearCateringPoints(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleHalalCertifications is an operation separate from importArticleHalalFlag.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleHalalCertifications(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductComponentType(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importSupplierVendorType(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleHasExpiryDate and importArticleNoExpiry near the top are separate operations
     * with identical signatures.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleHasExpiryDate(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importStoreBarcode(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importStorePositionBarcode(PegasusFileComplete content) throws ServiceException;
    
    /**
     * The name importProductUseMasterDataForGroupNames is used as the operation name exactly as
     * written.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductUseMasterDataForGroupNames(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importSageAccountType(PegasusFileComplete content) throws ServiceException;
    
    @WebMethod
    public OptionalValueWrapper<String> importArticleProductivityRelevant(PegasusFileComplete content) throws ServiceException;

    /**
     * importArticleCateringPoints and importProductClearCateringPoints above are separate
     * operations on different targets.
     */
    @WebMethod
    public OptionalValueWrapper<String> importArticleCateringPoints(PegasusFileComplete content) throws ServiceException;

    @WebMethod
    public OptionalValueWrapper<String> importProductMenuType(PegasusFileComplete content) throws ServiceException;

    /**
     * Any concrete class implementing this interface must supply every method declared here.
     * Adding an operation in this interface therefore also requires adding it to the
     * implementation before that class compiles.
     */
    @WebMethod
    public OptionalValueWrapper<String> importProductFoodName(PegasusFileComplete content) throws ServiceException;

	}
