/*
 * Row action that opens the wagon configuration popup for the flight in the selected table row.
 * execute takes the row's flight node and row model from rowTransferObject and builds an
 * ActionWagonConfigComponent with them. It installs the component in the popup, disables the
 * preview button and shows the popup centred and anchored to the given component. It then calls
 * loadReportTypes.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.wagon;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ActionWagonConfigReport extends RowSmartExternOpenTool<FlightLight> {

	public ActionWagonConfigReport() {

	}

	@Override
	public void execute(Component comp) {
		Node<FlightLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ACTION_WAGON_CONFIG));
		ActionWagonConfigComponent r = new ActionWagonConfigComponent(currentNode, this.rowTransferObject.getRowModel());
		setView(r, pop);
		// ActionWagonConfigComponent.setInnerPopUp enables the preview button, so the button's
		// state depends on this call coming after setView.
		pop.disablePreviewButton();
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Called only after the popup is shown, even though the component already marks its report
		// types as loaded in insertElements.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_WAGON_CONFIG);
	}

}
