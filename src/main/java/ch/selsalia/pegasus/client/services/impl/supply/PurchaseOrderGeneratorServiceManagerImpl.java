/*
 * Client-side facade over the remote PurchaseOrderGeneratorService EJB, which reads the order
 * configuration and builds and updates purchase order propositions. Every method gets the service
 * from EjbContextFactory on each call, forwards its arguments unchanged, and on any exception
 * first reports it through ErrorSupport with the current user. The three read methods rethrow as
 * ClientGetFromServerException, while updateProposition rethrows as ClientSaveOnServerException,
 * so callers can tell a failed read from a failed write by the exception type.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PurchaseOrderGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderProposition;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.supply.PurchaseOrderGeneratorService;

public class PurchaseOrderGeneratorServiceManagerImpl implements PurchaseOrderGeneratorServiceManager {

    /**
     * Fetches the configuration fresh on every call, because nothing is cached on the client.
     */
    @Override
    public PurchaseOrderConfiguration getConfiguration() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(
                    PurchaseOrderGeneratorService.class)
                    .getConfiguration();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Read failures are wrapped as ClientGetFromServerException, which still satisfies the
            // declared ClientServerCallException.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The days value is forwarded as a boxed Integer without a null check, so any handling of null
     * is left to the server.
     */
    @Override
    public ListWrapper<PurchaseOrderPropositionGroupLight> getAllPropositions( Integer days )
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(
                    PurchaseOrderGeneratorService.class)
                    .getAllPropositions(days);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The tax zone and the useTaxZone flag travel together as separate parameters, and the server
     * decides how to use them.
     */
    @Override
    public OptionalValueWrapper<PurchaseOrderPropositionGroupComplete> getProposition( SupplierLight supplierLight,
            Integer includedDays, TimestampWrapper validity, boolean useTaxZone, TaxZoneComplete tz )
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(
                    PurchaseOrderGeneratorService.class).getProposition( supplierLight, includedDays, validity,
                            useTaxZone, tz);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recomputes the proposition for one article and supplier, and returns it in an optional
     * wrapper.
     */
    @Override
    public OptionalValueWrapper<PurchaseOrderProposition> updateProposition( BasicArticleLight article,
            SupplierLight supplier, Integer preOrderDays, boolean useTaxZone, TaxZoneComplete tz )
            throws ClientServerCallException {
        try {

            return EjbContextFactory.getInstance().getService(
                    PurchaseOrderGeneratorService.class)
                    .updateProposition(article, supplier, preOrderDays, useTaxZone, tz);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // This method uses ClientSaveOnServerException, not the get variant used by the three
            // methods above.
            throw new ClientSaveOnServerException(e);
        }
    }

}
