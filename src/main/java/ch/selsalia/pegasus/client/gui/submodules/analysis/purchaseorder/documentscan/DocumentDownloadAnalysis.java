/*
 * Launches the purchase-order document download analysis. execute builds a popup titled with the
 * submodule name for ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD, places a
 * DocumentDownloadAnalysisComponent in it and shows it centred. getSubModuleDefinition ties the
 * tool to that same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class DocumentDownloadAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	/**
	 * Opens the document download analysis in a popup.
	 * 
	 * @param comp
	 *            {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
			AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD));

		DocumentDownloadAnalysisComponent r = new DocumentDownloadAnalysisComponent(this);
		// The component is kept in the inherited insert field and bound to the popup as its view
		// before the popup is shown. The popup size comes from the inherited
		// preferredSmartScreenPopupSize.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
			this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD);
	}

}
