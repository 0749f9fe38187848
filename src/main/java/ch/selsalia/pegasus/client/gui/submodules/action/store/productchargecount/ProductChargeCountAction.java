/*
 * Opens the product charge count editor for the given store in an inner popup centred on the
 * screen. The popup title comes from the same store-access constant that getSubModuleDefinition
 * returns, so the title and the rights definition always refer to the same submodule. The editor
 * component is built from the transfer object's store node.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.productchargecount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class ProductChargeCountAction extends DtoSmartExternOpenTool<StoreLight> {
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT));
		// The component is stored in insert and handed to setView before the popup is shown.
		ProductChargeCountActionComponent r = new ProductChargeCountActionComponent(this.transferObject.getNode());
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
				comp);
		// Report types are requested only after the popup is shown, once the view is attached.
		r.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT);
	}
	
}
