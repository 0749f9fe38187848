/*
 * Specializes the search base class for complete daily reporting export records of the type named
 * in the declaration, pairing it with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionDailyReportingExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RetailInMotionDailyReportingExportSearchAlgorithm extends SearchAlgorithm<RetailInMotionDailyReportingExportComplete> {

    @Override
    public ASearchConfiguration<RetailInMotionDailyReportingExportComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Creates a new configuration on every call; no instance is kept between calls, and the
        // class holds no other state.
        return new RetailInMotionDailyReportingExportSearchConfiguration();
    }

}
