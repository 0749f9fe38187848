/*
 * Opens the Edelweiss import detail printout in a popup. execute builds a new
 * EdelweissDetailAnalysisComponent bound to this tool, keeps it in insert, attaches it through
 * setView, and centres the popup at the preferred smart-screen size. The PRINT_EDELWEISS_DETAIL
 * constant gives the popup title and selects the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissDetailAnalysis extends AnalysisSmartExternalOpenTool<EdelweissDataImportLight> {

	public EdelweissDetailAnalysis() {
		super();
	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(EdelweissAccess.PRINT_EDELWEISS_DETAIL));
		// A new component is created on every execute, so no selection carries over from an
		// earlier popup.
		EdelweissDetailAnalysisComponent widget = new EdelweissDetailAnalysisComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// This uses the same constant as the popup title, which keeps the displayed name and the
		// definition in step.
		return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.PRINT_EDELWEISS_DETAIL);
	}

}
