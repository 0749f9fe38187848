/*
 * Opens the product EAN analysis for stores as a popup. execute builds a
 * StoreProductEANAnalysisComponent around this tool and shows it centred on screen.
 * getSubModuleDefinition returns the rights for the same StoreAccess.ANALYSIS_PRODUCT_EAN key that
 * sets the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class StoreProductEANAnalysis extends AnalysisSmartExternalOpenTool<StoreLight> {

	@Override
	public void execute( Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title and the access definition come from one submodule key, so changing one key
		// means changing the other too.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_PRODUCT_EAN));
		StoreProductEANAnalysisComponent component = new StoreProductEANAnalysisComponent(this);
		// The component is stored in insert and attached with setView before the popup is shown,
		// so it is already in place when the popup opens.
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_PRODUCT_EAN);
	}

}
