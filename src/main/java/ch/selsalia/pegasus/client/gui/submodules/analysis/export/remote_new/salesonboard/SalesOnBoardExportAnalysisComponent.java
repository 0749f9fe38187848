/*
 * Supplies the popup content for exporting flights in the sales-on-board export. It builds on the
 * generic asynchronous export insert with no extra option items and the SalesOnBoard report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class SalesOnBoardExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public SalesOnBoardExportAnalysisComponent(final AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }
    
    /**
     * Unlike the other export components here, this one answers false when the base class asks
     * whether everything can be exported.
     */
    @Override
    public boolean canExportAll() {
    	return false;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.SalesOnBoard;
    }

}
