/*
 * Builds a stowing list template search configuration from search field text, always sorted by
 * template number in descending order. Text that parses as an integer becomes a number search, and
 * any other text becomes a name search. An optional node passed in the extra arguments can add a
 * customer filter. The wrapped StowingListTemplateSearchAlgorithm is created new for each
 * instance.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.impls.remote.StowingListTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.AStowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.search.SortDirection;

public class StowingListTemplateSearchFieldRemoteSeachAlgorithm
		extends SearchFieldSearchAlgorithm<StowingListTemplateSearchAlgorithm, StowingListTemplateLight> {

	public StowingListTemplateSearchFieldRemoteSeachAlgorithm() {
		super(new StowingListTemplateSearchAlgorithm());
	}

	@Override
	public ASearchConfiguration<StowingListTemplateLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... objects) {
		String text = (String) objects[0];
		StowingListTemplateSearchConfiguration availableSearching = new StowingListTemplateSearchConfiguration();
		availableSearching.setSortColumn(AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.NUMBER);
		availableSearching.setSortDirection(SortDirection.DESCENDING);
		try {
			// For example, "42" searches number 42 with no name. "Tray", "" or null throws
			// NumberFormatException and falls back to a name search. Text outside the int range
			// also falls back to a name search.
			int num = Integer.valueOf(text);
			availableSearching.setNumber(num);
			availableSearching.setName(null);
		} catch (NumberFormatException e) {
			availableSearching.setNumber(null);
			availableSearching.setName(text);
		}
		if (objects.length >= 2) {
			// When a second argument is present it must be an Object[] or null; any other type
			// throws ClassCastException.
			Object[] addInfos = (Object[]) objects[1];
			if (addInfos != null && addInfos.length >= 1 && addInfos[0] instanceof Node) {
				Node value = (Node) addInfos[0];
				// A customer filter is added only when the first extra is a Node holding a
				// CustomerLight, and only its id is sent, wrapped in a CustomerReference.
				if (value.getValue() instanceof CustomerLight) {
					availableSearching.setCustomer(new CustomerReference(((CustomerLight) value.getValue()).getId()));
				}
			}
		}
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}

}
