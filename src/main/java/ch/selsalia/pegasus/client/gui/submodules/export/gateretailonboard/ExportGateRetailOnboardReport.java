/*
 * Opens the gate retail onboard export popup for the DTO held in the inherited transfer object,
 * titled and gated by the export-details entry of the gate retail onboard access rights.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.gateretailonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;

import java.awt.Component;

public class ExportGateRetailOnboardReport extends DtoSmartExternOpenTool<GateRetailOnboardImportLight> {

    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, GateRetailOnBoardAccess.EXPORT_GATE_RETAIL_ON_BOARD_DETAILS
		.getDisplayName());
	// The component is stored in insert and set as the popup's view before the popup is shown.
	ExportGateRetailOnboardComponent r = new ExportGateRetailOnboardComponent(transferObject.getDto());
	insert = r;
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		this, comp);
	// Report types are requested only after the popup has been shown.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return GateRetailOnBoardAccess.getSubModuleDefinition(GateRetailOnBoardAccess.EXPORT_GATE_RETAIL_ON_BOARD_DETAILS);
    }

}
