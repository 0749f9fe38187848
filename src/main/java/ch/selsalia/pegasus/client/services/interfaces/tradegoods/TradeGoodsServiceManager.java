/*
 * Declares the client-side contract for trade goods on top of the server's TradeGoodsService. It
 * creates, updates and loads full TradeGoodsComplete records, each returned in an OptionalWrapper
 * and able to throw ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.tradegoods;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.tradegoods.TradeGoodsService;

public interface TradeGoodsServiceManager extends TradeGoodsService, IServiceManager {

	@Override
	public OptionalWrapper<TradeGoodsComplete> createTradeGoods(TradeGoodsComplete complete)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<TradeGoodsComplete> updateTradeGoods(TradeGoodsComplete complete)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<TradeGoodsComplete> getComplete(TradeGoodsLight complete) throws ClientServerCallException;

}
