/*
 * Specializes the search base class for lightweight purchase order templates, pairing that result
 * type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseOrderTemplateSearchAlgorithm extends SearchAlgorithm<PurchaseOrderTemplateLight> {

    @Override
    public ASearchConfiguration<PurchaseOrderTemplateLight, ? extends Enum<?>> getSearchConfiguration() {
        // Each call builds a fresh configuration object; the class holds no state.
        return new PurchaseOrderTemplateSearchConfiguration();
    }

}
