/*
 * Opens the resolve step for Pick n Pay transfers in an inner popup titled with its submodule
 * name. execute creates the resolve component bound to this tool, stores it in insert and shows it
 * centred at the preferred popup size. getSubModuleDefinition returns the definition for the same
 * PickNPayAccess key that names the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

/**
 * Analysis to manage the operation of solving PickNPayTransfers.
 */
public class ResolvePickNPayDataReport extends AnalysisSmartExternalOpenTool<PickNPayTransferComplete> {

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PickNPayAccess.ANALYSIS_PICK_N_PAY_RESOLVE_DATA));

		ResolvePickNPayDataComponent r = new ResolvePickNPayDataComponent(this);
		// The component is kept in insert before setView attaches it to the popup, so the tool
		// holds the component it is showing.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.ANALYSIS_PICK_N_PAY_RESOLVE_DATA);
	}

}
