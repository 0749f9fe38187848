/*
 * Passes import files from the client to the server's DataImportService EJB and returns the
 * server's wrapped string result unchanged. Each public method is one import kind: it gets the
 * service from EjbContextFactory, hands over the PegasusFileComplete, and returns the reply. No
 * method keeps state between calls, so they need no setup and can be called in any order. On any
 * Exception, from the lookup or from the import, the method reports it through
 * ErrorSupport.fireException with the current user from UserServiceManager, then throws a
 * ClientActionOnServerException built from it. importFlightPreOrders and importFlightMaxPax also
 * forward a boolean flag, and importFlightPreOrders returns a ListWrapper instead of an
 * OptionalValueWrapper.
 */
package ch.selsalia.pegasus.client.services.impl.importer;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.services.importer.DataImportService;

/**
 * Has no fields and no constructor logic, so it holds no state of its own and one instance can
 * serve any number of import calls.
 */
public class DataImportServiceManagerImpl implements DataImportServiceManager {


    /**
     * Sends f to the server's importRecipeClearManHours and returns the reply as is. The comments
     * inside this method explain the try, report and rethrow steps that the later methods repeat.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeClearManHours(PegasusFileComplete f) throws ClientServerCallException {
        // The try also covers the service lookup, so a service that cannot be found or reached is
        // reported and wrapped exactly like a failing import.
        try {
            // The reference comes fresh from EjbContextFactory on each call and is not kept in a
            // field, which keeps the class stateless at the cost of one lookup per import.
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            // The file is passed on without any check here, so a null f reaches the server as
            // null. The returned wrapper is not inspected, and whether it holds a value is up to
            // the server.
            return service.importRecipeClearManHours(f);
        } catch (Exception e) {
            // Reporting comes before the rethrow, so ErrorSupport sees the failure even if a
            // caller later swallows the exception. The message argument is null when the caught
            // exception carries none. The current user is fetched only on this failure path.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Callers see ClientActionOnServerException however the import failed. If the user
            // lookup or fireException throws first, that exception escapes instead and this line
            // never runs.
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands the file to importHandlingClearManHours. Catching Exception also catches unchecked
     * runtime failures from the server call. Errors are not caught: they pass straight to the
     * caller and are never reported.
     */
    @Override
    public OptionalValueWrapper<String> importHandlingClearManHours(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importHandlingClearManHours(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleCustomsDeadline and returns the server's OptionalValueWrapper
     * unchanged, so reading its string, present or absent, is left to the caller.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCustomsDeadline(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCustomsDeadline(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importRecipeUseReserve. A failed import is reported once and rethrown with no
     * retry, so calling again repeats the whole server import.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeUseReserve(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeUseReserve(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards f to the server method of the same name. The file's content is not checked here, so
     * format problems show up only as server exceptions wrapped by the catch block.
     */
    @Override
    public OptionalValueWrapper<String> importMigrosStore(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importMigrosStore(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleNoExpiry. The thread passed to fireException is the one that made
     * this call, so a failure during a background import names that thread.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNoExpiry(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNoExpiry(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleNoPurchaseCharge. The two true arguments given to
     * fireException are fixed here, so every failure of this import is reported with the same
     * settings.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNoPurchaseCharge(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNoPurchaseCharge(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStowingListScanLabel. A successful call touches only EjbContextFactory
     * and the remote service. ErrorSupport and UserServiceManager are reached only when something
     * throws.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListScanLabel(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListScanLabel(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importStowingListProductReplace. The service variable is local to the try block,
     * so each call uses the reference it just looked up, never one left over from an earlier call.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListProductReplace(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListProductReplace(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importStowingListLabelColor. Server exceptions reach the caller only wrapped, so
     * a caller cannot catch the server's own exception type directly from this method.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListLabelColor(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListLabelColor(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStowingListAddVariant. When the import fails the method returns nothing,
     * so the caller gets only the wrapping exception and no partial wrapper.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListAddVariant(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListAddVariant(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleKonterProbe, using the name as the server interface spells it. Like
     * its neighbours it reports the failure before throwing.
     */
    @Override
    public OptionalValueWrapper<String> importArticleKonterProbe(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleKonterProbe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleExcludeFromCalculation. If the current user cannot be
     * resolved while a failure is being reported, that second exception replaces the original
     * import error for the caller.
     */
    @Override
    public OptionalValueWrapper<String> importArticleExcludeFromCalculation(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleExcludeFromCalculation(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleProductivityRelevant. The result type is the same
     * OptionalValueWrapper<String> as most siblings, so callers can handle this reply like the
     * other single-value imports.
     */
    @Override
    public OptionalValueWrapper<String> importArticleProductivityRelevant(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleProductivityRelevant(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleCategoryTenderWastes. It shares the catch and report steps with
     * importArticleCategoryWastes, and the two differ only in which server method receives the
     * file.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCategoryTenderWastes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCategoryTenderWastes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleCategoryWastes. The exception's message goes to ErrorSupport as is,
     * so an exception without a message is reported with a null text.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCategoryWastes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCategoryWastes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleContractQuantity. Any quantity parsing happens on the server, so a
     * number format error comes back wrapped in ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importArticleContractQuantity(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleContractQuantity(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleNotifyPurchasePriceChange. One call hands the whole file to the
     * server, so this method has no row-by-row progress or partial failure.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNotifyPurchasePriceChange(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNotifyPurchasePriceChange(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleReportPurchasePDF. Its returns and throws follow the same
     * pattern as the other single-file imports.
     */
    @Override
    public OptionalValueWrapper<String> importArticleReportPurchasePDF(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleReportPurchasePDF(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards the file to the server import of the same name. A lookup failure and an import
     * failure produce the same reported and wrapped error, so the caller cannot tell them apart by
     * type.
     */
    @Override
    public OptionalValueWrapper<String> importSageAccountType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSageAccountType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductPriceFactor. The file is handed over untouched and the server's
     * reply is returned untouched.
     */
    @Override
    public OptionalValueWrapper<String> importProductPriceFactor(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductPriceFactor(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductUseMasterDataForGroupNames. A fresh service lookup on each call
     * means a service that became available since the last failure is picked up at once.
     */
    @Override
    public OptionalValueWrapper<String> importProductUseMasterDataForGroupNames(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductUseMasterDataForGroupNames(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importStorePositionBarcode. Its sibling importStoreBarcode is identical apart
     * from the server method it calls.
     */
    @Override
    public OptionalValueWrapper<String> importStorePositionBarcode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStorePositionBarcode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStoreBarcode. A failure is reported on the calling thread before the
     * wrapped exception leaves the method.
     */
    @Override
    public OptionalValueWrapper<String> importStoreBarcode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStoreBarcode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleHasExpiryDate. Errors such as OutOfMemoryError are outside the
     * catch and reach the caller unreported and unwrapped.
     */
    @Override
    public OptionalValueWrapper<String> importArticleHasExpiryDate(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleHasExpiryDate(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importSupplierVendorType. The supplier fields are set on the server, and
     * this method only relays the file and the reply.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierVendorType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierVendorType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductClearCateringPoints. A null f is not rejected here, so the server
     * decides how an absent file is handled.
     */
    @Override
    public OptionalValueWrapper<String> importProductClearCateringPoints(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductClearCateringPoints(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductComponentType. It declares ClientServerCallException and throws
     * ClientActionOnServerException from its catch, like most methods here.
     */
    @Override
    public OptionalValueWrapper<String> importProductComponentType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductComponentType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importDepartmentMailAddresses. The reply string is passed back unread, so any
     * summary the server puts in it reaches the caller as is.
     */
    @Override
    public OptionalValueWrapper<String> importDepartmentMailAddresses(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importDepartmentMailAddresses(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStoreConfiguration. No retry happens on failure, and a repeated call is a
     * new, separate import request.
     */
    @Override
    public OptionalValueWrapper<String> importStoreConfiguration(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStoreConfiguration(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleCreate. Creating articles is one server call with the whole file,
     * and this method adds no batching or splitting.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCreate(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCreate(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleCommodityNumber. Reporting needs the current user, which is
     * looked up only after the import has already failed.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCommodityNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCommodityNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductCreate. Whether the reply holds a value depends only on the
     * server's result, because this method never builds or changes the wrapper.
     */
    @Override
    public OptionalValueWrapper<String> importProductCreate(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCreate(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleReturnsRate. Runtime exceptions from the remote proxy are caught
     * too, so they are also reported and wrapped.
     */
    @Override
    public OptionalValueWrapper<String> importArticleReturnsRate(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleReturnsRate(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductCreateFromArticle. Its failure handling is the same as
     * importProductCreate; only the server method differs.
     */
    @Override
    public OptionalValueWrapper<String> importProductCreateFromArticle(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCreateFromArticle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importSupplierInvoiceReference. The exception passed to fireException is the
     * original one, so the report shows the server-side or lookup failure before any wrapping.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierInvoiceReference(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierInvoiceReference(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importSupplierName. The file object goes to the server as given, and the method
     * keeps no copy or reference after the call.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importChargeDocuments. Its throws clause names
     * ClientActionOnServerException, the very type its catch block throws, instead of
     * ClientServerCallException.
     */
    @Override
    public OptionalValueWrapper<String> importChargeDocuments(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importChargeDocuments(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importSupplierDeliveryWindow. Like importChargeDocuments, it declares
     * ClientActionOnServerException directly in its throws clause.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierDeliveryWindow(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierDeliveryWindow(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductRecipeAdd and also declares ClientActionOnServerException. Apart
     * from the throws clause, its body matches the methods that declare ClientServerCallException.
     */
    @Override
    public OptionalValueWrapper<String> importProductRecipeAdd(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductRecipeAdd(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleDeleteState. The manager adds no confirmation step, so whatever the
     * file lists goes to the server in one call.
     */
    @Override
    public OptionalValueWrapper<String> importArticleDeleteState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleDeleteState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importFlightScheduleKitchenReadyTime. The server parses any time values, and
     * parse failures come back as a wrapped exception.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleKitchenReadyTime(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightScheduleKitchenReadyTime(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importSupplierCustomsRelevantFlag. If fireException itself throws while
     * reporting, its exception escapes and the wrapped one is never created.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierCustomsRelevantFlag(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierCustomsRelevantFlag(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleUnit. The returned OptionalValueWrapper comes straight from
     * the remote call with no client-side change.
     */
    @Override
    public OptionalValueWrapper<String> importArticleUnit(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleUnit(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleType. It is independent of every other import here, so it can run
     * before or after them without any setup.
     */
    @Override
    public OptionalValueWrapper<String> importArticleType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importCustomerPickNPayFlag. A failure's message reaches ErrorSupport exactly as
     * the exception reports it, including a null message.
     */
    @Override
    public OptionalValueWrapper<String> importCustomerPickNPayFlag(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importCustomerPickNPayFlag(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importKnifes, using the server method's spelling. The lookup, call, report and
     * rethrow run in the same order as in the other methods.
     */
    @Override
    public OptionalValueWrapper<String> importKnifes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importKnifes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importCustomerGlobalLocationNumber. Number format checks happen on the server,
     * and any failure reaches the caller only as ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importCustomerGlobalLocationNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importCustomerGlobalLocationNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductBarCode. Its sibling importStoreBarcode follows the same steps
     * against a different server method.
     */
    @Override
    public OptionalValueWrapper<String> importProductBarCode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductBarCode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductImagePreparation. The file travels in one remote call, so its
     * whole content goes to the server even if the import fails early.
     */
    @Override
    public OptionalValueWrapper<String> importProductImagePreparation(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductImagePreparation(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductPackSize. A lookup failure is reported with the current user just
     * like an import failure.
     */
    @Override
    public OptionalValueWrapper<String> importProductPackSize(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductPackSize(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductDeliveryUnit. Nothing is cached between calls, so two calls in a
     * row each do their own service lookup.
     */
    @Override
    public OptionalValueWrapper<String> importProductDeliveryUnit(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductDeliveryUnit(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductCommission. importArticleCommission follows the same steps for the
     * article side.
     */
    @Override
    public OptionalValueWrapper<String> importProductCommission(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCommission(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductDefaultLabelColor. Exceptions raised inside the server import are
     * caught here only after the remote call has returned with an error.
     */
    @Override
    public OptionalValueWrapper<String> importProductDefaultLabelColor(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductDefaultLabelColor(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importRecipeServiceFlag. Both true arguments to fireException are fixed
     * literals, so no caller can change how this failure is reported.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeServiceFlag(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeServiceFlag(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleChargePrice. Price values are read by the server, and this
     * method only forwards the file and returns the reply.
     */
    @Override
    public OptionalValueWrapper<String> importArticleChargePrice(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleChargePrice(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductLocation. On success the reply goes back unread. On failure the
     * caller gets no reply, only the wrapped exception.
     */
    @Override
    public OptionalValueWrapper<String> importProductLocation(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductLocation(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importCreateProductTender, whose name puts Create first. It needs no prior call
     * to the copy imports further down.
     */
    @Override
    public OptionalValueWrapper<String> importCreateProductTender(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importCreateProductTender(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductGroupProductionName. Because the catch takes Exception, checked
     * server exceptions never reach the caller in their own type.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupProductionName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupProductionName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importAirport. importAirportCountry runs the same steps against another server
     * method.
     */
    @Override
    public OptionalValueWrapper<String> importAirport(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importAirport(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importCountry. The method does not look at the reply, so an empty
     * OptionalValueWrapper is returned just like a filled one.
     */
    @Override
    public OptionalValueWrapper<String> importCountry(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importCountry(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importSupplierKnownSupplierFlag. A failure is reported once, on the
     * calling thread, with the current user looked up at that moment.
     */
    @Override
    public OptionalValueWrapper<String> importSupplierKnownSupplierFlag(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importSupplierKnownSupplierFlag(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importRecipeExcludeFromKonterProbe. The blank lines around its try block do not
     * change behaviour, and it matches its neighbours.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeExcludeFromKonterProbe(PegasusFileComplete f) throws ClientServerCallException {

        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeExcludeFromKonterProbe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }

    }

    /**
     * Forwards to importRecipeUseDefaultDepartmentForCCP2, using the name as the server spells it.
     * The failure path reports before throwing, as elsewhere.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeUseDefaultDepartmentForCCP2(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeUseDefaultDepartmentForCCP2(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importRecipeProductGroup. The file is given only to this one server method, and
     * no other import is triggered from here.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeProductGroup(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeProductGroup(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductPriceForCustomer. Customer matching happens on the server, and
     * this method adds no customer context beyond the file.
     */
    @Override
    public OptionalValueWrapper<String> importProductPriceForCustomer(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductPriceForCustomer(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleInUseAndDeletedState. The reference from EjbContextFactory is used
     * for just this one call and then dropped when the method returns.
     */
    @Override
    public OptionalValueWrapper<String> importArticleInUseAndDeletedState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleInUseAndDeletedState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductComponentComment. Comment text in the file goes to the server
     * without any client-side trimming or encoding by this class.
     */
    @Override
    public OptionalValueWrapper<String> importProductComponentComment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductComponentComment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importChargeConversion. If the service lookup throws, the remote import never
     * starts, and the lookup error is reported instead.
     */
    @Override
    public OptionalValueWrapper<String> importChargeConversion(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importChargeConversion(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleOriginCountry. The reply's string, if any, is the server's and is
     * passed through without change.
     */
    @Override
    public OptionalValueWrapper<String> importArticleOriginCountry(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleOriginCountry(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importAirportCountry. It uses its own server method, separate from importAirport
     * and importCountry, although the client code is the same.
     */
    @Override
    public OptionalValueWrapper<String> importAirportCountry(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importAirportCountry(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductTaxes. A failure cannot leave the method normally: it either
     * throws the wrapped exception or one raised while reporting.
     */
    @Override
    public OptionalValueWrapper<String> importProductTaxes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductTaxes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleCategoryCustomsTariff. Tariff data is handled entirely by the
     * server, and this method only relays it.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCategoryCustomsTariff(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCategoryCustomsTariff(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importRecipePreparationGroup. No client state changes on success or
     * failure, so repeating the call has no local side effects.
     */
    @Override
    public OptionalValueWrapper<String> importRecipePreparationGroup(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipePreparationGroup(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleHalalFlag. importArticleHalalCertifications near the end of the
     * class follows the same steps but declares ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importArticleHalalFlag(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleHalalFlag(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleSupplierConditionArticleNumber.
     * importArticleSupplierConditionDeliveryTime follows the same steps for another field.
     */
    @Override
    public OptionalValueWrapper<String> importArticleSupplierConditionArticleNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleSupplierConditionArticleNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importFlightScheduleTransitRelevant. Unlike the two flight imports that take a
     * boolean, it forwards only the file.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleTransitRelevant(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightScheduleTransitRelevant(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importRecipeManMinute, singular as the server names it. The plural ManMinutes
     * methods further down call different server methods.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeManMinute(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeManMinute(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleConversion. Its steps match importChargeConversion, and each
     * reaches its own server method.
     */
    @Override
    public OptionalValueWrapper<String> importArticleConversion(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleConversion(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleNutrition. Unchecked exceptions from the proxy are reported
     * with the current user the same way as checked ones.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNutrition(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNutrition(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleIngredient. The method does not merge or combine anything with the
     * file, which the server gets as passed in.
     */
    @Override
    public OptionalValueWrapper<String> importArticleIngredient(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleIngredient(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleNames. The server's reply is returned on the same thread that made
     * the call, with nothing asynchronous added here.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNames(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNames(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleBondedState. importProductBondedState follows the same steps on the
     * product side.
     */
    @Override
    public OptionalValueWrapper<String> importArticleBondedState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleBondedState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleIncludeCommissionInvoice. Any boolean-like values in the file are
     * read by the server, not by this method.
     */
    @Override
    public OptionalValueWrapper<String> importArticleIncludeCommissionInvoice(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleIncludeCommissionInvoice(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleSupplierConditionDeliveryTime. Only the file crosses to the server,
     * and no user or thread data is sent with the request itself.
     */
    @Override
    public OptionalValueWrapper<String> importArticleSupplierConditionDeliveryTime(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleSupplierConditionDeliveryTime(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleCommission. Its reporting and wrapping are the same as in
     * importProductCommission.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCommission(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCommission(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleRequisitionOrderUnit. The method returns the reply as soon as the
     * remote call succeeds, with no work after it.
     */
    @Override
    public OptionalValueWrapper<String> importArticleRequisitionOrderUnit(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleRequisitionOrderUnit(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductInternalComment. importStowingListInternalComment follows the same
     * steps against another server method.
     */
    @Override
    public OptionalValueWrapper<String> importProductInternalComment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductInternalComment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importFlightScheduleShortCode. A failure message that is null is passed to
     * ErrorSupport as null, with no default text filled in.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleShortCode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightScheduleShortCode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductCopyTenderToProductive. The reverse import,
     * importProductCopyProductiveToTender, is a separate method, and neither calls the other.
     */
    @Override
    public OptionalValueWrapper<String> importProductCopyTenderToProductive(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCopyTenderToProductive(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductGroupComponentDepartment. Department lookups in the file are
     * resolved by the server.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupComponentDepartment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupComponentDepartment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductCopyNewCustomer. Copy logic lives entirely on the server, and
     * this class only passes the file along.
     */
    @Override
    public OptionalValueWrapper<String> importProductCopyNewCustomer(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCopyNewCustomer(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleState. The state values in the file are not checked here, and
     * invalid ones come back as a wrapped server exception.
     */
    @Override
    public OptionalValueWrapper<String> importArticleState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importRecipeState. importArticleState and importProductState follow the same
     * steps for the other entity kinds.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to the server import of the same name. It returns the single-value
     * OptionalValueWrapper like most imports, not the list form used for pre-orders.
     */
    @Override
    public OptionalValueWrapper<String> importProductRetailInMotionTransactions(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductRetailInMotionTransactions(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleCustomsNumber. The lookup and the call sit in one try, so an error
     * in either ends with the same report and rethrow.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCustomsNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCustomsNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to the server import of the same name. Errors are reported with the user who is
     * logged in at the moment of failure.
     */
    @Override
    public OptionalValueWrapper<String> importArticleRetailInMotion(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleRetailInMotion(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to the article number import named this way on the server. The method returns
     * the server reply without converting it.
     */
    @Override
    public OptionalValueWrapper<String> importArticleSapNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleSapNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to the product-side counterpart of the preceding number import. The two differ
     * only in which server method receives the file.
     */
    @Override
    public OptionalValueWrapper<String> importProductSapNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductSapNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductGroupManMinutes. importProductManMinutes and
     * importProductGroupComponentManMinutes call separate server methods with the same client
     * code.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupManMinutes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupManMinutes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductManMinutes. Because each call does its own lookup, two calls from
     * different threads do not share a reference through this class.
     */
    @Override
    public OptionalValueWrapper<String> importProductManMinutes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductManMinutes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleCateringPoints. importProductClearCateringPoints earlier in the
     * class calls a different server method.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCateringPoints(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCateringPoints(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductCopyProductiveToTender. It does not depend on
     * importProductCopyTenderToProductive having run, and the server decides what the copy needs.
     */
    @Override
    public OptionalValueWrapper<String> importProductCopyProductiveToTender(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCopyProductiveToTender(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleCategory. The article category variants with Wastes,
     * TenderWastes and CustomsTariff are separate methods on the server.
     */
    @Override
    public OptionalValueWrapper<String> importArticleCategory(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleCategory(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleNominatedState. If reporting fails, the caller sees the reporting
     * exception and not the import's own error.
     */
    @Override
    public OptionalValueWrapper<String> importArticleNominatedState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleNominatedState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleProductionDepth. The method adds no timeout of its own, so it waits
     * as long as the remote call takes.
     */
    @Override
    public OptionalValueWrapper<String> importArticleProductionDepth(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleProductionDepth(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importStowingListDepartment. This and the stowing list methods below all use the
     * same service type from EjbContextFactory.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListDepartment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListDepartment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }


    /**
     * Delegates to importStowingListDirection. importProductBoundDirection calls a separate server
     * method for products.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListDirection(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListDirection(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importStowingListHandlingCosts. The blank line before its try has no effect, and
     * the failure handling matches the rest.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListHandlingCosts(PegasusFileComplete f) throws ClientServerCallException {

        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListHandlingCosts(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importStowingListNames. importStowingListGalleyNames follows the same
     * steps against its own server method.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListNames(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListNames(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStowingListGalleyNames. Name texts in the file are passed on unchanged,
     * and any encoding issues surface on the server.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListGalleyNames(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListGalleyNames(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importStowingListFlightLevel. A service that is missing at call time is reported
     * as a failure of this import.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListFlightLevel(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListFlightLevel(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importStowingListInternalComment. The server reply is returned as is, with no
     * logging on the success path.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListInternalComment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListInternalComment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importStowingListLabelLayout. Its sibling importStowingListLabelColor calls a
     * separate server method with identical client code.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListLabelLayout(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListLabelLayout(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductState. Exceptions from the server arrive wrapped, so a caller can
     * handle all import failures with one catch of ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importProductState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Passes f together with ignoreFlightStateRestriction to importFlightPreOrders. The flag is
     * forwarded as given, and its effect is left to the server. It returns a ListWrapper<String>
     * instead of an OptionalValueWrapper, so callers get the server's list of strings.
     */
    @Override
    public ListWrapper<String> importFlightPreOrders(PegasusFileComplete f, boolean ignoreFlightStateRestriction) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            // Both arguments go out in one remote call, so the flag and the file always reach the
            // server together. The list is returned without being read or filtered here.
            return service.importFlightPreOrders(f, ignoreFlightStateRestriction);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductDepartment. importArticleDepartment and importRecipeDepartment
     * follow the same steps for their entities.
     */
    @Override
    public OptionalValueWrapper<String> importProductDepartment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductDepartment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductSobPrice. importProductSobState further on calls a separate server
     * method with the same client code.
     */
    @Override
    public OptionalValueWrapper<String> importProductSobPrice(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductSobPrice(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importRecipeName. Recipe names in the file are not checked or shortened on the
     * client.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleDepartment. The current user for a failure report comes from the
     * service registry at failure time, not from any field.
     */
    @Override
    public OptionalValueWrapper<String> importArticleDepartment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleDepartment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importRecipeDepartment. As with every import here, a caught exception is
     * reported first and only then wrapped and thrown.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeDepartment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeDepartment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductPeriodCut. Dates or periods in the file are parsed by the
     * server, not by this client method.
     */
    @Override
    public OptionalValueWrapper<String> importProductPeriodCut(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductPeriodCut(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductAutoCheckoutState. The article-side method spelled Autocheckout
     * near the end is marked deprecated, but this one is not.
     */
    @Override
    public OptionalValueWrapper<String> importProductAutoCheckoutState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductAutoCheckoutState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductChangeFromSimpleToComplexProduct. The change is done in one server
     * call, and this method holds no rollback logic of its own.
     */
    @Override
    public OptionalValueWrapper<String> importProductChangeFromSimpleToComplexProduct(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductChangeFromSimpleToComplexProduct(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductBondedState. A null f reaches the server unchanged because the
     * manager does not check arguments.
     */
    @Override
    public OptionalValueWrapper<String> importProductBondedState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductBondedState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductCustomer. importProductCustomerNumber calls another server method
     * and is not linked to this one on the client.
     */
    @Override
    public OptionalValueWrapper<String> importProductCustomer(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCustomer(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importRecipeEanCode. importProductEanCode and importArticleEAN follow the same
     * steps against their own server methods.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeEanCode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeEanCode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductEanCode. Barcode format checks belong to the server, and
     * their failures come back wrapped.
     */
    @Override
    public OptionalValueWrapper<String> importProductEanCode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductEanCode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductReturnsCountState. A failure ends the method by throwing, so
     * callers never get a null in place of a failed import.
     */
    @Override
    public OptionalValueWrapper<String> importProductReturnsCountState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductReturnsCountState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductShowOnKitchen. Flag values in the file are interpreted by the
     * server, and this method passes the file as is.
     */
    @Override
    public OptionalValueWrapper<String> importProductShowOnKitchen(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductShowOnKitchen(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importRecipeAlwaysOnOPRP05, using the name as the server spells it. It follows
     * the same report-then-wrap pattern.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeAlwaysOnOPRP05(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeAlwaysOnOPRP05(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductSobState. It pairs with importProductSobPrice, and the two differ
     * only in the server method called.
     */
    @Override
    public OptionalValueWrapper<String> importProductSobState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductSobState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductAISName, using the server's spelling. The name texts in the file go
     * to the server without client-side processing.
     */
    @Override
    public OptionalValueWrapper<String> importProductAISName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductAISName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductComment. importProductComponentComment and
     * importProductInternalComment call different server methods.
     */
    @Override
    public OptionalValueWrapper<String> importProductComment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductComment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductCustomerNumber. Errors raised while matching numbers on the server
     * are reported with the current user before being wrapped.
     */
    @Override
    public OptionalValueWrapper<String> importProductCustomerNumber(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCustomerNumber(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductLabelName. Each name import calls its own server method, and none
     * of them calls another.
     */
    @Override
    public OptionalValueWrapper<String> importProductLabelName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductLabelName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductName. The method keeps the file only for the length of the remote
     * call.
     */
    @Override
    public OptionalValueWrapper<String> importProductName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductCategory. importFlightCategory and importArticleCategory follow
     * the same client steps for other entities.
     */
    @Override
    public OptionalValueWrapper<String> importProductCategory(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCategory(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductMealType. Type codes in the file are resolved on the server, and an
     * unknown code returns as a wrapped exception.
     */
    @Override
    public OptionalValueWrapper<String> importProductMealType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductMealType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductMenuType. Like the other type imports, it returns the
     * server's OptionalValueWrapper unchanged.
     */
    @Override
    public OptionalValueWrapper<String> importProductMenuType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductMenuType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductSPMLType, using the server's spelling. It looks up the service
     * anew on each call.
     */
    @Override
    public OptionalValueWrapper<String> importProductSPMLType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductSPMLType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductMergeGroup. Any grouping happens on the server, and this method
     * adds no local grouping state.
     */
    @Override
    public OptionalValueWrapper<String> importProductMergeGroup(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductMergeGroup(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductArticleAdd. It matches importProductRecipeAdd on the client side but
     * does not declare ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importProductArticleAdd(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductArticleAdd(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductBoundDirection. importStowingListDirection calls a separate server
     * method with the same failure handling.
     */
    @Override
    public OptionalValueWrapper<String> importProductBoundDirection(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductBoundDirection(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductCabinClass. The file and its cabin values are passed on without any
     * client-side mapping.
     */
    @Override
    public OptionalValueWrapper<String> importProductCabinClass(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCabinClass(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductCycle. A failed call leaves no client state behind, so it can
     * simply be called again.
     */
    @Override
    public OptionalValueWrapper<String> importProductCycle(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductCycle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductHaulType. importFlightHaulType and importFlightScheduleHaulType
     * follow the same steps for flights and flight schedules.
     */
    @Override
    public OptionalValueWrapper<String> importProductHaulType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductHaulType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductTakeKonterProbe, using the server's spelling. It is independent of
     * importArticleKonterProbe and importRecipeExcludeFromKonterProbe.
     */
    @Override
    public OptionalValueWrapper<String> importProductTakeKonterProbe(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductTakeKonterProbe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductHint. The hint texts are not trimmed or checked for length on the
     * client.
     */
    @Override
    public OptionalValueWrapper<String> importProductHint(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductHint(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductServiceType. importRecipeServiceFlag calls a separate server
     * method with the same report and rethrow.
     */
    @Override
    public OptionalValueWrapper<String> importProductServiceType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductServiceType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importStowingListDelete. The file is handed to the server in one call, with no
     * client-side confirmation.
     */
    @Override
    public OptionalValueWrapper<String> importStowingListDelete(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importStowingListDelete(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleSyncWithNoPro, using the server's spelling. Any sync work
     * runs on the server during this one remote call.
     */
    @Override
    public OptionalValueWrapper<String> importArticleSyncWithNoPro(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleSyncWithNoPro(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Passes f and ignoreFlightStateRestriction to importFlightMaxPax. The flag goes through as
     * given, and unlike importFlightPreOrders this method returns the single-value
     * OptionalValueWrapper.
     */
    @Override
    public OptionalValueWrapper<String> importFlightMaxPax(PegasusFileComplete f, boolean ignoreFlightStateRestriction) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightMaxPax(f, ignoreFlightStateRestriction);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importFlightCategory. importFlightScheduleCategory follows the same steps for
     * schedules and is not called from here.
     */
    @Override
    public OptionalValueWrapper<String> importFlightCategory(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightCategory(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importFlightScheduleCategory. A lookup failure shows up as a failure of this
     * import, reported with the current user.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleCategory(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightScheduleCategory(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleStdPrice. importArticleChargePrice calls a separate server method
     * with the same client code.
     */
    @Override
    public OptionalValueWrapper<String> importArticleStdPrice(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleStdPrice(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importFlightHaulType. The reply is returned as the server sends it, with no
     * check of whether a value is present.
     */
    @Override
    public OptionalValueWrapper<String> importFlightHaulType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightHaulType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importFlightScheduleHaulType. The catch turns any Exception into
     * ClientActionOnServerException after reporting it.
     */
    @Override
    public OptionalValueWrapper<String> importFlightScheduleHaulType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importFlightScheduleHaulType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductNominated. importArticleNominatedState calls a separate
     * server method for articles.
     */
    @Override
    public OptionalValueWrapper<String> importProductNominated(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductNominated(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductDiscounts. Any discount values are read by the server, and this
     * method does no arithmetic.
     */
    @Override
    public OptionalValueWrapper<String> importProductDiscounts(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductDiscounts(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductType. A failure message is passed to ErrorSupport even when it is
     * null.
     */
    @Override
    public OptionalValueWrapper<String> importProductType(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductType(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleChill. importArticleFrozen calls a separate server method with the
     * same client code.
     */
    @Override
    public OptionalValueWrapper<String> importArticleChill(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleChill(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleFrozen. Each of these flag imports does its own lookup and remote
     * call, and no work is shared between them.
     */
    @Override
    public OptionalValueWrapper<String> importArticleFrozen(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleFrozen(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleComments, plural as the server names it. Comment text is sent as
     * part of the file, unchanged.
     */
    @Override
    public OptionalValueWrapper<String> importArticleComments(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleComments(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleStores. importStoreConfiguration and the barcode imports call
     * separate server methods.
     */
    @Override
    public OptionalValueWrapper<String> importArticleStores(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleStores(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleGrammage. Number parsing happens on the server, and bad values
     * come back wrapped in ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importArticleGrammage(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleGrammage(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    @Deprecated
    public OptionalValueWrapper<String> importArticleAutocheckoutState(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleAutocheckoutState(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleAlcoholLevel. The server reads any decimal values in the file, and
     * this method does not look at them.
     */
    @Override
    public OptionalValueWrapper<String> importArticleAlcoholLevel(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleAlcoholLevel(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleEAN, using the server's spelling. It is separate from the product
     * and recipe EAN imports.
     */
    @Override
    public OptionalValueWrapper<String> importArticleEAN(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleEAN(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importInventoryTransitionComment. It calls its own server method and follows
     * the same report and rethrow steps as the comment imports.
     */
    @Override
    public OptionalValueWrapper<String> importInventoryTransitionComment(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importInventoryTransitionComment(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importArticleXRayNeeded. Flag values are interpreted by the server, and the
     * reply goes back unread.
     */
    @Override
    public OptionalValueWrapper<String> importArticleXRayNeeded(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleXRayNeeded(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importArticleWaste. The article category waste imports call other server
     * methods with identical client code.
     */
    @Override
    public OptionalValueWrapper<String> importArticleWaste(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleWaste(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleGMCCode, using the server's spelling. The code values in the file
     * are not checked here.
     */
    @Override
    public OptionalValueWrapper<String> importArticleGMCCode(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleGMCCode(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importAllergenUpdateRequest. importAllergens is a separate server method, and
     * neither is called from the other on the client.
     */
    @Override
    public OptionalValueWrapper<String> importAllergenUpdateRequest(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importAllergenUpdateRequest(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importAllergens. Unchecked exceptions from the proxy are caught and reported like
     * any other failure.
     */
    @Override
    public OptionalValueWrapper<String> importAllergens(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importAllergens(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductGroupRename. The rename is done in one server call, with no local
     * state to roll back on failure.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupRename(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupRename(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductDelete. The file goes to the server as is, with no client-side
     * preview or confirmation.
     */
    @Override
    public OptionalValueWrapper<String> importProductDelete(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductDelete(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importRecipeDelete. A failure is reported and wrapped, and nothing is
     * retried.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeDelete(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeDelete(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importHandlingCostDelete. importStowingListHandlingCosts calls another server
     * method for stowing lists.
     */
    @Override
    public OptionalValueWrapper<String> importHandlingCostDelete(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importHandlingCostDelete(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductGroupComponentManMinutes. It calls its own server method, separate
     * from the other ManMinutes imports.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupComponentManMinutes(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupComponentManMinutes(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importProductGroupAndComponent. Both parts are handled by the single server call
     * this method makes.
     */
    @Override
    public OptionalValueWrapper<String> importProductGroupAndComponent(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductGroupAndComponent(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importArticleMinAndOptimalImport, using the server's name. The min and optimal
     * values are read on the server.
     */
    @Override
    public OptionalValueWrapper<String> importArticleMinAndOptimalImport(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleMinAndOptimalImport(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductFlightCheckerName. The name texts travel unchanged inside the file.
     */
    @Override
    public OptionalValueWrapper<String> importProductFlightCheckerName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductFlightCheckerName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductFoodName. Like the other product name imports, it returns the
     * server's reply as is.
     */
    @Override
    public OptionalValueWrapper<String> importProductFoodName(PegasusFileComplete f) throws ClientServerCallException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductFoodName(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importRecipeReplaceRecipeByRecipe and declares ClientActionOnServerException,
     * like the other replace imports that follow.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByRecipe(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeReplaceRecipeByRecipe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importRecipeReplaceRecipeByArticle. The replace variants differ only in the
     * server method called, and each does its own lookup.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeReplaceRecipeByArticle(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeReplaceRecipeByArticle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importRecipeReplaceArticleByRecipe. No replace variant calls another, so each
     * must be chosen by the caller.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeReplaceArticleByRecipe(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeReplaceArticleByRecipe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importRecipeReplaceArticleByArticle. Its throws clause names
     * ClientActionOnServerException, the type thrown from its catch block.
     */
    @Override
    public OptionalValueWrapper<String> importRecipeReplaceArticleByArticle(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importRecipeReplaceArticleByArticle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductReplaceRecipeByRecipe, the product-side counterpart of
     * importRecipeReplaceRecipeByRecipe with the same client steps.
     */
    @Override
    public OptionalValueWrapper<String> importProductReplaceRecipeByRecipe(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductReplaceRecipeByRecipe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the file to importProductReplaceRecipeByArticle. Failures are reported with the
     * current user before the wrapping exception is thrown.
     */
    @Override
    public OptionalValueWrapper<String> importProductReplaceRecipeByArticle(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductReplaceRecipeByArticle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Delegates to importProductReplaceArticleByRecipe. The file goes out unchanged, and the reply
     * comes back unread.
     */
    @Override
    public OptionalValueWrapper<String> importProductReplaceArticleByRecipe(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductReplaceArticleByRecipe(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Forwards to importProductReplaceArticleByArticle, the last of the replace variants, each
     * declaring ClientActionOnServerException.
     */
    @Override
    public OptionalValueWrapper<String> importProductReplaceArticleByArticle(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importProductReplaceArticleByArticle(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Hands f to importArticleHalalCertifications and declares ClientActionOnServerException. It
     * is separate from importArticleHalalFlag, which declares ClientServerCallException.
     */
    @Override
    public OptionalValueWrapper<String> importArticleHalalCertifications(PegasusFileComplete f) throws ClientActionOnServerException {
        try {
            DataImportService service = EjbContextFactory.getInstance().getService(DataImportService.class);
            return service.importArticleHalalCertifications(f);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

}
