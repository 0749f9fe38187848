/*
 * Opens the grouped product stock movement export in a popup for the submodule named by
 * ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT. It reuses the same
 * ProductGroupedMovementExportAnalysisComponent as the CB tool, and only the access class differs.
 * getSubModuleDefinition looks up the definition under the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;

import java.awt.Component;

public class ProductGroupedMovementPBExportAnalysis
extends AnalysisSmartExternalOpenTool<ProductStockMovementGroupLight>
{
	@Override
	public void execute( Component comp )
	{
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title and getSubModuleDefinition both use the PB constant; changing one without the
		// other would mismatch the name and the definition.
		pop.setAttributes( comp, true, true, AppModulesUtils
				.getSubModuleName( ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT ) );
		ProductGroupedMovementExportAnalysisComponent exportComponent =
				new ProductGroupedMovementExportAnalysisComponent( this );
		// The component is kept in the inherited insert field before setView attaches it to the
		// popup.
		insert = exportComponent;
		setView( exportComponent, pop );
		// The popup is centred and sized from the inherited preferredSmartScreenPopupSize.
		pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp );
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition()
	{
		return ProductGroupMovementPBAccess
				.getSubModuleDefinition( ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT );
	}
}
