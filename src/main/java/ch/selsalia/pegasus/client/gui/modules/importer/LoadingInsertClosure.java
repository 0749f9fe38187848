/*
 * Uploads an import file through a FileCommitter, then runs the one server-side import that
 * matches the type selected on a LoadingInsert, and returns that import's result text inside a
 * ViewNode. As a ThreadSafeExecutable, loadData follows a fixed order: commit the insert, read
 * back the committed file reference, then dispatch on the insert's currentType to a single
 * DataImportServiceManager method. The insert and the committer are the objects the creator passed
 * in; this class reads and calls them but never replaces them. A type with no case produces a bug
 * mail and an InternalServerException instead of a result. getInvoker hands this closure to a new
 * LoadingInsertClosure1x1 as its invoker.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.exception.InternalServerException;

/**
 * Holds a single commit-and-import request. Every call to loadData repeats the whole sequence, so
 * running one instance twice commits and imports the file twice, and each run dispatches on
 * whatever currentType holds at that moment.
 */
class LoadingInsertClosure extends ThreadSafeExecutable {

    /**
     * The committer that receives the insert and then supplies the remote file reference. It is
     * the same object the caller passed in, so the commit and getRemoteRef calls made here act on
     * the committer the caller still holds.
     */
    final FileCommitter committer;
    /**
     * Provides both the data handed to commit and the currentType that chooses the import.
     * currentType is read only after commit returns, so the switch sees the value as it stands at
     * that point. The default branch reads it again to build its message.
     */
    final LoadingInsert loadingInsert;


    /**
     * The caller is forwarded unchanged to the ThreadSafeExecutable constructor. No argument is
     * checked for null, so a null committer or insert does not fail here and only shows up as a
     * NullPointerException once loadData runs.
     */
    LoadingInsertClosure(final LoadingInsert loadingInsert, Object caller, final FileCommitter committer) {

        // Java requires the super call before anything else. The two final fields are then
        // assigned once each and never change for the life of the closure.
        super(caller);
        this.committer = committer;
        this.loadingInsert = loadingInsert;
    }


