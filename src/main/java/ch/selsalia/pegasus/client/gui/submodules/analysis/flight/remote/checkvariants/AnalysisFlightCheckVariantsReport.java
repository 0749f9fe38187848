/*
 * Opens the variant validation component in a normal-type popup centred on screen, and returns the
 * FlightAccess check-variants sub-module definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkvariants;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightCheckVariantsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	public AnalysisFlightCheckVariantsReport() {
		super();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The first argument is null here, while comp is still passed to
		// showPopUpWithinScreenMiddle below.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_CHECK_VARIANTS));
		AnalysisFlightCheckVariantsComponent widget = new AnalysisFlightCheckVariantsComponent(this);
		insert = widget;
		setView(widget, pop);
		// PopupType.NORMAL is given explicitly, and the popup takes the preferred smart screen
		// width and height.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_CHECK_VARIANTS);
	}

}
