/*
 * Specializes the search base class for lightweight stock image export entries of the type named
 * in the declaration, pairing it with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportLight;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionStockImageExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RetailInMotionStockImageExportSearchAlgorithm extends SearchAlgorithm<RetailInMotionStockImageExportLight> {

    @Override
    public ASearchConfiguration<RetailInMotionStockImageExportLight, ? extends Enum<?>> getSearchConfiguration() {
        // Each call builds a new configuration object; the class keeps no fields, so instances are
        // interchangeable.
        return new RetailInMotionStockImageExportSearchConfiguration();
    }

}
