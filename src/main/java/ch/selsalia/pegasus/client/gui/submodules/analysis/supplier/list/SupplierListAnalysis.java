/*
 * Opens the supplier list analysis as a popup. execute sets up the shared InnerPopUp2 with the
 * ANALYSIS_SUPPLIER_LIST_ANALYSIS submodule name, creates a SupplierListAnalysisComponent bound to
 * this tool, stores it in insert and installs it with setView. It then shows the popup centred at
 * the preferred size. getSubModuleDefinition resolves the same SupplierAccess key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.list;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import java.awt.Component;

public class SupplierListAnalysis extends AnalysisSmartExternalOpenTool<SupplierLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SupplierAccess.ANALYSIS_SUPPLIER_LIST_ANALYSIS));

		SupplierListAnalysisComponent r = new SupplierListAnalysisComponent(this);
		// The inherited insert field and the popup view refer to the same component instance r.
		insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SupplierAccess.getSubModuleDefinition(SupplierAccess.ANALYSIS_SUPPLIER_LIST_ANALYSIS);
	}

}
