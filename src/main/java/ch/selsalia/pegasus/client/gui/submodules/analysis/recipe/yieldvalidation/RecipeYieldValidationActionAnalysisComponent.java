/*
 * Popup insert that exports the recipe yield validation report; it inherits its export flow from
 * AsyncSimpleExportPopupInsert and adds no options of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.yieldvalidation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeYieldValidationActionAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    public RecipeYieldValidationActionAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> subProv) {
        super(subProv);
    }

    /**
     * Intentionally empty: this analysis has no extra option items to add.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This report type is the only thing that sets this insert apart from its base class.
        return GenericAnalysisReportType.RecipeYieldValidation;
    }

}
