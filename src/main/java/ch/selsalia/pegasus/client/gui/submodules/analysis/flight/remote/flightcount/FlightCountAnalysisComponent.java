/*
 * Export insert for the flight count analysis. Exporting is inherited from the asynchronous simple
 * export insert, and this class only supplies the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.flightcount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FlightCountAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public FlightCountAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    /**
     * No option items are added, so the popup offers no extra settings.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.FlightCount;
    }

}
