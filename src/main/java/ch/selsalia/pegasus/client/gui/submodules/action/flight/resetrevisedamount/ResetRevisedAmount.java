/*
 * Opens the reset-revised-amount action for the flight in the selected row. execute takes the
 * row's flight node and sets up the shared inner popup, titled from the submodule name. It then
 * places a ResetRevisedAmountComponent in the popup and shows it centred on screen.
 * getSubModuleDefinition uses the same FlightAccess key, so the title and the access definition
 * come from one constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.resetrevisedamount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ResetRevisedAmount extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		Node<FlightLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ACTION_RESET_REVISED_AMOUNT));

		ResetRevisedAmountComponent r = new ResetRevisedAmountComponent(currentNode);
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_RESET_REVISED_AMOUNT);
	}
}
