/*
 * Retail export component with no option items and export-all switched off. Its report
 * configuration carries only the Retail report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retail;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class RetailExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public RetailExportAnalysisComponent(final AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Retail;
    }

    @Override
    public boolean canExportAll() {
        // Overrides the base answer so this export reports that it cannot export all entries.
        return false;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A plain generic export configuration for Retail with nothing else set, since
        // addOptionItems adds no options; its type matches getReportType.
        GenericExportAnalysisReportConfiguration conf = new GenericExportAnalysisReportConfiguration(
                GenericAnalysisReportType.Retail);
        return conf;
    }

}
