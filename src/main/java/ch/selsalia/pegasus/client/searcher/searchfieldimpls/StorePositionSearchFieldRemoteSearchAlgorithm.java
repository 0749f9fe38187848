/*
 * Builds a StorePositionSearchConfiguration from a search field's text and an optional store in
 * args[1], limited to positions not marked deleted. The store can arrive directly as a
 * StoreReference or wrapped in a Node.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.impls.remote.StorePositionSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StorePositionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StorePositionSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<StorePositionSearchAlgorithm, StorePositionLight> {

	public StorePositionSearchFieldRemoteSearchAlgorithm() {
		// Uses its own new StorePositionSearchAlgorithm instance, whose shown-result count later
		// sets the cap.
		super(new StorePositionSearchAlgorithm());
	}

	@Override
	public ASearchConfiguration<StorePositionLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		StorePositionSearchConfiguration c = new StorePositionSearchConfiguration();
		if (args.length >= 2) {
			// args[1] must be an Object[] or null; any other type throws ClassCastException.
			Object[] fields = (Object[]) args[1];
			if (fields != null && fields.length >= 1) {
				// A StoreReference is used as is, a Node is unwrapped when its value is a
				// StoreReference, and anything else leaves the store filter unset.
				if (fields[0] instanceof StoreReference) {
					StoreReference store = (StoreReference) fields[0];
					c.setStore(store);
				} else {
					if (fields[0] instanceof Node) {
						Node node = (Node) fields[0];
						if (node.getValue() instanceof StoreReference) {
							c.setStore((StoreReference) node.getValue());
						}
					}
				}
			}
		}
		// Deleted positions are always excluded, whatever args are passed.
		c.setIsDeleted(false);
		c.setPositionName(text);
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
