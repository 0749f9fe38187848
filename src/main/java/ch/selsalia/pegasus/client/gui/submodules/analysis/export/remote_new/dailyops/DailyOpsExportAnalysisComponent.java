/*
 * Daily ops export content for FlightLight items. It is the only export component in this set that
 * overrides canExportAll, returning false. Like the others, it adds no option items and fixes its
 * report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.dailyops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class DailyOpsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public DailyOpsExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // nothing to do
    }

    /**
     * Returning false replaces the inherited export-all answer for daily ops. The other components
     * here keep the base class behaviour.
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // DailyOps selects the generic report the export produces.
        return GenericAnalysisReportType.DailyOps;
    }

}
