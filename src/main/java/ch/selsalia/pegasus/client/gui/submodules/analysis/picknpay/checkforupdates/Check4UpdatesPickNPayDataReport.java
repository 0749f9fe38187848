/*
 * Opens the check-for-updates step in an inner popup titled with its submodule name and supplies
 * that submodule's definition from PickNPayAccess. execute builds the popup, creates the component
 * bound to this tool, stores it in insert and shows it centred.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.checkforupdates;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

public class Check4UpdatesPickNPayDataReport extends AnalysisSmartExternalOpenTool<PickNPayTransferComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES));
		Check4UpdatesPickNPayDataComponent r = new Check4UpdatesPickNPayDataComponent(this);
		this.insert = r;
		setView(r, pop);
		// Uses a fixed 400x150 size rather than preferredSmartScreenPopupSize, since the popup
		// holds only a prompt and buttons.
		pop.showPopUpWithinScreenMiddle(400, 150, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES);
	}

}
