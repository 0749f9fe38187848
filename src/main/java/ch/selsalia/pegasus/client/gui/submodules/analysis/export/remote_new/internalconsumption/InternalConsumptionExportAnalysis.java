/*
 * Opens the internal consumption export in a popup. execute builds an
 * InternalConsumptionExportAnalysisComponent around this tool and stores it as the inherited
 * insert. It then sets that component as the popup's view and shows the popup centred at the
 * preferred size. The submodule constant used for the popup title is the same one
 * getSubModuleDefinition resolves.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.internalconsumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;

import java.awt.Component;

public class InternalConsumptionExportAnalysis extends AnalysisSmartExternalOpenTool<InternalConsumptionLight> {

	@Override
	public void execute(Component comp) {
		// The popup is configured on comp first, so its title is set before anything is shown.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT));
		InternalConsumptionExportAnalysisComponent r = new InternalConsumptionExportAnalysisComponent(this);
		// The insert is stored before the popup is shown, so the inherited tool already holds this
		// component while the popup is open.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * This uses the same constant as the title in execute; changing only one would label the popup
	 * with a different submodule than the one returned here.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InternalConsumptionAccess
				.getSubModuleDefinition(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT);
	}

}
