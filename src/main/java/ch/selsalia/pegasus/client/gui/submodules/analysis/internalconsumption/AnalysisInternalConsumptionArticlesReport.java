/*
 * Opens the internal consumption article analysis in an inner popup and ties it to the
 * export-details access entry. execute sets up the popup and creates the article component with
 * this tool as owner. It stores the component in the inherited insert field, installs it as the
 * view, and shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;

import java.awt.Component;

public class AnalysisInternalConsumptionArticlesReport
		extends AnalysisSmartExternalOpenTool<InternalConsumptionLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// No parent component is passed here. The caller is still handed to
		// showPopUpWithinScreenMiddle, together with an explicit NORMAL popup type.
		pop.setAttributes(null, true, true, InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS
				.getDisplayName());
		AnalysisInternalConsumptionArticlesComponent widget = new AnalysisInternalConsumptionArticlesComponent(this);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InternalConsumptionAccess.getSubModuleDefinition(
				InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS);
	}

}
