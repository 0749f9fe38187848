/*
 * Opens the grouped product stock movement export in a popup for the submodule named by
 * ProductGroupMovementCBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT. execute titles the popup,
 * fills it with a ProductGroupedMovementExportAnalysisComponent and shows it.
 * getSubModuleDefinition looks up the definition under the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementCBAccess;

import java.awt.Component;

public class ProductGroupedMovementCBExportAnalysis
extends AnalysisSmartExternalOpenTool<ProductStockMovementGroupLight>
{
	@Override
	public void execute( Component comp )
	{
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the submodule name for the same constant that getSubModuleDefinition
		// uses, so the title and the definition stay in step.
		pop.setAttributes( comp, true, true, AppModulesUtils
				.getSubModuleName( ProductGroupMovementCBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT ) );
		ProductGroupedMovementExportAnalysisComponent exportComponent =
				new ProductGroupedMovementExportAnalysisComponent( this );
		// The component goes into the inherited insert field before setView, so the tool already
		// holds the active export panel when the view is attached.
		insert = exportComponent;
		setView( exportComponent, pop );
		// The width and height come from the inherited preferredSmartScreenPopupSize, and the
		// popup is shown centred.
		pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp );
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition()
	{
		return ProductGroupMovementCBAccess
				.getSubModuleDefinition( ProductGroupMovementCBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT );
	}
}
