/*
 * Product catalog search field variant whose isSPMLOnly always returns true.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

public class SPMLProductCatalogSearchFieldRemoteSearchAlgorithm extends ProductCatalogSearchFieldRemoteSearchAlgorithm {

	@Override
	public boolean isSPMLOnly() {
		return true;
	}

}
