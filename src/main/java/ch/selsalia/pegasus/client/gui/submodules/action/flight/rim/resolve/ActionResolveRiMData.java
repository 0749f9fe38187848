/*
 * Row action on a flight that opens a popup for resolving imported flight and product data.
 * execute takes the row's flight node and prepares the shared inner popup, titled with the
 * action's submodule name. It then places an ActionResolveRiMDataComponent for that node and the
 * row model in the popup and shows it centred at the preferred smart-screen popup size.
 * getSubModuleDefinition returns the access definition under the same action constant that
 * supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class ActionResolveRiMData extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		Node<FlightLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_RESOLVE_DATA));
		ActionResolveRiMDataComponent r = new ActionResolveRiMDataComponent(currentNode, rowTransferObject.getRowModel());
		// The component is kept in the inherited insert field as well as being passed to setView.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RetailInMotionAccess.getSubModuleDefinition(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_RESOLVE_DATA);
	}
}
