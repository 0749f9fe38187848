/*
 * Popup content for the grouped recipe check-in export. It reuses the asynchronous simple export
 * insert and takes the opening tool as its provider. Only the report type is fixed here.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeGroupedCheckInExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<RecipeStockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;

    public RecipeGroupedCheckInExportAnalysisComponent(
            AnalysisSmartExternalOpenTool<RecipeStockCheckinGroupLight> subProv) {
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
        return GenericAnalysisReportType.RecipeGroupedCheckin;
    }

}
