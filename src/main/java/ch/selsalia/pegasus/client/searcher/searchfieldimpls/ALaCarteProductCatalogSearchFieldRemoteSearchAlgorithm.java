/*
 * Product catalog search variant whose isALaCarteOnly hook always answers true.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

public class ALaCarteProductCatalogSearchFieldRemoteSearchAlgorithm extends ProductCatalogSearchFieldRemoteSearchAlgorithm {

    @Override
    public boolean isALaCarteOnly() {
        return true;
    }
}
