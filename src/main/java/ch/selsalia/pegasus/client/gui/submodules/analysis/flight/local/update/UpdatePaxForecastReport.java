/*
 * Opens the historic-data pax forecast update in a popup holding an UpdatePaxForecastComponent,
 * with this tool passed to the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class UpdatePaxForecastReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA));

		UpdatePaxForecastComponent widget = new UpdatePaxForecastComponent(this);
		this.insert = widget;
		setView(widget, pop);
		// Preview is disabled once the view is set.
		pop.disablePreviewButton();

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// The OK button is relabelled after the popup is shown, so the user sees Preview as the
		// main action.
		pop.setOkButtonText(Words.Preview);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA);
	}
}
