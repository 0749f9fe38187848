/*
 * Opens the product specs export as a popup for the product held in the transfer object. execute
 * titles the popup with the EXPORT_PRODUCT_SPECS submodule name, builds the component for the DTO,
 * and registers it as both the tool's insert and the popup's view. It then shows the popup centred
 * at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.specs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ExportProductSpecs extends DtoSmartExternOpenTool<ProductComplete> {
	
	@Override
	public void execute( Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName( ProductAccess.EXPORT_PRODUCT_SPECS ) );
		ExportProductSpecsComponent specsComponent = new ExportProductSpecsComponent( transferObject.getDto() );
		insert = specsComponent;
		setView( specsComponent, pop );
		pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp );
		// Runs only after the popup has been shown, and after setView has placed the component in
		// it.
		specsComponent.loadReportTypes();
		
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition( ProductAccess.EXPORT_PRODUCT_SPECS );
	}
	
}
