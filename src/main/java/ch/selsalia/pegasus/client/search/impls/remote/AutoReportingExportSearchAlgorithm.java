/*
 * Returns a new auto reporting export configuration on each call for use by the inherited search.
 * The cast through the raw type lets the concrete configuration satisfy the generic signature.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportLight;
import ch.selsalia.pegasus.server.core.dtos.search.AutoReportingExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AutoReportingExportSearchAlgorithm extends SearchAlgorithm<AutoReportingExportLight> {

    @Override
    public ASearchConfiguration<AutoReportingExportLight, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new AutoReportingExportSearchConfiguration();
    }

}
