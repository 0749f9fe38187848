/*
 * Opens the Pick n Pay details export in an inner popup titled with its submodule name, using the
 * shared preferred popup size. execute builds the popup, binds a new details component to this
 * tool and keeps it in insert before showing it. getSubModuleDefinition supplies the definition
 * for the same PickNPayAccess key used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

public class AnalysisPickNPayDetailsReport extends
		AnalysisSmartExternalOpenTool<PickNPayTransferComplete> {

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PickNPayAccess.ANALYSIS_PICK_N_PAY_DETAILS));

		AnalysisPickNPayDetailsComponent r = new AnalysisPickNPayDetailsComponent(this);
		this.insert = r;
		setView(r, pop);
		// Takes its size from preferredSmartScreenPopupSize, unlike the fixed-size
		// check-for-updates popup.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.ANALYSIS_PICK_N_PAY_DETAILS);
	}

}
