/*
 * Implements the data-import service contract with methods that each fail immediately instead of
 * importing anything. Every method ignores its file argument, and the two flight methods also
 * ignore their boolean flag; none reads or writes a field, so no state is shared and call order
 * does not matter. No method returns normally, so the wrapper return types are never produced.
 * Methods up to the grammage import throw ClientActionOnServerException, and the block from the
 * autocheckout-state import to the end throws ClientServerCallException, so a caller that tells
 * these types apart sees two kinds of failure.
 */
package ch.selsalia.pegasus.client.services.debug.importer;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;

/**
 * Declares no fields and no constructor, so instances hold no state of their own beyond whatever
 * AServiceManagerDebug supplies. Each method below overrides a DataImportServiceManager operation
 * with a body that only builds and throws an exception, so any call order, repeated calls or calls
 * from several threads give the same result every time.
 */
public class DataImportServiceManagerDebug extends AServiceManagerDebug implements DataImportServiceManager {

    /**
     * The file and its contents are never read. A null file, an empty file and a well-formed file
     * all end the same way, with a throw before any OptionalValueWrapper is created.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeClearManHours(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The cast to Exception selects the constructor overload that takes an Exception. A bare null
	// literal would not compile if the exception class also had another single reference-typed
	// constructor, such as one taking a message. No cause object is supplied, so handlers that
	// unwrap or log the cause must cope with its absence.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Mirrors the method above. The body calls nothing but the exception constructor, so the
     * uploaded content is not parsed or validated and no request is built from it.
     */
    @Override
    public OptionalValueWrapper<String> importHandlingClearManHours(PegasusFileComplete file)
	    throws ClientServerCallException {
	// A new exception object is built on every call rather than taken from a shared constant.
	// Concurrent callers therefore never share one throwable instance, and each throw records its
	// own stack trace when it is constructed.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Callers that expect a result string inside the returned wrapper never get one from this
     * class. The exception is the only outcome they need to handle here.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCustomsDeadline(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The exception is thrown directly, not wrapped in another one, so the type a caller catches
	// is exactly ClientActionOnServerException.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeUseReserve(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The recipe imports in this class share no helper. Each body stands alone, so changing one
	// does not change the behaviour of any other method.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importMigrosStore(PegasusFileComplete file) throws ClientServerCallException {
	// Declared on fewer lines than its neighbours, but it behaves like every other import here:
	// the parameter is unused and the exception is raised at once.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The throws clause names ClientServerCallException while the body throws
     * ClientActionOnServerException. The compiler accepts this only if the thrown type is a
     * subtype of the declared one or is unchecked, so the clause still covers what escapes.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNoExpiry(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleNoPurchaseCharge(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Because nothing is imported, there is no partial update to undo when the exception
	// propagates, whatever rows the file would have contained.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * First of several stowing-list imports. Like the article and product imports, each one
     * rejects the call before looking at its argument.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListScanLabel(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListProductReplace(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Malformed input cannot make this method fail any differently, since the file content is
	// never parsed. The exception type is fixed regardless of what is passed.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListLabelColor(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Same unconditional throw. The label-colour data in the file is not inspected, so no
	// validation error of any kind can arise here.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListAddVariant(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Adding a variant through this class changes nothing. The method exits through the exception
	// before any work could begin.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleKonterProbe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * A caller that passes a null file gets this same exception, not a NullPointerException,
     * because the parameter is never dereferenced.
     */
    @Override
    public OptionalValueWrapper<String> importArticleExcludeFromCalculation(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleProductivityRelevant(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The flag carried in the file has no effect on the outcome. There is exactly one path through
	// the body, and it throws.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCategoryTenderWastes(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Like the neighbouring waste-category import, this method shares no state with other methods,
	// so calling one never alters what another does.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCategoryWastes(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The exception is created and thrown in a single statement, so no code after it in the method
	// could run even if some were added below.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleReportPurchasePDF(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The report-related flag import behaves exactly like the others. The argument is unused, and
	// the declared OptionalValueWrapper return value is unreachable.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleNotifyPurchasePriceChange(PegasusFileComplete file)
	    throws ClientServerCallException {
	// No notification or side effect occurs. The only observable effect of calling this method is
	// the thrown exception.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleContractQuantity(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Quantity values in the file are never read, so a zero, negative or overflowing number cannot
	// lead to a different result.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importSageAccountType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Even though the name mentions a factor, no arithmetic takes place. The body consists solely
     * of the throw.
     */
    @Override
    public OptionalValueWrapper<String> importProductPriceFactor(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Group-name handling is absent. Whatever names the file holds, the caller receives the same
     * exception object type.
     */
    @Override
    public OptionalValueWrapper<String> importProductUseMasterDataForGroupNames(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The single-line signature changes nothing. A new exception is created and thrown on each
     * call, just as with the multi-line declarations.
     */
    @Override
    public OptionalValueWrapper<String> importStoreBarcode(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Duplicate barcode rows or an empty file make no difference, since the content is never
     * examined.
     */
    @Override
    public OptionalValueWrapper<String> importStorePositionBarcode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleHasExpiryDate(PegasusFileComplete file)
	    throws ClientServerCallException {
	// A boolean-style flag import with the same fixed outcome. There is no branch on any value, so
	// true and false rows behave identically.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importSupplierVendorType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Clearing points does not happen, and there is nothing to clear because no object state
     * exists in this class.
     */
    @Override
    public OptionalValueWrapper<String> importProductClearCateringPoints(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductComponentType(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The component type values are not mapped or checked. The method only constructs and throws.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importDepartmentMailAddresses(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Address values from the file are never read or stored, so nothing from the argument leaves
	// this method.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStoreConfiguration(PegasusFileComplete file)
	    throws ClientServerCallException {
	// Configuration data passed in is ignored entirely. Repeated calls with the same file give the
	// same exception each time.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * No article is created. The exception is thrown before any object could be built from the
     * file.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCreate(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCommodityNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The number values the file may hold are never parsed, so a badly formatted number cannot
	// change the outcome.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Product creation behaves like article creation above: nothing is created, and the caller
     * sees only the exception.
     */
    @Override
    public OptionalValueWrapper<String> importProductCreate(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleReturnsRate(PegasusFileComplete file)
	    throws ClientServerCallException {
	// A rate value cannot overflow or be out of range here, because it is never read.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Deriving a product from an article is not performed. The argument is dropped and the
     * exception is raised.
     */
    @Override
    public OptionalValueWrapper<String> importProductCreateFromArticle(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * References in the file are not looked up, so unknown references cannot produce a different
     * error.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierInvoiceReference(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importSupplierName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Document imports follow the same single-path body as every other import in this class.
     */
    @Override
    public OptionalValueWrapper<String> importChargeDocuments(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Time-window values are not interpreted. An invalid window and a valid one both end in the
     * same throw.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierDeliveryWindow(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The throws clause here names ClientActionOnServerException rather than
     * ClientServerCallException. An override may declare a narrower exception type than the method
     * it overrides, so code calling through this concrete class sees the narrower type, while
     * interface callers see what the interface declares.
     */
    @Override
    public OptionalValueWrapper<String> importProductRecipeAdd(PegasusFileComplete file)
	    throws ClientActionOnServerException {
	// The thrown type matches the declared clause exactly, so this is the only method in the class
	// whose signature names the same type its body throws within the ClientActionOnServerException
	// block.
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * State changes implied by the name do not happen. No deletion or state update precedes the
     * throw.
     */
    @Override
    public OptionalValueWrapper<String> importArticleDeleteState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Time values are not converted or validated. A missing or malformed time has no effect on the
     * single outcome.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleKitchenReadyTime(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importSupplierCustomsRelevantFlag(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * A one-line declaration with the usual body. Unit definitions in the file are never
     * consulted.
     */
    @Override
    public OptionalValueWrapper<String> importArticleUnit(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Type values are ignored, so no lookup against any type list takes place.
     */
    @Override
    public OptionalValueWrapper<String> importArticleType(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importCustomerPickNPayFlag(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Declared compactly like the other short signatures. The file is not opened, and the
     * exception is thrown immediately.
     */
    @Override
    public OptionalValueWrapper<String> importKnifes(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importCustomerGlobalLocationNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Unit import follows the uniform pattern, with no reading of the argument and no returned
     * wrapper.
     */
    @Override
    public OptionalValueWrapper<String> importProductDeliveryUnit(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductPackSize(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Barcode content is never decoded or checked, so no barcode-specific error can arise.
     */
    @Override
    public OptionalValueWrapper<String> importProductBarCode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductImagePreparation(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Commission data does not reach any calculation. The method stops at the throw.
     */
    @Override
    public OptionalValueWrapper<String> importProductCommission(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductDefaultLabelColor(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * A flag import with a single code path. The value in the file cannot steer the outcome.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeServiceFlag(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleChargePrice(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Location values are not resolved, so an unknown location is treated no differently from a
     * known one.
     */
    @Override
    public OptionalValueWrapper<String> importProductLocation(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Nothing is created, and no identifier is generated or returned in the wrapper.
     */
    @Override
    public OptionalValueWrapper<String> importCreateProductTender(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeProductGroup(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Airport rows are not read. The caller gets the exception on every call, regardless of how
     * many rows the file holds.
     */
    @Override
    public OptionalValueWrapper<String> importAirport(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Country data is handled like airport data above: ignored, followed by an immediate throw.
     */
    @Override
    public OptionalValueWrapper<String> importCountry(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductGroupProductionName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importSupplierKnownSupplierFlag(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The department choice named in the method is not applied, and no department is looked up.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeUseDefaultDepartmentForCCP2(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeExcludeFromKonterProbe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Tax values are not computed or stored. The absence of any arithmetic means zero or huge
     * values behave the same.
     */
    @Override
    public OptionalValueWrapper<String> importProductTaxes(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductPriceForCustomer(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Combined state flags are not evaluated. There is no branching on either state, only the
     * throw.
     */
    @Override
    public OptionalValueWrapper<String> importArticleInUseAndDeletedState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductComponentComment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleOriginCountry(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Conversion factors are never applied, so a zero factor cannot cause a division error here.
     */
    @Override
    public OptionalValueWrapper<String> importChargeConversion(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importAirportCountry(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCategoryCustomsTariff(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Grouping data is skipped entirely. This body is identical to its neighbours.
     */
    @Override
    public OptionalValueWrapper<String> importRecipePreparationGroup(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleHalalFlag(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleSupplierConditionArticleNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightScheduleTransitRelevant(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Minute values are not summed or parsed, so negative or overflowing numbers have no effect.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeManMinute(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductGroupComponentManMinutes(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleConversion(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Ingredient lists of any length, including empty ones, lead to the same exception.
     */
    @Override
    public OptionalValueWrapper<String> importArticleIngredient(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleNutrition(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Name values in any language are ignored. The single-line signature does not change
     * behaviour.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNames(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleBondedState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleIncludeCommissionInvoice(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleSupplierConditionDeliveryTime(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCommission(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleRequisitionOrderUnit(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Despite the delete in the name, nothing is removed. The exception is raised before any work.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeDelete(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Product deletion behaves like recipe deletion above, with no effect beyond the throw.
     */
    @Override
    public OptionalValueWrapper<String> importProductDelete(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importHandlingCostDelete(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductInternalComment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightScheduleShortCode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Copying between data sets does not take place. Source and target are never determined from
     * the file.
     */
    @Override
    public OptionalValueWrapper<String> importProductCopyTenderToProductive(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCopyNewCustomer(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * State values are not validated against any allowed set, because the file is not read.
     */
    @Override
    public OptionalValueWrapper<String> importArticleState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductGroupComponentDepartment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Recipe state import mirrors the article state import, with an unconditional throw.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeState(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductRetailInMotionTransactions(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCustomsNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleRetailInMotion(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleSapNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductSapNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Category assignments are not resolved, so unknown categories cannot cause a different
     * failure.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCategory(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductManMinutes(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleCateringPoints(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductGroupManMinutes(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCopyProductiveToTender(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleNominatedState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Level values for stowing lists are ignored, and the list data is never touched.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListFlightLevel(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListNames(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListGalleyNames(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListHandlingCosts(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListInternalComment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleSyncWithNoPro(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListLabelLayout(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Direction values are not interpreted, so no mapping from text to direction occurs.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListDirection(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importStowingListDepartment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleProductionDepth(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * A short signature with the standard body. Product state values never influence the result.
     */
    @Override
    public OptionalValueWrapper<String> importProductState(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The only method here whose return type is ListWrapper rather than OptionalValueWrapper, and
     * it also takes a boolean. Neither the file nor ignoreFlightStateRestriction is read, so
     * passing true or false behaves identically.
     */
    @Override
    public ListWrapper<String> importFlightPreOrders(PegasusFileComplete file, boolean ignoreFlightStateRestriction)
	    throws ClientServerCallException {
	// The declared ListWrapper is never built, so callers iterating over a result list never
	// receive one from this class.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductSobPrice(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductDepartment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Name import behaves like every other single-line declaration here: the argument is unused
     * and the call throws.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeName(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleDepartment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeDepartment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductPeriodCut(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductAutoCheckoutState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The conversion named here is not performed. No product is inspected or changed before the
     * throw.
     */
    @Override
    public OptionalValueWrapper<String> importProductChangeFromSimpleToComplexProduct(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductBondedState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCustomer(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductReturnsCountState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Code values are not checked for length or check digits, since the file is never opened.
     */
    @Override
    public OptionalValueWrapper<String> importProductEanCode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeEanCode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductShowOnKitchen(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductSobState(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * A flag import whose value never matters. The body has one path, and it ends in the
     * exception.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeAlwaysOnOPRP05(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductAISName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductComment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCustomerNumber(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductLabelName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Product names are ignored, so empty, duplicate or overlong names produce the same outcome.
     */
    @Override
    public OptionalValueWrapper<String> importProductName(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCategory(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductMealType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductMenuType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductSPMLType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductMergeGroup(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Links between products and articles are not created. Nothing is added before the throw.
     */
    @Override
    public OptionalValueWrapper<String> importProductArticleAdd(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductBoundDirection(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductCabinClass(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Cycle data is not parsed. The compact signature hides no extra logic.
     */
    @Override
    public OptionalValueWrapper<String> importProductCycle(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductHaulType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductHint(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductTakeKonterProbe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductServiceType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Stowing-list deletion removes nothing. Like the other delete imports, it exits only through
     * the exception.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListDelete(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleChill(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleFrozen(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The second method with an ignoreFlightStateRestriction parameter. As in the pre-order
     * import, the flag is unused, so both values lead to the same throw, and no pax number is read
     * or checked.
     */
    @Override
    public OptionalValueWrapper<String> importFlightMaxPax(PegasusFileComplete file, boolean ignoreFlightStateRestriction)
	    throws ClientServerCallException {
	// The thrown type is the same as in the other flight import, so a caller can handle both
	// flag-taking methods with one catch.
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleStdPrice(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightHaulType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightScheduleHaulType(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Nomination values are ignored, and no product status changes.
     */
    @Override
    public OptionalValueWrapper<String> importProductNominated(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductDiscounts(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductType(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Waste data is not recorded, and the single-line method only throws.
     */
    @Override
    public OptionalValueWrapper<String> importArticleWaste(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleComments(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleStores(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Last method of the ClientActionOnServerException block. Grammage values are never read or
     * converted.
     */
    @Override
    public OptionalValueWrapper<String> importArticleGrammage(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * From here to the end of the class, the thrown type changes to ClientServerCallException
     * itself. A handler that distinguishes the two types reacts to these methods differently than
     * to the earlier ones, even though the bodies have the same shape.
     */
    @Override
    public OptionalValueWrapper<String> importArticleAutocheckoutState(PegasusFileComplete file)
	    throws ClientServerCallException {
	// The cast to Exception again selects that constructor overload. The thrown type now matches
	// the declared throws clause exactly, so no subtype relation is involved.
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleAlcoholLevel(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleEAN(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * Comment text in the file is never read, so an empty or oversized comment cannot alter the
     * outcome.
     */
    @Override
    public OptionalValueWrapper<String> importInventoryTransitionComment(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleXRayNeeded(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleGMCCode(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * Request data is ignored. The method throws the base client exception type, like every other
     * method in this later block.
     */
    @Override
    public OptionalValueWrapper<String> importAllergenUpdateRequest(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importAllergens(PegasusFileComplete file) throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * Renames are not applied, and old and new names in the file are never compared.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupRename(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightCategory(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importFlightScheduleCategory(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * Group and component data together are skipped, and the same single throw ends the call.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupAndComponent(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importArticleMinAndOptimalImport(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductFlightCheckerName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductFoodName(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * First of eight replacement imports that share one body. Whichever side is a recipe or an
     * article, none of them reads the file.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByArticle(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByRecipe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeReplaceArticleByRecipe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importRecipeReplaceArticleByArticle(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * The product replacement variants behave like the recipe variants above, each throwing
     * ClientServerCallException at once.
     */
    @Override
    public OptionalValueWrapper<String> importProductReplaceRecipeByRecipe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductReplaceRecipeByArticle(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductReplaceArticleByRecipe(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    @Override
    public OptionalValueWrapper<String> importProductReplaceArticleByArticle(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

    /**
     * Last import in the class. Certification data is ignored, and the base client exception is
     * thrown with no cause supplied.
     */
    @Override
    public OptionalValueWrapper<String> importArticleHalalCertifications(PegasusFileComplete file)
	    throws ClientServerCallException {
	throw new ClientServerCallException((Exception) null);
    }

}
