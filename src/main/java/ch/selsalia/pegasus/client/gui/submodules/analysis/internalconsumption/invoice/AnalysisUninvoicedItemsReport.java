/*
 * Launch tool that opens the uninvoiced internal consumption items analysis in a popup and links
 * it to its access-rights submodule definition. execute configures the popup, creates the panel
 * with this tool as owner, stores it in the inherited insert field and hands it to setView, then
 * shows the popup centred at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;

import java.awt.Component;

public class AnalysisUninvoicedItemsReport extends AnalysisSmartExternalOpenTool<InternalConsumptionLight> {

	/**
	 * Opens the uninvoiced internal consumption items analysis popup
	 */
	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The first attribute is null here, while the inventory tools pass the triggering
		// component; the popup title is the submodule name.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(InternalConsumptionAccess.ANALYSIS_UN_INVOICED_ITEMS));
		AnalysisUninvoicedItemsComponent widget = new AnalysisUninvoicedItemsComponent(this);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
			PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		return InternalConsumptionAccess.getSubModuleDefinition(InternalConsumptionAccess.ANALYSIS_UN_INVOICED_ITEMS);
	}

}
