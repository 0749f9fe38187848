/*
 * Connects the search base class to complete report file records through their ordinary
 * configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ReportFileSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ReportFileSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Each call creates a new configuration instance; the class holds no state.
        return new ReportFileSearchConfiguration();
    }

}
