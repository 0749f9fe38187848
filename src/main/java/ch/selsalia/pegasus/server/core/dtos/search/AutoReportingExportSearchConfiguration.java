/*
 * Search configuration for auto reporting exports; it adds no fields to the data import filters
 * and only fixes its identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

public class AutoReportingExportSearchConfiguration
        extends ADataImportSearchConfiguration<AutoReportingExportLight> {

    public SearchImplType getIdentifier() {
        return SearchImplType.AUTO_REPORTING_EXPORT;
    }

}