    /**
     * Runs the upload and the import, then returns a ViewNode that holds the import's result text.
     * Example: with currentType PRODUCT_NAME, the committer commits the insert, getRemoteRef
     * yields f, importProductName(f).getValue() is stored in ret, and the returned node carries
     * ret. An exception from commit, the registry lookup, the import or getValue leaves the method
     * without a node, because nothing here catches it.
     */
    @Override
    public Node<?> loadData() throws Exception {

        // The commit comes first. If it throws, no import is attempted and the exception
        // propagates straight out of loadData.
        this.committer.commit(this.loadingInsert);
        // The reference is read only after commit has returned, so the import receives the
        // reference the committer holds once this commit is done. The same f is passed to
        // whichever import runs.
        PegasusFileComplete f = this.committer.getRemoteRef();
        FileCommitter cc = this.committer;
        // ret stays null until a case assigns it. Every case either assigns and breaks, or control
        // reaches the default, which throws. After the switch, ret is therefore exactly the value
        // from the one import that ran, and it is passed on even when that value is null.
        String ret = null;
        // dispatch the uploaded file to the server side import matching the selected type
        switch (this.loadingInsert.currentType) {
        // A null currentType makes the switch throw a NullPointerException before any case runs,
        // and by then the file has already been committed. Each constant may appear in only one
        // case label. A new import type needs its own case here, or it ends up in the default
        // branch at run time.
        case SUPPLIER_VENDOR_TYPE:
            // Each case looks up DataImportServiceManager from ServiceManagerRegistry afresh, and
            // only the branch taken performs a lookup. getValue() is called directly on the
            // import's return value, so a null return would throw a NullPointerException at this
            // point.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierVendorType(f).getValue();
            // Without this break, execution would fall through into the next case and run a second
            // import on the same file, overwriting ret. Every case in this switch relies on the
            // same break.
            break;
        // -------- Stowing List --------
        case STOWING_LIST_INTERNAL_COMMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListInternalComment(f).getValue();
            break;
        case STOWING_LIST_GALLEY_NAMES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListGalleyNames(f).getValue();
            break;
        case STOWING_LIST_NAMES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListNames(f).getValue();
            break;
        case STOWING_LIST_HANDLING_COST:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListHandlingCosts(f).getValue();
            break;
        // CHARGE_DOCUMENTS and DEPARTMENT_MAIL_ADDRESS sit under the Stowing List header. More
        // stowing-list types, such as STOWING_LIST_FLIGHT_LEVEL and STOWING_LIST_DELETE, come much
        // further down. The headers do not group the cases by kind, so search by constant when
        // adding or changing one.
        case CHARGE_DOCUMENTS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importChargeDocuments(f).getValue();
            break;

        case DEPARTMENT_MAIL_ADDRESS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importDepartmentMailAddresses(f).getValue();
            break;

        // -------- Supplier --------
        case SUPPLIER_DELIVERY_WINDOW:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierDeliveryWindow(f).getValue();
            break;

        // -------- Article --------
        case ARTICLE_DELETE_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleDeleteState(f).getValue();
            break;
        case ARTICLE_COMMODITY_NUMBER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCommodityNumber(f).getValue();
            break;
        // -------- Product --------
        case PRODUCT_BAR_CODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductBarCode(f).getValue();
            break;
        case PRODUCT_PACK_SIZE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductPackSize(f).getValue();
            break;
        case PRODUCT_PRICE_FACTORS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductPriceFactor(f).getValue();
            break;
        case PRODUCT_CREATE_FROM_ARTICLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCreateFromArticle(f).getValue();
            break;
        case PRODUCT_DELIVERY_UNIT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductDeliveryUnit(f).getValue();
            break;
        // From here on, article, recipe, flight, store and other types are mixed in under the
        // Product header. The position of a case has no effect on which one runs, because the
        // switch jumps straight to the matching label.
        case ARTICLE_GRAMMAGE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleGrammage(f).getValue();
            break;
        case ARTICLE_AUTO_CHECKOUT_STATE:
            // This calls importArticleAutocheckoutState, which has a lower-case c, while
            // PRODUCT_AUTO_CHECKOUT further down calls importProductAutoCheckoutState. When
            // tracing either import, search for the exact method spelling.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleAutocheckoutState(f).getValue();
            break;
        case ARTICLE_ALCOHOL_LEVEL:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleAlcoholLevel(f).getValue();
            break;
        case ARTICLE_INVENTORY_TRANSITION_COMMENT:
            // The constant carries an ARTICLE prefix but the method it calls,
            // importInventoryTransitionComment, does not, so searching by the prefix alone will
            // miss this service method.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importInventoryTransitionComment(f).getValue();
            break;
        case ARTICLE_WASTE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleWaste(f).getValue();
            break;
        case ARTICLE_GMC_CODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleGMCCode(f).getValue();
            break;
        case ARTICLE_REQUEST_ALLERGEN_UPDATE:
            // The method name reverses the constant's word order (importAllergenUpdateRequest for
            // ARTICLE_REQUEST_ALLERGEN_UPDATE). Keep that in mind when matching constants to
            // service methods.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importAllergenUpdateRequest(f).getValue();
            break;
        // PRODUCT_GROUP_NAME calls importProductGroupRename rather than a method named after the
        // constant. PRODUCT_GROUP_PRODUCTION_NAME below is a separate type with its own method,
        // and the two must not be merged.
        case PRODUCT_GROUP_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupRename(f).getValue();
            break;
        case PRODUCT_GROUP_PRODUCTION_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupProductionName(f).getValue();
            break;
        case PRODUCT_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductType(f).getValue();
            break;
        case PRODUCT_COMPONENT_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductComponentType(f).getValue();
            break;
        case SAGE_ACCOUNT_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSageAccountType(f).getValue();
            break;
        case STORE_BARCODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStoreBarcode(f).getValue();
            break;
        // This calls importProductTakeKonterProbe, whose name adds a word the constant lacks.
        // ARTICLE_KONTER_PROBE and RECIPE_EXCLUDE_FROM_KONTER_PROBE each map to their own method
        // elsewhere in this switch.
        case PRODUCT_KONTER_PROBE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductTakeKonterProbe(f).getValue();
            break;
        case STORE_POSITION_BARCODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStorePositionBarcode(f).getValue();
            break;
        case STOWING_LIST_FLIGHT_LEVEL:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListFlightLevel(f).getValue();
            break;
        case STOWING_LIST_LABEL_LAYOUT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListLabelLayout(f).getValue();
            break;
        case RECIPE_USE_DEFAULT_DEPARTMENT_FOR_CCP2:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeUseDefaultDepartmentForCCP2(f).getValue();
            break;
        case RECIPE_USE_RESERVE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeUseReserve(f).getValue();
            break;
        case RECIPE_ALWAYS_ON_OPRP05:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeAlwaysOnOPRP05(f).getValue();
            break;

        case MIGROS_STORE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importMigrosStore(f).getValue();
            break;

        case RECIPE_EXCLUDE_FROM_KONTER_PROBE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeExcludeFromKonterProbe(f).getValue();
            break;

        case ARTICLE_CUSTOMS_DEADLINE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCustomsDeadline(f).getValue();
            break;

        // The constant is spelled with MAH while the method it calls uses ManHours.
        // HANDLING_CLEAR_MAN_HOURS below uses MAN in its constant. A search for one spelling will
        // not find the other.
        case RECIPE_CLEAR_MAH_HOURS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeClearManHours(f).getValue();
            break;

        case HANDLING_CLEAR_MAN_HOURS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importHandlingClearManHours(f).getValue();
            break;

        case KNIFES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importKnifes(f).getValue();
            break;

        case PRODUCT_DISCOUNTS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductDiscounts(f).getValue();
            break;

        case PRODUCT_TAXES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductTaxes(f).getValue();
            break;

        case PRODUCT_NOMINATED:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductNominated(f).getValue();
            break;

        case FLIGHT_HAUL_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightHaulType(f).getValue();
            break;

        case FLIGHT_SCHEDULE_HAUL_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightScheduleHaulType(f).getValue();
            break;

        case FLIGHT_CATEGORY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightCategory(f).getValue();
            break;

        case FLIGHT_SCHEDULE_CATEGORY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightScheduleCategory(f).getValue();
            break;

        case STOWING_LIST_DELETE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListDelete(f).getValue();
            break;

        case STOWING_LIST_DEPARTMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListDepartment(f).getValue();
            break;

        case STOWING_LIST_DIRECTION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListDirection(f).getValue();
            break;

        case STOWING_LIST_ADD_VARIANT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListAddVariant(f).getValue();
            break;

        case STOWING_LIST_LABEL_COLOR:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListLabelColor(f).getValue();
            break;

        case STOWING_LIST_PRODUCT_REPLACE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListProductReplace(f).getValue();
            break;

        case STOWING_LIST_SCAN_LABEL:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStowingListScanLabel(f).getValue();
            break;

        case PRODUCT_BOUND_DIRECTION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductBoundDirection(f).getValue();
            break;

        case PRODUCT_CABIN_CLASS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCabinClass(f).getValue();
            break;

        case PRODUCT_CYCLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCycle(f).getValue();
            break;

        case PRODUCT_HAUL_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductHaulType(f).getValue();
            break;

        case PRODUCT_HINT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductHint(f).getValue();
            break;

        case PRODUCT_SERVICE_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductServiceType(f).getValue();
            break;

        case PRODUCT_ADD_ARTICLE:
            // PRODUCT_ADD_ARTICLE and PRODUCT_ADD_RECIPE call importProductArticleAdd and
            // importProductRecipeAdd, which put the verb last. They are two separate imports, and
            // the article and recipe variants must each keep their own method.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductArticleAdd(f).getValue();
            break;

        case PRODUCT_ADD_RECIPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductRecipeAdd(f).getValue();
            break;

        case PRODUCT_MEAL_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductMealType(f).getValue();
            break;

        case PRODUCT_MENU_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductMenuType(f).getValue();
            break;

        case PRODUCT_SPML_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductSPMLType(f).getValue();
            break;

        // The plural constant PRODUCT_MERGE_GROUPS calls the singular importProductMergeGroup.
        case PRODUCT_MERGE_GROUPS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductMergeGroup(f).getValue();
            break;

        case PRODUCT_CATEGORY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCategory(f).getValue();
            break;

        case PRODUCT_AIS_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductAISName(f).getValue();
            break;

        case PRODUCT_COMMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductComment(f).getValue();
            break;

        case PRODUCT_CUSTOMER_NO:
            // The constant ends in NO and the method ends in Number. This is a different type from
            // PRODUCT_CUSTOMER, which calls importProductCustomer a little further down.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCustomerNumber(f).getValue();
            break;

        case PRODUCT_LABEL_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductLabelName(f).getValue();
            break;

        case PRODUCT_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductName(f).getValue();
            break;

        case PRODUCT_AUTO_CHECKOUT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductAutoCheckoutState(f).getValue();
            break;

        case PRODUCT_BONDED_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductBondedState(f).getValue();
            break;

        case PRODUCT_CUSTOMER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCustomer(f).getValue();
            break;

        case PRODUCT_RC_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductReturnsCountState(f).getValue();
            break;

        case PRODUCT_SHOW_ON_KITCHEN_OPS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductShowOnKitchen(f).getValue();
            break;

        case PRODUCT_SOB_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductSobState(f).getValue();
            break;

        case PRODUCT_PERIOD_CUT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductPeriodCut(f).getValue();
            break;
        case PRODUCT_CHANGE_FROM_SIMPLE_TO_COMPLEX:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductChangeFromSimpleToComplexProduct(f).getValue();
            break;
        case ARTICLE_DEPARTMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleDepartment(f).getValue();
            break;

        case ARTICLE_CATERING_POINTS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCateringPoints(f).getValue();
            break;

        case RECIPE_DEPARTMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeDepartment(f).getValue();
            break;

        case RECIPE_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeName(f).getValue();
            break;
        case PRODUCT_SOB_PRICE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductSobPrice(f).getValue();
            break;
        case PRODUCT_DEPARTMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductDepartment(f).getValue();
            break;
        case PRODUCT_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductState(f).getValue();
            break;
        case ARTICLE_PRODUCTION_DEPTH:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleProductionDepth(f).getValue();
            break;
        case ARTICLE_CATEGORY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCategory(f).getValue();
            break;
        case ARTICLE_RETAIL_IN_MOTION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleRetailInMotion(f).getValue();
            break;
        case ARTICLE_NOMINATED:
            // ARTICLE_NOMINATED calls importArticleNominatedState, while PRODUCT_NOMINATED earlier
            // calls importProductNominated without the State suffix. Each entity has its own
            // method, so search by the exact name.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNominatedState(f).getValue();
            break;
        // PRODUCT_COPY_PRODUCTIVE_TO_TENDER, PRODUCT_COPY_TENDER_TO_PRODUCTIVE and
        // PRODUCT_COPY_TO_NEW_CUSTOMER are separate cases with separate methods. Swapping the
        // first two methods would run the opposite-named import for each constant.
        case PRODUCT_COPY_PRODUCTIVE_TO_TENDER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCopyProductiveToTender(f).getValue();
            break;
        case PRODUCT_GROUP_MANMINUTES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupManMinutes(f).getValue();
            break;
        case PRODUCT_MANMINUTES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductManMinutes(f).getValue();
            break;
        case PRODUCT_SAP_NUMBER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductSapNumber(f).getValue();
            break;
        case ARTICLE_SAP_NUMBER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleSapNumber(f).getValue();
            break;
        // ARTICLE_CUSTOMS_TARIFF calls importArticleCustomsNumber. CATEGORY_CUSTOMS_TARIFF further
        // down calls importArticleCategoryCustomsTariff. The two tariff constants do not share a
        // naming pattern in their methods.
        case ARTICLE_CUSTOMS_TARIFF:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCustomsNumber(f).getValue();
            break;
        case ARTICLE_NOTIFY_PURCHASE_PRICE_CHANGE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNotifyPurchasePriceChange(f).getValue();
            break;
        case PRODUCT_CREATE_RETAILINMOTION_TRANSACTIONS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductRetailInMotionTransactions(f).getValue();
            break;
        case RECIPE_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeState(f).getValue();
            break;
        case RECIPE_EAN_CODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeEanCode(f).getValue();
            break;
        case PRODUCT_EAN_CODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductEanCode(f).getValue();
            break;
        case ARTICLE_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleState(f).getValue();
            break;
        case PRODUCT_GROUP_COMPONENT_DEPARTMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupComponentDepartment(f).getValue();
            break;
        case PRODUCT_COPY_TENDER_TO_PRODUCTIVE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCopyTenderToProductive(f).getValue();
            break;
        case PRODUCT_COPY_TO_NEW_CUSTOMER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCopyNewCustomer(f).getValue();
            break;
        case FLIGHT_SCHEDULE_SHORT_CODE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightScheduleShortCode(f).getValue();
            break;
        // PRODUCT_VARIANT_COMMENT calls importProductInternalComment. PRODUCT_COMMENT and
        // PRODUCT_COMPONENT_COMMENT are distinct types that call importProductComment and
        // importProductComponentComment, so these three comment imports must stay on their own
        // methods.
        case PRODUCT_VARIANT_COMMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductInternalComment(f).getValue();
            break;
        case PRODUCT_DELETE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductDelete(f).getValue();
            break;
        case RECIPE_DELETE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeDelete(f).getValue();
            break;
        case ARTICLE_REQUISITION_ORDER_UNIT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleRequisitionOrderUnit(f).getValue();
            break;
        case ARTICLE_UNIT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleUnit(f).getValue();
            break;
        case ARTICLE_TYPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleType(f).getValue();
            break;
        case ARTICLE_CREATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCreate(f).getValue();
            break;
        // ARTICLE_INVOICE_COMMISSION calls importArticleCommission.
        // ARTICLE_INCLUDE_FOR_INVOICE_COMMISSION below calls
        // importArticleIncludeCommissionInvoice. They are separate imports even though both names
        // mention commission and invoice.
        case ARTICLE_INVOICE_COMMISSION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCommission(f).getValue();
            break;
        case ARTICLE_SUPPLIER_CONDITION_DELIVERY_TIME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleSupplierConditionDeliveryTime(f).getValue();
            break;
        case ARTICLE_INCLUDE_FOR_INVOICE_COMMISSION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleIncludeCommissionInvoice(f).getValue();
            break;
        case ARTICLE_STD_PRICE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleStdPrice(f).getValue();
            break;
        case ARTICLE_BONDED_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleBondedState(f).getValue();
            break;
        case ARTICLE_KONTER_PROBE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleKonterProbe(f).getValue();
            break;
        case ARTICLE_EXCLUDE_FROM_CALCULATION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleExcludeFromCalculation(f).getValue();
            break;
        case ARTICLE_PRODUCTIVITY_RELEVANT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleProductivityRelevant(f).getValue();
            break;
        case ARTICLE_INGREDIENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleIngredient(f).getValue();
            break;
        case ARTICLE_NUTRITION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNutrition(f).getValue();
            break;
        case ARTICLE_X_RAY_NEEDED:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleXRayNeeded(f).getValue();
            break;
        case ARTICLE_EAN_CODE:
            // This calls importArticleEAN, while RECIPE_EAN_CODE and PRODUCT_EAN_CODE earlier call
            // importRecipeEanCode and importProductEanCode, so the three EAN methods differ in
            // case as well as entity.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleEAN(f).getValue();
            break;
        case ARTICLE_NAMES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNames(f).getValue();
            break;
        case RECIPE_MAN_MINUTE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeManMinute(f).getValue();
            break;
        case PRODUCT_GROUP_COMPONENT_MAN_MINUTES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupComponentManMinutes(f).getValue();
            break;
        case FLIGHT_SCHEDULE_TRANSIT_RELEVANT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightScheduleTransitRelevant(f).getValue();
            break;
        case ARTICLE_SUPPLIER_CONDITION_ARTICLE_NUMBER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleSupplierConditionArticleNumber(f).getValue();
            break;
        case ARTICLE_HALAL:
            // ARTICLE_HALAL calls importArticleHalalFlag. ARTICLE_HALAL_CERTIFICATION, the last
            // case before the default, is a separate type that calls
            // importArticleHalalCertifications.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleHalalFlag(f).getValue();
            break;
        case ARTICLE_NO_EXPIRY:
            // ARTICLE_NO_EXPIRY and ARTICLE_HAS_EXPIRY, further down, call two distinct methods,
            // importArticleNoExpiry and importArticleHasExpiryDate. Each constant must keep its
            // own method.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNoExpiry(f).getValue();
            break;
        // The method called here, importArticleNoPurchaseCharge, contains a No that the constant
        // ARTICLE_PURCHASE_CHARGE does not, so search by the method name when following this
        // import to the server.
        case ARTICLE_PURCHASE_CHARGE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleNoPurchaseCharge(f).getValue();
            break;
        case RECIPE_PREPARATION_GROUP:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipePreparationGroup(f).getValue();
            break;
        case CATEGORY_CUSTOMS_TARIFF:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCategoryCustomsTariff(f).getValue();
            break;
        case CATEGORY_WASTES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCategoryWastes(f).getValue();
            break;
        case CATEGORY_TENDER_WASTES:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleCategoryTenderWastes(f).getValue();
            break;
        case ARTICLE_COMMENTS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleComments(f).getValue();
            break;
        case ARTICLE_CHILLED:
            // ARTICLE_CHILLED calls importArticleChill, and ARTICLE_STORE_CONDITION below calls
            // importArticleStores. In neither case does the method name repeat the constant.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleChill(f).getValue();
            break;
        case ARTICLE_FROZEN:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleFrozen(f).getValue();
            break;
        case ARTICLE_STORE_CONDITION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleStores(f).getValue();
            break;
        case AIRPORT_COUNTRY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importAirportCountry(f).getValue();
            break;
        case ARTICLE_ORIGIN_COUNTRY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleOriginCountry(f).getValue();
            break;
        case RECIPE_PRODUCT_GROUP:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeProductGroup(f).getValue();
            break;
        case ARTICLE_IN_USE_AND_DELETED_STATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleInUseAndDeletedState(f).getValue();
            break;
        case PRODUCT_COMPONENT_COMMENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductComponentComment(f).getValue();
            break;
        // ARTICLE_CHARGE_CONVERSION calls importChargeConversion, which has no Article prefix,
        // while the neighbouring ARTICLE_CONVERSION calls importArticleConversion. The two cases
        // sit next to each other but call different methods.
        case ARTICLE_CHARGE_CONVERSION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importChargeConversion(f).getValue();
            break;
        case ARTICLE_CONVERSION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleConversion(f).getValue();
            break;
        case PRODUCT_PRICE_FOR_CUSTOMER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductPriceForCustomer(f).getValue();
            break;
        case SUPPLIER_KNOWN_SUPPLIER_FLAG:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierKnownSupplierFlag(f).getValue();
            break;
        case AIRPORT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importAirport(f).getValue();
            break;
        case COUNTRY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importCountry(f).getValue();
            break;
        case CUSTOMER_GLOBAL_LOCATION_NUMBER:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importCustomerGlobalLocationNumber(f).getValue();
            break;
        case CUSTOMER_PICK_N_PAY_FLAG:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importCustomerPickNPayFlag(f).getValue();
            break;
        // This long constant calls the shorter importProductGroupAndComponent, so the constant
        // name cannot be used to find the method.
        case PRODUCT_CLEAN_AND_CREATE_PRODUCT_GROUP_COMPONENT:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductGroupAndComponent(f).getValue();
            break;
        case PRODUCT_CREATE_TENDER:
            // The method name puts the verb first (importCreateProductTender), unlike
            // PRODUCT_CREATE below, which calls importProductCreate.
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importCreateProductTender(f).getValue();
            break;
        case PRODUCT_LOCATION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductLocation(f).getValue();
            break;
        case ARTICLE_CHARGE_PRICE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleChargePrice(f).getValue();
            break;
        case RECIPE_SERVICE_FLAG:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeServiceFlag(f).getValue();
            break;
        case PRODUCT_COMMISSION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCommission(f).getValue();
            break;
        case PRODUCT_DEFAULT_LABEL_COLOR:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductDefaultLabelColor(f).getValue();
            break;
        case HANDLING_COST_DELETE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importHandlingCostDelete(f).getValue();
            break;
        case SUPPLIER_CUSTOMS_RELEVANCE_FLAG:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierCustomsRelevantFlag(f).getValue();
            break;
        case FLIGHT_SCHEDULE_KITCHEN_READY_TIME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importFlightScheduleKitchenReadyTime(f).getValue();
            break;
        // ARTICLE_MIN_AND_OPTIMAL_STOCK calls importArticleMinAndOptimalImport, whose name ends in
        // Import rather than Stock.
        case ARTICLE_MIN_AND_OPTIMAL_STOCK:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleMinAndOptimalImport(f).getValue();
            break;
        case ARTICLE_RETURNS_RATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleReturnsRate(f).getValue();
            break;
        case ARTICLE_HAS_EXPIRY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleHasExpiryDate(f).getValue();
            break;
        case ARTICLE_SYNC_NO_PRO:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleSyncWithNoPro(f).getValue();
            break;
        case ARTICLE_CONTRACT_QUANTITY:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleContractQuantity(f).getValue();
            break;
        case ARTICLE_REPORT_PURCHASE_PDF:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleReportPurchasePDF(f).getValue();
            break;
        case PRODUCT_FLIGHT_CHECKER_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductFlightCheckerName(f).getValue();
            break;
        case PRODUCT_FOOD_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductFoodName(f).getValue();
            break;
        case PRODUCT_CREATE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductCreate(f).getValue();
            break;
        case PRODUCT_CLEAR_CATERING_POINTS:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductClearCateringPoints(f).getValue();
            break;
        case PRODUCT_USE_MASTER_DATA_FOR_GROUP_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductUseMasterDataForGroupNames(f).getValue();
            break;
        // The next eight cases cover every combination of replacing an article or recipe by an
        // article or recipe, first inside products and then inside recipes. Each combination calls
        // its own method, and the constant and method names line up one to one.
        case PRODUCT_REPLACE_ARTICLE_BY_ARTICLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductReplaceArticleByArticle(f).getValue();
            break;
        case PRODUCT_REPLACE_ARTICLE_BY_RECIPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductReplaceArticleByRecipe(f).getValue();
            break;
        case PRODUCT_REPLACE_RECIPE_BY_ARTICLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductReplaceRecipeByArticle(f).getValue();
            break;
        case PRODUCT_REPLACE_RECIPE_BY_RECIPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importProductReplaceRecipeByRecipe(f).getValue();
            break;
        case RECIPE_REPLACE_ARTICLE_BY_ARTICLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeReplaceArticleByArticle(f).getValue();
            break;
        case RECIPE_REPLACE_ARTICLE_BY_RECIPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeReplaceArticleByRecipe(f).getValue();
            break;
        case RECIPE_REPLACE_RECIPE_BY_ARTICLE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeReplaceRecipeByArticle(f).getValue();
            break;
        case RECIPE_REPLACE_RECIPE_BY_RECIPE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importRecipeReplaceRecipeByRecipe(f).getValue();
            break;
        case SUPPLIER_NAME:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierName(f).getValue();
            break;
        case SUPPLIER_INVOICE_REFERENCE:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importSupplierInvoiceReference(f).getValue();
            break;
        case STORE_CONFIGURATION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importStoreConfiguration(f).getValue();
            break;
        case ARTICLE_HALAL_CERTIFICATION:
            ret = ServiceManagerRegistry.getService(DataImportServiceManager.class).importArticleHalalCertifications(f).getValue();
            break;
        // Reached for any non-null currentType that has no case above. The bug mail is sent before
        // the throw, so the report goes out even though loadData then fails. If sendBugMail itself
        // throws, that exception propagates in place of the InternalServerException.
        default:
            // Example: for a constant whose toString() yields FOO, the text reads Import 'FOO' not
            // supported!. A null type never gets this far, because it already failed at the
            // switch.
            String mailtext = "Import '" + this.loadingInsert.currentType.toString() + "' not supported!";
            // The one message text fills the first three arguments, and the last two are passed as
            // null.
            ServiceManagerRegistry.getService(LoggingServiceManager.class).sendBugMail(mailtext, mailtext, mailtext, null, null);
            // The exception carries the same text, so whatever handles the failure sees which type
            // was rejected. No ViewNode is built on this path.
            throw new InternalServerException(mailtext);
        }
        // The empty name passed here and the 0L passed with ret are the same for every import
        // type, so ret is the only part of the returned node that varies between types.
        ViewNode n = new ViewNode("");
        n.setValue(ret, 0L);
        return n;
    }


    /**
     * Returns 0 for every instance, so every LoadingInsertClosure reports the same ID whatever
     * insert, committer or type it carries.
     */
    @Override
    public long getID() {

        return 0;
    }


    /**
     * Builds a new LoadingInsertClosure1x1 around this closure on every call, so no two calls
     * return the same invoker object, though each one receives this same closure.
     */
    @Override
    public RemoteLoader getInvoker() {

        return new LoadingInsertClosure1x1(this);
    }

}
