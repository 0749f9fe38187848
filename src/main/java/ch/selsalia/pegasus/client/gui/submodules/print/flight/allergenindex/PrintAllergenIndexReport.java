package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenindex;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

/**
 * Opens the allergen index print popup for the flight node in the transfer object, under the
 * PRINT_ALLERGEN_INDEX right.
 */
public class PrintAllergenIndexReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		Node<FlightLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_ALLERGEN_INDEX));
		// The component's constructor registers the language load before the popup is set up and
		// shown.
		PrintAllergenIndexComponent r = new PrintAllergenIndexComponent(currentNode);
		this.insert = r;
		setView(r, pop);
		// Report types are loaded into the component only after the popup is shown at the
		// preferred smart screen size.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Ties this tool to the same right whose submodule name titles the popup.
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_ALLERGEN_INDEX);
	}

}
