/*
 * Builds a StoreSearchConfiguration matching the search text against store code and name,
 * optionally restricted to a StoreEntryTypeE passed in args[1]. Whether that restriction applies
 * is decided by the system settings read from NodeToolkit on each call.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<StoreSearchAlgorithm, StoreLight> {

	public StoreSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(StoreSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<StoreLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];

		// The settings affix list must be present and hold a SystemSettingsComplete, or this
		// throws before any configuration is built.
		SystemSettingsComplete ssc = (SystemSettingsComplete) NodeToolkit
				.getAffixList(SystemSettingsComplete.class).getValue();
		StoreSearchConfiguration c = new StoreSearchConfiguration();
		// A null or FALSE setting skips args[1] entirely; when TRUE, args needs at least two
		// entries and args[1] must be an Object[] or null.
		if (Boolean.TRUE.equals(ssc.getUseStoreEntryTypeRestrictionForManualTransactions())) {
			Object[] addFields = (Object[]) args[1];
			if (addFields != null && addFields.length >= 1 && addFields[0] instanceof StoreEntryTypeE) {
				StoreEntryTypeE searchType = (StoreEntryTypeE) addFields[0];
				c.setEntryType(searchType);
			}
		}
		c.setStoreType(null);
		c.setCodeAndName(text);
		// Unlike the shown-result count used elsewhere, the cap here is fixed at 90 results.
		c.setNumResults(90);
		return c;
	}

}
