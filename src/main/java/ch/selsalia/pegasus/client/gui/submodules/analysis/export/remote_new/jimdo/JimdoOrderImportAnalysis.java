/*
 * Opens the Jimdo order export as a popup and supplies its submodule definition. execute titles
 * the shared popup, creates the export component bound to this tool, stores it in the inherited
 * insert field, hands it to setView and then shows the popup centred on the caller at the
 * preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.jimdo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;

import java.awt.Component;

public class JimdoOrderImportAnalysis extends AnalysisSmartExternalOpenTool<JimdoOrderImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(JimdoOrderImportAccess.ANALYSIS_JIMDO_ORDER_EXPORT));
		JimdoOrderImportAnalysisComponent component = new JimdoOrderImportAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The same ANALYSIS_JIMDO_ORDER_EXPORT constant also gives the popup title in execute, so
		// both refer to one submodule.
		return JimdoOrderImportAccess
				.getSubModuleDefinition(JimdoOrderImportAccess.ANALYSIS_JIMDO_ORDER_EXPORT);
	}

}
