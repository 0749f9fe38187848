/*
 * Opens the document scan resolve analysis in a popup. execute creates a fresh
 * DocumentScanPDFStripperAnalysisComponent, records it in insert, attaches it with setView, and
 * centres the popup at the preferred smart-screen size. The DOCUMENT_SCAN_RESOLVE_ANALYSIS
 * constant names the popup and also picks the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;

import java.awt.Component;

public class DocumentScanPDFStripperAnalysisReport extends AnalysisSmartExternalOpenTool<DocumentScanLight> {

	public DocumentScanPDFStripperAnalysisReport() {
		super();
	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The triggering component is passed as the first attribute, and the name shown is the
		// submodule name for the resolve analysis.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS));
		DocumentScanPDFStripperAnalysisComponent widget = new DocumentScanPDFStripperAnalysisComponent(this);
		this.insert = widget;
		// The widget is stored in insert before setView, so the tool already refers to it when the
		// view is attached.
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return DocumentScanAccess.getSubModuleDefinition(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS);
	}

}
