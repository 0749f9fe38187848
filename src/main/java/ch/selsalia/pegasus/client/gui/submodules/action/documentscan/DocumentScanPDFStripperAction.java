/*
 * Opens a popup for one document scan and hosts the text-stripping component in it. execute builds
 * the popup, wraps the DTO held by transferObject in a DocumentScanPDFStripperActionComponent,
 * makes that widget both the insert and the view, shows the popup centred at
 * preferredSmartScreenPopupSize, and only then calls loadReportTypes. getSubModuleDefinition
 * supplies the rights definition for the resolve-analysis access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;

import java.awt.Component;

public class DocumentScanPDFStripperAction extends DtoSmartExternOpenTool<DocumentScanLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is titled from the document-scan resolve-analysis access entry, the same
		// entry that getSubModuleDefinition below uses for the rights check.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS));
		DocumentScanPDFStripperActionComponent widget = new DocumentScanPDFStripperActionComponent(this.transferObject.getDto());
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
		// Runs after the popup is shown, so the widget has already been set as the view and placed
		// in its popup when it loads.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return DocumentScanAccess.getSubModuleDefinition(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS);
	}
}
