/*
 * Opens the detailed PickNPay export in a centred popup for the transfer held by the inherited
 * transferObject, bound to the EXPORT_PICK_N_PAY_DETAILS sub-module definition. execute titles the
 * popup with that sub-module's name, builds the component from the transfer DTO, registers it as
 * insert and view, shows the popup and then loads report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.picknpay;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

public class ExportPickNPayDetailsReport extends DtoSmartExternOpenTool<PickNPayTransferComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PickNPayAccess.EXPORT_PICK_N_PAY_DETAILS));
		ExportPickNPayDetailsComponent r = new ExportPickNPayDetailsComponent(transferObject.getDto());
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		// Report types load only after the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.EXPORT_PICK_N_PAY_DETAILS);
	}

}
