/*
 * Trade goods service for the debug client. Each of its three methods ends by throwing
 * ClientCreateReportException instead of returning a wrapper. The class keeps no fields, so calls
 * share no state and can come in any order.
 */
package ch.selsalia.pegasus.client.services.debug.tradegoods;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class TradeGoodsServiceManagerDebug extends AServiceManagerDebug implements TradeGoodsServiceManager {

	/**
	 * Create, update and getComplete all behave the same way. No OptionalWrapper is ever returned,
	 * so any caller that expects a TradeGoodsComplete back must handle the thrown exception.
	 */
	@Override
	public OptionalWrapper<TradeGoodsComplete> createTradeGoods( final TradeGoodsComplete goods )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<TradeGoodsComplete> updateTradeGoods( final TradeGoodsComplete goods )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<TradeGoodsComplete> getComplete( final TradeGoodsLight goods ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}


}
