/*
 * Opens the label layout usage analysis in a popup and reports its submodule definition. Both the
 * title and the definition use ANALYSIS_LABEL_LAYOUT_USAGE; execute builds the usage component
 * bound to this tool, records it as the insert, installs it with setView and shows the popup
 * centred on comp.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.LabelLayoutAccess;

import java.awt.Component;

public class LabelLayoutUsageAnalysis extends AnalysisSmartExternalOpenTool<LabelLayoutComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_USAGE));
		// Unlike the plain export, this component adds a due date chooser, so its options differ
		// even though the tool code matches.
		LabelLayoutUsageAnalysisComponent component = new LabelLayoutUsageAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return LabelLayoutAccess.getSubModuleDefinition(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_USAGE);
	}

}
