/*
 * Export panel for grouped recipe stock movements, created by both the CB and the PB recipe tools
 * in this package. It passes the owning tool to AsyncSimpleExportPopupInsert and only selects the
 * report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RecipeGroupedMovementExportAnalysisComponent
extends AsyncSimpleExportPopupInsert<RecipeStockMovementGroupLight>
{
	private static final long serialVersionUID = 1L;
	
	/**
	 *
	 * Constructor with paramater.
	 *
	 * @param subProv
	 */
	public RecipeGroupedMovementExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<RecipeStockMovementGroupLight> subProv )
	{
		super( subProv );
	}
	
	/**
	 * Nothing is added, so only the options from the base class appear.
	 */
	@Override
	public void addOptionItems()
	{}
	
	@Override
	public GenericAnalysisReportType getReportType()
	{
		// This report type decides which generic analysis report the inherited export logic
		// requests for recipe movements.
		return GenericAnalysisReportType.RecipeGroupedMovement;
	}
}
