/*
 * Plugs the WAG report into the shared asynchronous export popup for flights. Unlike the other
 * export components in this package tree, it also overrides canExportAll to return false.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.wag;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class WAGExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public WAGExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    /** {@inheritDoc} */
    @Override
    public void addOptionItems() {

    }

    /** {@inheritDoc} */
    @Override
    public boolean canExportAll() {
        // Always false, whatever the selection, so this export never reports that exporting
        // everything is allowed.
        return false;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the WAG report type for every export made through this component.
        return GenericAnalysisReportType.WAG;
    }
}
