/*
 * Export panel for the retail commission report over FlightLight items. It adds no option items,
 * answers false to canExportAll, and tells the inherited asynchronous export which report type to
 * produce.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retail.commission;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RetailCommissionAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public RetailCommissionAnalysisComponent(
            AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * Left empty: the commission export offers the user no extra options.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This report type is the only thing that sets this export apart from the other
        // asynchronous exports.
        return GenericAnalysisReportType.RetailCommission;
    }

}
