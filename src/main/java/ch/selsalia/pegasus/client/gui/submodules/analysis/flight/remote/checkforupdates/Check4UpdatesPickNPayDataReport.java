/*
 * Opens the check-for-updates component in a small popup. It ties the component to the
 * RetailAccess check-for-new-orders sub-module definition, whose name also labels the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkforupdates;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class Check4UpdatesPickNPayDataReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	public Check4UpdatesPickNPayDataReport() {
		super();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.CHECK_FOR_NEW_ORDERS));
		Check4UpdatesPickNPayDataComponent r = new Check4UpdatesPickNPayDataComponent(this);
		insert = r;
		setView(r, pop);
		// A fixed 400 by 150 size is used instead of the preferred smart screen size, which fits a
		// popup holding only a short prompt and its buttons.
		pop.showPopUpWithinScreenMiddle(400, 150, this, comp);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RetailAccess.getSubModuleDefinition(RetailAccess.CHECK_FOR_NEW_ORDERS);
	}

}
