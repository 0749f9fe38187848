/*
 * Selects the ProductManMinutesLog generic export report type and has no options of its own, so
 * getConfiguration adds no pairs. Unlike most configurations shown here, it carries no JAXB
 * annotations.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.product;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;

public class ProductManMinutesLogAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {
    public ProductManMinutesLogAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.ProductManMinutesLog);
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {

    }
}
