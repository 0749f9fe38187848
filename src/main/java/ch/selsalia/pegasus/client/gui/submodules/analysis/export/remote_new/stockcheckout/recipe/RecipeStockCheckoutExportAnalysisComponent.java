/*
 * Export popup content for grouped recipe stock checkouts, used by both the charge and the
 * position export tools. It adds no option fields and only names its report type, while the
 * constructor passes the owning tool on to the superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeStockCheckoutExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<RecipeStockCheckoutGroupLight> {

    private static final long serialVersionUID = 1L;

    public RecipeStockCheckoutExportAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Both opening tools get this report type, whichever access key opened them.
        return GenericAnalysisReportType.RecipeGroupedCheckout;
    }

}
