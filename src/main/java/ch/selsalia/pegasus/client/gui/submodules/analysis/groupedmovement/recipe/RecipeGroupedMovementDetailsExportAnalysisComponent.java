/*
 * Export pop-up content that both the CB and PB recipe grouped-movement tools construct, each
 * passing itself as provider. Apart from the constructor, it only supplies the
 * RecipeStockMovementDetails report type and an empty option hook.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeGroupedMovementDetailsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeStockMovementGroupLight> {

    private static final long serialVersionUID = 1L;

    public RecipeGroupedMovementDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeStockMovementGroupLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty: this export adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.RecipeStockMovementDetails;
    }

}
