/*
 * Opens the grouped recipe stock movement export in a popup for the submodule named by
 * RecipeGroupMovementPBAccess.ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT. It reuses the same
 * RecipeGroupedMovementExportAnalysisComponent as the CB tool, and only the access class differs.
 * getSubModuleDefinition looks up the definition under the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementPBAccess;

import java.awt.Component;

public class RecipeGroupedMovementPBExportAnalysis
extends AnalysisSmartExternalOpenTool<RecipeStockMovementGroupLight>
{
	@Override
	public void execute( Component comp )
	{
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title and getSubModuleDefinition share the PB constant, and both must change
		// together to stay consistent.
		pop.setAttributes( comp, true, true, AppModulesUtils
				.getSubModuleName( RecipeGroupMovementPBAccess.ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT ) );
		RecipeGroupedMovementExportAnalysisComponent exportComponent =
				new RecipeGroupedMovementExportAnalysisComponent( this );
		// The inherited insert field is set to the component before setView attaches it.
		insert = exportComponent;
		setView( exportComponent, pop );
		// The popup is centred and sized from the inherited preferredSmartScreenPopupSize.
		pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp );
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition()
	{
		return RecipeGroupMovementPBAccess
				.getSubModuleDefinition( RecipeGroupMovementPBAccess.ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT );
	}
}
