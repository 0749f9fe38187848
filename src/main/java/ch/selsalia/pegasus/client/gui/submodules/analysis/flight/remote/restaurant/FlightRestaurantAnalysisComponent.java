/*
 * Configures an asynchronous export for the flight restaurant analysis. It adds no option items,
 * disables export of all items, and reports no validation problems. It names FlightRestaurant both
 * as its report type and in the report configuration it builds.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.restaurant;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

import java.util.ArrayList;
import java.util.List;

public class FlightRestaurantAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    public FlightRestaurantAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // A new empty list is returned on each call, so no validation entry is ever reported.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.FlightRestaurant;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A fresh configuration is built on each call, and its report type is set to the same
        // value getReportType returns, so the two stay in step.
        FlightExportAnalysisReportConfiguration config = new FlightExportAnalysisReportConfiguration();
        config.setReportType(GenericAnalysisReportType.FlightRestaurant);
        return config;
    }

}
