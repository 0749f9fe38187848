/*
 * Client-side facade that forwards supply-related requests to the remote PickNPayService EJB, and
 * adds a client-side cache for the settings object. Every remote method fetches the service from
 * EjbContextFactory on each call and passes its arguments through unchanged. Any exception, from
 * the lookup or the remote call, is reported through ErrorSupport together with the user who is
 * currently logged in, and is then rethrown wrapped in ClientSaveOnServerException.
 * getSettingsCached is the one method with local logic: it checks the affix nodes held by
 * NodeToolkit, and it calls getSettings only when no settings node is found there.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

public class PickNPayServiceManagerImpl implements PickNPayServiceManager {

    /**
     * Returns the settings as a Node, and goes to the server only when NodeToolkit has no affix
     * for PickNPaySettingsComplete yet.
     */
    @Override
    public Node<PickNPaySettingsComplete> getSettingsCached() throws ClientServerCallException {
        
        // A non-null result means the settings node already exists on the client, so this path
        // makes no remote call.
        Node<PickNPaySettingsComplete> settings = NodeToolkit.getAffixClass(PickNPaySettingsComplete.class);
        
        if ( settings != null ) {
            // Even a cached node is handed to addToAllNodes again on every hit.
            INodeCreator.getDefaultImpl().addToAllNodes( settings );
        } else {
            // Builds the node on a cache miss: it fetches through getSettings, which reports and
            // wraps its own failures, then unwraps the optional result.
            PickNPaySettingsComplete dto = getSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false );
            // The affix name comes from DefaultServiceManager, and it is set before addAffix so
            // the node is registered under its final name.
            settings.setName( ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(PickNPaySettingsComplete.class ));
            // Registers the new node with NodeToolkit, the same toolkit the lookup at the top of
            // this method reads from.
            NodeToolkit.addAffix(settings);
        }
        
        return settings;
    }
    
    @Override
    public boolean checkForArticleMasterDataUpdate() throws ClientServerCallException {
        // The lookup sits inside the try, so a failure to obtain the service goes through the same
        // error path as a failure in the remote call.
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                    .checkForArticleMasterDataUpdate();
        } catch (Exception e) {
            // Reports the failure before it is rethrown; the current user is read from the
            // UserServiceManager at the moment of failure, not cached.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Wraps the original exception as the cause, so callers receive the
            // ClientServerCallException type the method declares.
            throw new ClientSaveOnServerException(e);
        }
    }
    
    /**
     * Unlike checkForArticleMasterDataUpdate, this passes the server's result object through,
     * which carries a message alongside the Boolean.
     */
    @Override
    public ServiceReturnWithMessage<Boolean> checkForUpdates() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                    .checkForUpdates();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
    
    /**
     * Sends the list of transfer references and returns the complete transfer records the server
     * resolves for them.
     */
    @Override
    public ListWrapper<PickNPayTransferComplete> resolveItems(ListWrapper<PickNPayTransferReference> data) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                    .resolveItems( data );
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The export file comes back in an OptionalWrapper, so the server may return no file at all.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailedExport(ListWrapper<PickNPayTransferReference> data) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                    .createDetailedExport(data);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
    
    /**
     * Passes the whole complete object as the query, and the result is optional.
     */
    @Override
    public OptionalWrapper<PickNPayTransferComplete> get( PickNPayTransferComplete group ) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class).get(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
    
    /**
     * Also serves as the fallback source for getSettingsCached on a cache miss.
     */
    @Override
    public OptionalWrapper<PickNPaySettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class).getSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The product list and the due date are forwarded together, and the server builds the upload
     * file from them.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleCostUpload( ListWrapper<ProductReference> products,
            DateWrapper dueDate ) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                        .createArticleCostUpload( products, dueDate );
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Declares ServiceException, yet failures still leave through the same report-then-wrap path
     * as the other methods.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleMasterDataUpload( ListWrapper<ProductReference> products,
            DateWrapper dueDate ) throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                        .createArticleMasterDataUpload( products, dueDate );
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns an OptionalValueWrapper of Boolean as received from the server, with no unwrapping
     * here.
     */
    @Override
    public OptionalValueWrapper<Boolean> checkForArticleCostUpdate() throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(PickNPayService.class)
                        .checkForArticleCostUpdate();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns nothing, so a caller learns of a failed import only through the thrown exception.
     */
    @Override
    public void downloadAndImportInvoiceExceptions() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(PickNPayService.class).downloadAndImportInvoiceExceptions();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The user given by the caller is forwarded to the server, while the error report inside the
     * catch block uses the registry's current user.
     */
    @Override
    public void downloadAndImportOrders( UserComplete currentUser ) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(PickNPayService.class).downloadAndImportOrders(currentUser );
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        throw new ClientSaveOnServerException(e);
        }
    }
}
