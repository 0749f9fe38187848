/*
 * Popup content for the GuddThreeWayMatch export. It reuses the asynchronous simple export insert
 * and only fixes the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gudd;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class GuddTWMAnalysisComponent extends AsyncSimpleExportPopupInsert<GuddThreeWayMatchLight> {

    private static final long serialVersionUID = 1L;

    public GuddTWMAnalysisComponent(AnalysisSmartExternalOpenTool<GuddThreeWayMatchLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this export adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant selects the report that the export requests.
        return GenericAnalysisReportType.GuddThreeWayMatch;
    }

}
