/*
 * Fills the meal-plan export popup with the shared asynchronous export insert. It adds no option
 * items of its own and fixes the report type to MealPlan, so every export from this popup requests
 * that type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.mealplan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class MealPlanExportAnalysisComponent extends AsyncSimpleExportPopupInsert<MealPlanLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The generic type restricts the owner to tools working on MealPlanLight.
	 */
	public MealPlanExportAnalysisComponent(AnalysisSmartExternalOpenTool<MealPlanLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.MealPlan;
	}

}
