/*
 * Export insert for the flight article halal certification report, built on the asynchronous
 * simple export insert. It adds no options and turns off export of all items. It names the report
 * type twice: once through getReportType and once inside the configuration object that
 * getReportConfiguration builds.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.halalcertification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class FlightHalalCertificationAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public FlightHalalCertificationAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Keep this constant equal to the one set in getReportConfiguration, since both name the
        // same report.
        return GenericAnalysisReportType.FlightArticleHalalCertification;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Each call creates a fresh configuration whose only setting is the report type.
        GenericExportAnalysisReportConfiguration conf = new GenericExportAnalysisReportConfiguration();
        conf.setReportType(GenericAnalysisReportType.FlightArticleHalalCertification);
        return conf;
    }
}
