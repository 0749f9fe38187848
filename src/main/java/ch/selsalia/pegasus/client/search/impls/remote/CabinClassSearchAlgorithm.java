/*
 * Provides a fresh cabin class configuration on each call for the inherited search. The cast
 * through the raw type lets the concrete configuration satisfy the wildcard return.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CabinClassSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CabinClassSearchAlgorithm extends SearchAlgorithm<CabinClassComplete> {

    @Override
    public ASearchConfiguration<CabinClassComplete, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new CabinClassSearchConfiguration();
    }

}
