/*
 * Restaurant export component: it hands the opening tool to the asynchronous export base and
 * reports the Restaurant type, with no option items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.restaurant;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;

public class RestaurantExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RestaurantComplete> {

    private static final long serialVersionUID = 1L;

    public RestaurantExportAnalysisComponent(final AnalysisSmartExternalOpenTool<RestaurantComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Restaurant;
    }

}
