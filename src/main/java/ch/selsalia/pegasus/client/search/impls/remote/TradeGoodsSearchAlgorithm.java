/*
 * Plugs trade goods summaries into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a trade goods search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class TradeGoodsSearchAlgorithm extends SearchAlgorithm<TradeGoodsLight> {
	
	@Override
	public ASearchConfiguration<TradeGoodsLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set by one caller are not seen by the
		// next.
		return new TradeGoodsSearchConfiguration();
	}	
}
