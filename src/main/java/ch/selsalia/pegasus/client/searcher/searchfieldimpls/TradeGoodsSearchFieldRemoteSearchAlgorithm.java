/*
 * Builds a trade goods search configuration from search field text plus an optional Object[] of
 * extras. Slots 0 and 1 of the extras hold start and end dates for a period, and slot 2 holds a
 * customer. Integer text searches by number and other text by name. The wrapped
 * TradeGoodsSearchAlgorithm is looked up in SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.TradeGoodsSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;

public class TradeGoodsSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<TradeGoodsSearchAlgorithm, TradeGoodsLight> {

	public TradeGoodsSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(TradeGoodsSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<TradeGoodsLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String text = (String) objects[0];
		TradeGoodsSearchConfiguration availableSearching = new TradeGoodsSearchConfiguration();
		if (objects.length >= 2) {
			// A period is set only when the extras array has at least two entries and both dates
			// are non-null, so a single date is ignored. The dates must be java.sql.Date or the
			// casts fail.
			if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 2
					&& ((Object[]) objects[1])[0] != null && ((Object[]) objects[1])[1] != null) {
				Date sDate = (Date) ((Object[]) objects[1])[0];
				Date eDate = (Date) ((Object[]) objects[1])[1];
				availableSearching.setPeriod(new PeriodComplete(sDate, eDate));
			}
			// The customer check is independent of the dates, so a customer can be set even when
			// the period is skipped, and a null in slot 2 sets a null customer. A second argument
			// that is not an Object[] is ignored here rather than throwing.
			if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 3) {
				CustomerLight customer = (CustomerLight) ((Object[]) objects[1])[2];
				availableSearching.setCustomer(customer);
			}
		}
		try {
			// "105" searches number 105 with no name; any non-integer text searches by name with
			// no number.
			int num = Integer.valueOf(text);
			availableSearching.setName(null);
			availableSearching.setNumber(num);
		} catch (NumberFormatException e) {
			availableSearching.setName(text);
			availableSearching.setNumber(null);
		}
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}

}
