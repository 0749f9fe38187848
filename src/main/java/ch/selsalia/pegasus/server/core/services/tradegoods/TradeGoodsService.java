/*
 * Declares the remote SOAP contract for creating, updating and fetching trade goods. Results are
 * returned as TradeGoodsComplete inside an OptionalWrapper, and every operation can throw
 * ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Services that allows to create, update and fetch trade goods entities.
 *
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/tradegoodsservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TradeGoodsServiceImpl")
public interface TradeGoodsService {

    /**
     * Create and update both take and return the TradeGoodsComplete form.
     */
    @WebMethod
    public OptionalWrapper<TradeGoodsComplete> createTradeGoods(final TradeGoodsComplete tradeGoodsComplete)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<TradeGoodsComplete> updateTradeGoods(final TradeGoodsComplete tradeGoodsComplete)
            throws ServiceException;

    /**
     * Receives a TradeGoodsLight and answers with the TradeGoodsComplete form, so a caller needs
     * only the light DTO to fetch the full one.
     */
    @WebMethod
    public OptionalWrapper<TradeGoodsComplete> getComplete(final TradeGoodsLight tradeGoodsComplete)
            throws ServiceException;

}
