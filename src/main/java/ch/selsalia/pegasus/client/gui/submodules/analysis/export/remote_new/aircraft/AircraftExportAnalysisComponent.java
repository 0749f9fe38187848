/*
 * Export dialog insert for aircraft that has no option items and names the aircraft report type;
 * the export itself is handled by the asynchronous superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.aircraft;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class AircraftExportAnalysisComponent extends AsyncSimpleExportPopupInsert<AircraftLight> {

    private static final long serialVersionUID = 1L;

    public AircraftExportAnalysisComponent(AnalysisSmartExternalOpenTool<AircraftLight> subProv) {
        // Passes the opening tool up to the superclass; no copy is kept here.
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // no options necessary
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the aircraft variant of the generic analysis report.
        return GenericAnalysisReportType.Aircraft;
    }

}
