/*
 * Opens the label layout export in a popup and reports its submodule definition. execute titles
 * the popup with the export submodule name, builds the export component bound to this tool, stores
 * it as the insert, installs it with setView and shows the popup centred on comp at the preferred
 * size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.LabelLayoutAccess;

import java.awt.Component;

public class LabelLayoutExportAnalysis extends AnalysisSmartExternalOpenTool<LabelLayoutComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_EXPORT));
		LabelLayoutExportAnalysisComponent component = new LabelLayoutExportAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Keyed by ANALYSIS_LABEL_LAYOUT_EXPORT, while LabelLayoutUsageAnalysis in the same
		// package uses ANALYSIS_LABEL_LAYOUT_USAGE on the same LabelLayoutAccess.
		return LabelLayoutAccess
				.getSubModuleDefinition(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_EXPORT);
	}

}
