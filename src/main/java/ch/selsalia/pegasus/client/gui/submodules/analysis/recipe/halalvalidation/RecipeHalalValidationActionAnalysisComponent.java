/*
 * Export component for the halal validation analysis of recipes; it hands its opening tool to the
 * base export insert and names the report to produce through getReportType.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.halalvalidation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeHalalValidationActionAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    public RecipeHalalValidationActionAnalysisComponent( AnalysisSmartExternalOpenTool<RecipeComplete> subProv ) {
        super( subProv );
    }

    /**
     * Registers no option items for this report.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.RecipeHalalValidation;
    }

}
