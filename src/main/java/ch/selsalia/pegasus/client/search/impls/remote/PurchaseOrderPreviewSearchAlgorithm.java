/*
 * Specializes the search base class for lightweight manual purchase order previews, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderPreviewSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseOrderPreviewSearchAlgorithm extends SearchAlgorithm<ManualPurchaseOrderPreviewLight> {

    @Override
    public ASearchConfiguration<ManualPurchaseOrderPreviewLight, ? extends Enum<?>> getSearchConfiguration() {
        // Each call returns a newly built configuration; the class keeps no fields.
        return new PurchaseOrderPreviewSearchConfiguration();
    }

}
