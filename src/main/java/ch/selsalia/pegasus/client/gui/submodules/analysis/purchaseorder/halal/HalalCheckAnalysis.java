/*
 * Launches the purchase-order Halal check analysis. execute opens a popup titled with the
 * submodule name for ANALYSIS_PURCHASE_ORDER_HALAL_CHECK, inserts a HalalCheckAnalysisComponent
 * and shows it centred at the preferred popup size. getSubModuleDefinition returns the definition
 * registered for the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.halal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

/**
 * <p>
 * The analysis used to generate the Halal report
 * </p>
 */
public class HalalCheckAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
			AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK));

		HalalCheckAnalysisComponent r = new HalalCheckAnalysisComponent(this);
		// The component is stored as the tool's insert and set as the popup's view before showing,
		// so both share one instance and its option editors.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
			this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK);
	}

}
