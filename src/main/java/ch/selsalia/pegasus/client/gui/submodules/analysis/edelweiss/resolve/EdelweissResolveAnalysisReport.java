/*
 * Opens the Edelweiss resolve analysis in an inner popup. The popup is titled with the submodule
 * name of the resolve action. A resolve component is created with this tool as its owner, stored
 * as the current insert, placed in the popup and shown centred at the tool's preferred size.
 * getSubModuleDefinition ties the tool to the same resolve action.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissResolveAnalysisReport extends AnalysisSmartExternalOpenTool<EdelweissDataImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA));
		EdelweissResolveAnalysisComponent widget = new EdelweissResolveAnalysisComponent(this);
		// The widget is recorded as the tool's insert, so the tool keeps a reference to the
		// component it shows.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA);
	}

}
