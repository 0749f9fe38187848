/*
 * Launcher that opens the TuiFly export popup for the DTO in the inherited transferObject. execute
 * titles the shared inner popup with the EXPORT_TUI_FLY display name, makes a new
 * ExportTuiFlyComponent the insert and the popup's view, and shows it centred. Only after the
 * popup is shown does it call loadReportTypes on the component. getSubModuleDefinition links the
 * tool to the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.tuifly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;

import java.awt.Component;

public class ExportTuiFlyReport extends DtoSmartExternOpenTool<TuiFlyDataImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, TuiFlyAccess.EXPORT_TUI_FLY.getDisplayName());
		ExportTuiFlyComponent r = new ExportTuiFlyComponent(transferObject.getDto());
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return TuiFlyAccess.getSubModuleDefinition(TuiFlyAccess.EXPORT_TUI_FLY);
	}

}
