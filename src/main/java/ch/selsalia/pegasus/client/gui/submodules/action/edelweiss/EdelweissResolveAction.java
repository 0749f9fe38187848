/*
 * Opens a popup for one Edelweiss data import and hosts EdelweissResolveAnalysisAction in it. The
 * steps match the document-scan action: build the popup, wrap the transferObject's DTO, set it as
 * insert and view, show it centred, then call loadReportTypes. The popup title and
 * getSubModuleDefinition both use RESOLVE_EDELWEISS_DATA.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.edelweiss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissResolveAction extends DtoSmartExternOpenTool<EdelweissDataImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(EdelweissAccess.RESOLVE_EDELWEISS_DATA));
		EdelweissResolveAnalysisAction widget = new EdelweissResolveAnalysisAction(this.transferObject.getDto());
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
		// Called only after the popup has been shown with the widget as its view.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.RESOLVE_EDELWEISS_DATA);
	}
}
