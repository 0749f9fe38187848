/*
 * Option panel for the passenger change analysis, run as an asynchronous analysis insert. It adds
 * no options of its own, so no user choices reach the report configuration from here.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.paxchange;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightPaxChangeAnalysisReportConfiguration;

public class PaxChangeAnalysisComponent extends AsynchronusAnalysisPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public PaxChangeAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        /* no extra option items here */
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Each call builds a new configuration with its default settings, so nothing carries over
        // from an earlier run.
        FlightPaxChangeAnalysisReportConfiguration conf = new FlightPaxChangeAnalysisReportConfiguration();
        return conf;
    }
}
