/*
 * Specializes the search base class for lightweight data import entries of the type named in the
 * declaration, pairing it with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RetailInMotionDataImportSearchAlgorithm extends SearchAlgorithm<RetailInMotionDataImportLight> {

    @Override
    public ASearchConfiguration<RetailInMotionDataImportLight, ? extends Enum<?>> getSearchConfiguration() {
        // A fresh configuration is returned on each call; the class stores nothing between calls.
        return new RetailInMotionDataImportSearchConfiguration();
    }

}
