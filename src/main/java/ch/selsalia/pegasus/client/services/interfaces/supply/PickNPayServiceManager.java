/*
 * Declares the client-side Pick n Pay data exchange: uploads of article costs and master data,
 * update checks, downloads of orders and invoice exceptions, settings, and transfer lookups and
 * exports. Most methods re-declare a PickNPayService method under @Override. getSettingsCached is
 * the one client-only addition, returning a Node rather than a wrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.supply.PickNPayService;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

public interface PickNPayServiceManager extends PickNPayService, IServiceManager {

    @Override
    OptionalWrapper<PegasusFileComplete> createArticleCostUpload(ListWrapper<ProductReference> supplierArticleReferences, DateWrapper validFrom)
            throws ClientServerCallException;

    /**
     * Unlike the cost upload above, this declares ServiceException instead of
     * ClientServerCallException, so callers must catch that type here.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createArticleMasterDataUpload(ListWrapper<ProductReference> supplierArticleReferences,
                                                                       DateWrapper validFrom)
            throws ServiceException;

    /**
     * It also declares ServiceException, and it returns a boxed Boolean in an
     * OptionalValueWrapper, while the master-data check below returns a bare boolean.
     */
    @Override
    OptionalValueWrapper<Boolean> checkForArticleCostUpdate() throws ServiceException;


    @Override
    boolean checkForArticleMasterDataUpdate() throws ClientServerCallException;



    @Override
    void downloadAndImportInvoiceExceptions() throws ClientServerCallException;


    /**
     * The UserComplete argument is passed through to the order download and import.
     */
    @Override
    void downloadAndImportOrders(UserComplete user) throws ClientServerCallException;
    
    /**
     * The result is a Boolean bundled with a message in ServiceReturnWithMessage, unlike the
     * single-purpose checks above.
     */
    @Override
    ServiceReturnWithMessage<Boolean> checkForUpdates() throws ClientServerCallException;

	@Override
	OptionalWrapper<PickNPaySettingsComplete> getSettings() throws ClientServerCallException;

	Node<PickNPaySettingsComplete> getSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<PickNPayTransferComplete> get(PickNPayTransferComplete transfer) throws ClientServerCallException;

	/**
	 * The batch lookup and the detailed export both take ListWrapper<PickNPayTransferReference>,
	 * so a list resolved once can also drive the export.
	 */
	@Override
	ListWrapper<PickNPayTransferComplete> resolveItems(ListWrapper<PickNPayTransferReference> references)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createDetailedExport(ListWrapper<PickNPayTransferReference> references)
			throws ClientServerCallException;


}
