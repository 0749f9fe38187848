/*
 * Provides the export popup insert that the CB and PB recipe grouped checkout tools both create.
 * It hands the owning tool to AsyncSimpleExportPopupInsert and fixes the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeGroupedCheckoutDetailsExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<RecipeStockCheckoutGroupLight> {

	private static final long serialVersionUID = 1L;

	public RecipeGroupedCheckoutDetailsExportAnalysisComponent(
	        AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> subProv) {
		super(subProv);

	}

	/**
	 * Intentionally left empty, so this insert adds no option items.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Both recipe tools use this insert, so both export the RecipeStockCheckoutDetails report.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.RecipeStockCheckoutDetails;
	}

}
