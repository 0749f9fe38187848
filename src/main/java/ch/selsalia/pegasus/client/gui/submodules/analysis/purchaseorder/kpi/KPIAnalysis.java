/*
 * Opens the purchase order KPI analysis as a popup. execute titles an inner popup with the KPI
 * submodule's name, builds a KPIAnalysisComponent around this tool, stores it as insert and view,
 * then centres the popup at the preferred smart-screen size. getSubModuleDefinition resolves the
 * same KPI access entry that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.kpi;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class KPIAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute( final Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName( PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_KPI ) );
		KPIAnalysisComponent r = new KPIAnalysisComponent( this );
		this.insert = r;
		this.setView( r, pop );
		// The popup is sized from preferredSmartScreenPopupSize and receives both this tool and
		// the component that triggered execute.
		pop.showPopUpWithinScreenMiddle( this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp );

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess
				.getSubModuleDefinition( PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_KPI );
	}
}
