/*
 * Opens the purchase order import analysis in the shared inner popup. execute sets the popup's
 * parent component and title, then installs a new import component as its view. It then shows the
 * popup centred at 1250 by 650 pixels, with this tool passed along. getSubModuleDefinition ties
 * the tool to the order import right of purchase-order access.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.transgourmet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class AnalysisTransgourmetOrderImportReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component mainComp) {
		InnerPopUp2 popup = InnerPopUp2.getInnerPopUp();
		popup.setAttributes(mainComp, true, true, Words.ImportTransgourmetPurchase);
		// The view is bound to the popup before the popup is shown, so it opens with its content
		// in place.
		setView(new AnalysisTransgourmetOrderImportComponent(), popup);
		popup.showPopUpWithinScreenMiddle(1250, 650, this, mainComp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_TRANSGOURMET_ORDER_IMPORT);
	}

}
