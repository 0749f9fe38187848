/*
 * Client-side proxy for trade goods: each method obtains the TradeGoodsService from
 * EjbContextFactory on every call, passes the DTO through and hands back the server's
 * OptionalWrapper untouched. Failures of either the lookup or the remote call are reported to
 * ErrorSupport with the current user from ServiceManagerRegistry before being rethrown. All three
 * methods wrap the cause in ClientGetFromServerException, including createTradeGoods and
 * updateTradeGoods, so one handler for that type covers every method here.
 */
package ch.selsalia.pegasus.client.services.impl.tradegoods;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.tradegoods.TradeGoodsService;

public class TradeGoodsServiceManagerImpl implements TradeGoodsServiceManager {

    @Override
    public OptionalWrapper<TradeGoodsComplete> createTradeGoods(final TradeGoodsComplete goods)
            throws ClientServerCallException {
        try {
            // No fields hold the service, so it is looked up again on every call and each method
            // works on its own.
            final TradeGoodsService service = EjbContextFactory.getInstance().getService(TradeGoodsService.class);
            return service.createTradeGoods(goods);
        } catch (final Exception e) {
            // Reporting happens before the rethrow; if resolving the current user fails here, that
            // exception replaces the wrapped one.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<TradeGoodsComplete> updateTradeGoods(final TradeGoodsComplete goods)
            throws ClientServerCallException {
        try {
            final TradeGoodsService service = EjbContextFactory.getInstance().getService(TradeGoodsService.class);
            return service.updateTradeGoods(goods);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes the light form of the goods and returns the complete form, so a caller holding only a
     * TradeGoodsLight can load the full record.
     */
    @Override
    public OptionalWrapper<TradeGoodsComplete> getComplete(final TradeGoodsLight goods)
            throws ClientServerCallException {
        try {
            final TradeGoodsService service = EjbContextFactory.getInstance().getService(TradeGoodsService.class);
            return service.getComplete(goods);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
